/*
 * Logs failed Glide loads at debug level through Timber. Both callbacks return false, so Glide
 * still updates the target as usual.
 */
package app.glide

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

class ImageLoadErrorLogger<T> : RequestListener<T> {

    override fun onResourceReady(
        resource: T,
        model: Any,
        target: Target<T>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        o: Any?,
        target: Target<T>,
        isFirstResource: Boolean
    ): Boolean {
        // Kotlin's toString on a nullable value gives "null" for a null model instead of throwing.
        Timber.d("Error loading image with url : %s", o.toString())
        return false
    }
}
