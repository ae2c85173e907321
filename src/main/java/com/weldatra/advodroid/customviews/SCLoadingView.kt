/*
 * Draws a spinning loader: two arcs on opposite sides, each over an offset shadow arc, that rotate
 * by speed degrees per frame while their sweep grows to 160 and shrinks back to about 10. Color,
 * stroke width, shadow offset and speed come from XML attributes or defaults in initAttributes.
 * onSizeChanged builds both rectangles and turns animating on, and onDraw advances the state and
 * calls invalidate, so each frame schedules the next.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.weldatra.advodroid.R

class SCLoadingView : View {
    // Color of loading indicator;
    var loadingColor: Int = 0
    /**
     * In pixels; rectangles are inset by twice this so the round caps stay inside the view.
     */
    private var strokeWidth = 0f
    private var shadowOffset = 0f
    private var animating = false
    /**
     * Degrees turned per frame; it also sets arcStep and the sweep floor for shrinking.
     */
    private var speed = 0

    /**
     * speed / 4: with speed 10 the sweep grows 2.5 and shrinks 5 per frame.
     */
    private var arcStep = 0f
    /**
     * startAngle and endAngle stay 180 apart, so the two arcs sit opposite each other.
     */
    private var startAngle = 10
    private var endAngle = 190
    private var sweepAngle = 0f
    private var growing = true
    /**
     * Set only in onSizeChanged; onDraw reads them only once animating, set in the same method, is
     * true.
     */
    private lateinit var loadingRectF: RectF
    private lateinit var shadowRectF: RectF
    private lateinit var mPaint: Paint

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    fun dpToPx(context: Context, value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics())
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        loadingColor = Color.WHITE
        strokeWidth = dpToPx(context, 6f)
        shadowOffset = dpToPx(getContext(), 2f)
        speed = 10
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SCLoadingView)

            // Attributes are read by index within the SCLoadingView styleable.
            loadingColor = a.getColor(0, Color.WHITE)
            strokeWidth = a.getDimensionPixelSize(2, dpToPx(context, 6f).toInt()).toFloat()
            // The attribute value is used as pixels directly, while the default goes through
            // dpToPx.
            shadowOffset = a.getFloat(3, 2f)
            speed = a.getInt(1, 10)
            a.recycle()
        }
        arcStep = speed / 4.toFloat()
        mPaint = Paint()
        mPaint.color = loadingColor
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = strokeWidth
        mPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animating) {
            // Shadow arcs are drawn first in a fixed color, so the colored arcs paint over them.
            mPaint.color = Color.parseColor("#1a000000")
            canvas.drawArc(shadowRectF, startAngle.toFloat(), sweepAngle, false, mPaint)
            canvas.drawArc(shadowRectF, endAngle.toFloat(), sweepAngle, false, mPaint)
            mPaint.color = loadingColor
            canvas.drawArc(loadingRectF, startAngle.toFloat(), sweepAngle, false, mPaint)
            canvas.drawArc(loadingRectF, endAngle.toFloat(), sweepAngle, false, mPaint)
            startAngle += speed
            endAngle += speed
            // Angles wrap back into range once they pass 360.
            if (startAngle > 360) {
                startAngle -= 360
            }
            if (endAngle > 360) {
                endAngle -= 360
            }
            // With speed 10, sweep goes 10, 12.5 and on up to 160, then shrinks by 5 while above
            // 10.
            if (growing) {
                if (sweepAngle < 160) {
                    sweepAngle += arcStep
                    invalidate()
                }
            } else {
                if (sweepAngle > speed) {
                    sweepAngle -= 2 * arcStep
                    invalidate()
                }
            }
            // Reversal at either bound also calls invalidate, so the animation never stalls at a
            // limit.
            if (sweepAngle >= 160 || sweepAngle <= 10) {
                growing = !growing
                invalidate()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sweepAngle = 10f
        // Inset by twice the stroke: width 200 and stroke 12 give left 24 and right 176.
        loadingRectF = RectF(strokeWidth * 2, strokeWidth * 2, w.toFloat() - strokeWidth * 2, h.toFloat() - strokeWidth * 2)
        // Same rectangle shifted right and down by shadowOffset.
        shadowRectF = RectF(strokeWidth * 2 + shadowOffset, strokeWidth * 2 + shadowOffset,
                w.toFloat() - strokeWidth * 2 + shadowOffset, h.toFloat() - strokeWidth * 2 + shadowOffset)
        animating = true
    }

    companion object
}
