/*
 * Turns Glide's two request callbacks into overridable hooks. On success it calls
 * notifyResourceReady, notifyLoadSucceeded and notifyRequestComplete in that order. On failure it
 * calls notifyLoadFailed, then notifyRequestComplete. Both callbacks return false, so Glide still
 * sets the resource or error drawable on the target.
 */
package app.glide

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

open class NotifyingImageListener<T> : RequestListener<T> {
    override fun onResourceReady(
            resource: T,
            model: Any,
            target: Target<T>,
            dataSource: DataSource,
            isFirstResource: Boolean
    ): Boolean {
        // The hooks run in this order, so notifyRequestComplete comes after notifyLoadSucceeded.
        notifyResourceReady(resource)
        notifyLoadSucceeded()
        notifyRequestComplete()
        return false
    }

    override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<T>,
            isFirstResource: Boolean
    ): Boolean {
        notifyLoadFailed()
        notifyRequestComplete()
        return false
    }

    /**
     * Not open, so subclasses cannot override it and the loaded resource never reaches them.
     */
    fun notifyResourceReady(resource: T) {}

    open fun notifyLoadSucceeded() {}

    open fun notifyLoadFailed() {}

    open fun notifyRequestComplete() {}
}
