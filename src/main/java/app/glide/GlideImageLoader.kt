/*
 * Builds Glide requests from a context object of any supported kind and a model of any kind, such
 * as a url string, Uri, resource id or path. The public methods all funnel into one of three
 * builders. buildDrawableRequest applies the shared defaults, buildDrawableRequestWithOptions
 * applies the caller's RequestOptions, and buildBitmapRequest decodes to Bitmap. Each builder
 * starts from resolveRequestManager, which picks a manager by the context's runtime type. The
 * load* methods that take an ImageView start the request with into and return its ViewTarget. The
 * build* methods, load and loadBitmap return unstarted builders for the caller to finish.
 */
package app.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget

object GlideImageLoader {

    /** Loads the url into the view using the given request options */
    @JvmStatic
    fun loadWithOptions(
        context: Any,
        options: RequestOptions,
        url: String?,
        imageView: ImageView,
        glideListener: RequestListener<Drawable>
    ): ViewTarget<ImageView, Drawable> {
        // Takes the options path, so the defaults of buildDrawableRequest (placeholder, fallback,
        // resource disk caching) do not apply unless the options carry them.
        return buildRequestWithOptions(context, options, url, glideListener)
            .into(imageView)
    }

    @JvmStatic
    fun loadWithPlaceholder(
        context: Any,
        url: String?,
        placeholder: Int,
        imageView: ImageView
    ): ViewTarget<ImageView, Drawable> {
        // The placeholder serves both while loading and as the fallback when url is null.
        return buildDrawableRequest(context, url, placeholder)
            .into(imageView)
    }

    @JvmStatic
    fun loadWithListener(
        context: Any,
        url: String?,
        placeholder: Int,
        imageView: ImageView,
        glideListener: RequestListener<Drawable>?
    ): ViewTarget<ImageView, Drawable> {
        return buildDrawableRequest(context, url, placeholder, glideListener)
            .into(imageView)
    }

    @JvmStatic
    fun loadWithErrorPlaceholder(
        context: Any,
        url: String?,
        placeHolder: Int,
        errorPlaceHolder: Int,
        imageView: ImageView,
        loggingListener: RequestListener<Drawable>?
    ): ViewTarget<ImageView, Drawable> {
        // errorPlaceHolder is shown when the load fails; placeHolder still covers loading and a
        // null url.
        return buildDrawableRequest(context, url, placeHolder, loggingListener)
            .error(errorPlaceHolder).into(imageView)
    }

    @JvmStatic
    fun loadUrl(
        context: Any,
        url: String?,
        imageView: ImageView
    ): ViewTarget<ImageView, Drawable> {
        // Uses the default placeholder of 0.
        return buildDrawableRequest(context, url)
            .into(imageView)
    }

    @JvmStatic
    fun loadUrlWithListener(
        context: Any,
        url: String?,
        imageView: ImageView,
        glideListener: RequestListener<Drawable>
    ): ViewTarget<ImageView, Drawable> {
        // Same defaults as loadUrl, with the caller's listener attached.
        return buildDefaultDrawableRequest(context, url, glideListener)
            .into(imageView)
    }

    @JvmStatic
    fun buildResourceRequest(
        context: Any,
        resourceId: Int?
    ): GlideRequestBuilder<Drawable> {
        // A null resourceId becomes a null model, which is handled by the fallback.
        return buildDrawableRequest(context, resourceId)
    }

    fun buildDrawableRequest(
        context: Any?,
        any: Any?,
        placeholder: Int = 0,
        glideListener: RequestListener<Drawable>? = null
    ): GlideRequestBuilder<Drawable> {
        // Chain order: manager, model, cross-fade transition, resource-only disk caching,
        // dontTransition, then the same id as placeholder and fallback, and finally the listener.
        return resolveRequestManager(context).loadObject(any)
            .setTransitionOptions(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontTransition()
            .placeholder(placeholder)
            .fallback(placeholder)
            .addRequestListener(
                wrapWithLogListener(glideListener)
            )
    }

    @JvmStatic
    fun buildRequest(
        context: Any,
        any: Any?,
        glideListener: RequestListener<Drawable>
    ): GlideRequestBuilder<Drawable> {
        return buildDefaultDrawableRequest(context, any, glideListener)
    }

    @JvmStatic
    fun buildUrlRequest(
        context: Any,
        url: String?
    ): GlideRequestBuilder<Drawable> {
        return buildDrawableRequest(context, url)
    }

    @JvmStatic
    fun buildUrlRequestWithListener(
        context: Any,
        url: String?,
        loggingListener: RequestListener<Drawable>
    ): GlideRequestBuilder<Drawable> {
        return buildDefaultDrawableRequest(context, url, loggingListener)
    }

    @JvmStatic
    fun buildUriBitmapRequest(
        context: Any,
        url: Uri?
    ): GlideRequestBuilder<Bitmap> {
        // Passes the Uri itself as the model, with no listener and placeholder 0.
        return buildDefaultBitmapRequest(context, url, null)
    }

    @JvmStatic
    fun buildStringBitmapRequest(
        context: Any,
        url: String?
    ): GlideRequestBuilder<Bitmap> {
        return buildDefaultBitmapRequest(context, url, null)
    }

    /** Drawable request for a file path or url, with the shared defaults. */
    @JvmStatic
    fun buildRequestFromContext(
        context: Any,
        path: String?
    ): GlideRequestBuilder<Drawable> {
        return buildDrawableRequest(context, path)
    }

    /** Bitmap request for the url, to be submitted and waited on. */
    @JvmStatic
    fun load(
        context: Any,
        url: String?
    ): GlideRequestBuilder<Bitmap> {
        return buildDefaultBitmapRequest(context, url, null)
    }

    /** Bitmap request for the url, to be submitted and waited on. */
    @JvmStatic
    fun loadBitmap(
        context: Any,
        url: String?
    ): GlideRequestBuilder<Bitmap> {
        return buildDefaultBitmapRequest(context, url, null)
    }

    private fun buildRequestWithOptions(
        context: Any?,
        options: RequestOptions,
        url: Any?,
        glideListener: RequestListener<Drawable>?
    ): GlideRequestBuilder<Drawable> {
        return buildDrawableRequestWithOptions(context, options, url, glideListener)
    }

    private fun buildDrawableRequestWithOptions(
        context: Any?,
        options: RequestOptions,
        any: Any?,
        logListener: RequestListener<Drawable>?
    ): GlideRequestBuilder<Drawable> {
        // Caller options are applied first, then the cross-fade transition and the listener; no
        // placeholder or disk-cache setting is added here.
        return resolveRequestManager(context).loadObject(any)
            .apply(options)
            .setTransitionOptions(DrawableTransitionOptions.withCrossFade())
            .addRequestListener(
                wrapWithLogListener(logListener)
            )
    }

    private fun buildDefaultDrawableRequest(
        context: Any?,
        any: Any?,
        glideListener: RequestListener<Drawable>?
    ): GlideRequestBuilder<Drawable> {
        // Fixes the placeholder at 0 and keeps the listener.
        return buildDrawableRequest(context, any, 0, glideListener)
    }

    private fun buildDefaultBitmapRequest(
        context: Any?,
        any: Any?,
        glideListener: RequestListener<Bitmap>?
    ): GlideRequestBuilder<Bitmap> {
        return buildBitmapRequest(context, any, 0, glideListener)
    }

    private fun buildBitmapRequest(
        context: Any?,
        any: Any?,
        placeHolder: Int,
        logListener: RequestListener<Bitmap>?
    ): GlideRequestBuilder<Bitmap> {
        // asBitmap comes before load so the model decodes to a Bitmap. This path sets no
        // transition or disk-cache strategy.
        return resolveRequestManager(context).asBitmap().load(any)
            .placeholder(placeHolder)
            .addRequestListener(
                wrapWithLogListener(logListener)
            )
    }

    // Picks the request manager matching the kind of context passed in
    private fun resolveRequestManager(context: Any?): GlideRequestManager {
        // Order matters. FragmentActivity is checked before Activity, and Activity before Context,
        // because each is a subclass of the later type. A null or unrecognised context throws
        // IllegalArgumentException.
        return when (context) {
            is FragmentActivity -> GlideUtils.withFragmentActivity(context)
            is View -> GlideUtils.withView(context)
            is Fragment -> GlideUtils.withSupportFragment(context)
            is android.app.Fragment -> GlideUtils.withFragment(context)
            is Activity -> GlideUtils.withActivity(context)
            is Context -> GlideUtils.withContext(context)
            else -> throw IllegalArgumentException("Wrong Glide context")
        }
    }

    /**
     * Returns the listener unchanged, so a null listener stays null.
     */
    private fun <T> wrapWithLogListener(glideListener: RequestListener<T>?): RequestListener<T>? {
        return glideListener
    }
}
