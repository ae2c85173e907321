/*
 * Gives Glide a fixed-size in-memory LRU cache for decoded resources when Glide applies module
 * options during its setup.
 */
package com.weldatra.advodroid.imageloading

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.datadog.android.glide.DatadogGlideModule
import com.bumptech.glide.load.engine.cache.LruResourceCache
import dagger.hilt.android.qualifiers.ApplicationContext

class DefaultGlideModule : DatadogGlideModule() {

    override fun applyOptions(@ApplicationContext context: Context, builder: GlideBuilder) {
        // This is 10 MiB: 1024 * 1024 * 10 = 10,485,760 bytes.
        val cacheSizeBytes = 1024 * 1024 * 10
        builder.setMemoryCache(LruResourceCache(cacheSizeBytes.toLong()))
    }
}
