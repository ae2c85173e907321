/*
 * Navigation target read from JSON, holding a nullable url, type and title, with constants naming
 * the known type values.
 */
package com.weldatra.advodroid.api.model.iaction

import com.google.gson.annotations.SerializedName

class Navigation(
        @field:SerializedName("url")
        @JvmField val url: String?,
        @field:SerializedName("type")
        @JvmField val type: String?,
        @field:SerializedName("title")
        @JvmField val title: String?) {

    fun getUrl(): String? = url


    companion object {
        const val TYPE_INTERNAL = "internal"

        const val TYPE_DEEPLINK = "deeplink"

        const val TYPE_EXTERNAL = "external"

        const val TYPE_AUTHORIZATION = "authorization"
    }
}
