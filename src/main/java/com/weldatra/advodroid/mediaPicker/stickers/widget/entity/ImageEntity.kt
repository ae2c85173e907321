package com.weldatra.advodroid.mediaPicker.stickers.widget.entity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

/**
 * A sticker image. stickerPath is where the sticker came from (url or file), so the bitmap can be
 * loaded again with updateBitmap after the entity travelled with its Item.
 */
class ImageEntity(
    bitmap: Bitmap,
    val stickerPath: String?,
    canvasWidth: Int,
    canvasHeight: Int
) : MotionEntity(canvasWidth, canvasHeight) {

    @Transient
    private var bitmap: Bitmap? = bitmap

    private var bitmapWidth: Int = bitmap.width
    private var bitmapHeight: Int = bitmap.height

    override val width: Int
        get() = bitmapWidth

    override val height: Int
        get() = bitmapHeight

    /**
     * Puts a new bitmap of the sticker in place; the size it is drawn at stays the one it was
     * placed with.
     */
    fun updateBitmap(newBitmap: Bitmap) {
        val old = bitmap
        bitmap = if (newBitmap.width == bitmapWidth && newBitmap.height == bitmapHeight) {
            newBitmap
        } else {
            Bitmap.createScaledBitmap(newBitmap, bitmapWidth, bitmapHeight, true)
        }
        if (old != null && old !== bitmap && old !== newBitmap && !old.isRecycled) {
            old.recycle()
        }
    }

    override fun drawContent(canvas: Canvas, paint: Paint?) {
        val b = bitmap ?: return
        if (!b.isRecycled) {
            canvas.drawBitmap(b, 0f, 0f, paint)
        }
    }

    override fun release() {
        super.release()
        val b = bitmap
        if (b != null && !b.isRecycled) {
            b.recycle()
        }
        bitmap = null
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
