/*
 * Rounds the corners of a bitmap as a Glide transformation. It draws an opaque rounded-rectangle
 * mask into a pooled ARGB bitmap the size of the source. It then draws the source with SRC_IN, so
 * only pixels under the mask survive. The corner type squares off half of the mask, so only two
 * corners stay rounded. The disk cache key is built from the class name, corner type and radius.
 */
package app.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundedCornersTransformation
constructor(private val radius: Int, private val cornerType: CornerType) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Sizes the output from the source bitmap; outWidth and outHeight are not used.
        val width = toTransform.width
        val height = toTransform.height

        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Enables alpha so the transparent corners outside the mask survive in the result.
        bitmap.setHasAlpha(true)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        // opaque paint draws the mask shape
        paint.color = -0x1000000
        applyCornerMask(canvas, paint, width, height)
        // keep only the source pixels that fall inside the mask
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return bitmap
    }

    private fun applyCornerMask(canvas: Canvas, paint: Paint, width: Int, height: Int) {
        val right = width.toFloat()
        val bottom = height.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, right, bottom), radius.toFloat(), radius.toFloat(), paint)

        when (cornerType) {
            // LEFT fills the right half, which squares the right corners. For width 200 the fill
            // spans x from 100 to 200, leaving only the left corners rounded.
            CornerType.LEFT -> canvas.drawRect(right.div(2), 0f, right, bottom, paint)

            // TOP fills the bottom half, which squares the bottom corners. For height 100 the fill
            // spans y from 50 to 100.
            CornerType.TOP -> canvas.drawRect(0f, bottom.div(2), right, bottom, paint)
            else -> {
            }
        }
    }

    enum class CornerType {
        LEFT, TOP;
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val className = RoundedCornersTransformation::class.java.simpleName
        // Radius 8 with LEFT hashes "RoundedCornersTransformationLEFT8". Putting both fields in
        // the key keeps transforms with different settings from sharing cached results.
        messageDigest.update("${className}$cornerType$radius".toByteArray(Key.CHARSET))
    }
}
