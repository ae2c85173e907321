/*
 * Every outcome is turned into a bitmap and written into the same view of the RemoteViews, since
 * that view takes a bitmap rather than a drawable. The outcomes are a loaded image, the error
 * drawable, or the placeholder when the load is cleared. Each change is pushed to this one widget
 * id only.
 */
package app.media.images.loading.target

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that puts the loaded drawable into one image view of a home-screen widget's
 * RemoteViews and pushes the change to that widget only.
 */
class DrawableGlideTarget(
    private val mContext: Context,
    private val resId: Int,
    private val views: RemoteViews,
    private val appWidgetId: Int
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        setBitmap(toBitmap(resource))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A null error or placeholder drawable leaves the widget unchanged.
        errorDrawable?.let { setBitmap(toBitmap(it)) }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        placeholder?.let { setBitmap(toBitmap(it)) }
    }

    private fun setBitmap(bitmap: Bitmap) {
        views.setImageViewBitmap(resId, bitmap)
        // A partial update merges these views into the widget's current state instead of replacing
        // its whole layout.
        AppWidgetManager.getInstance(mContext).partiallyUpdateAppWidget(appWidgetId, views)
    }

    private fun toBitmap(drawable: Drawable): Bitmap {
        // A bitmap drawable's own bitmap is reused without copying.
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        // A drawable with no intrinsic size, whose width or height is -1, is drawn into a 1x1
        // bitmap, because createBitmap rejects zero or negative sizes.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
