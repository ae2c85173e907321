/*
 * An image view whose content is clipped to a rectangle with 2dp rounded corners. onMeasure
 * rebuilds the clip path from the measured size and onDraw applies it, so drawing relies on a
 * measure pass having run.
 */
package com.weldatra.advodroid.mediaPicker.internal.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundedRectangleImageView : AppCompatImageView {

    private var cornerRadius : Float = 0.toFloat()
    private var path : Path = Path()
    private var bounds : RectF = RectF()

    constructor(context: Context) : super(context) {
        initCornerRadius(context)
    }

    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs) {
        initCornerRadius(context)
    }

    constructor(context: Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        initCornerRadius(context)
    }

    private fun initCornerRadius(context: Context) {
        // Converts 2dp to pixels, e.g. density 3.0 gives a 6px radius.
        cornerRadius = 2.0f * context.resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping before super keeps the image inside the rounded path.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        bounds.set(0.toFloat(), 0.toFloat(), measuredWidth.toFloat(), measuredHeight.toFloat())

        // Without reset, each measure would add another rectangle to the path.
        path.reset()
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }
}
