/*
 * Resizes an image view after normal measuring so that one side follows the other through a ratio
 * read from layout attributes. If either the ratio or the mode is still -1, the view keeps the
 * size the base class measured.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.weldatra.advodroid.R.styleable

class AspectRatioImageView : AppCompatImageView {

    /**
     * -1 means unset. The ratio multiplies the driving side: a ratio of 1.5 in mode 0 with a
     * measured height of 200 gives a width of 300.
     */
    var aspectRatio: Float = -1f
    var aspectRatioMode: Int = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
    }

    /**
     * Index 1 of the styleable holds the ratio and index 0 holds the mode, and the TypedArray is
     * recycled after both reads. A null attribute set leaves both values at -1.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, styleable.AspectRatioView)
            aspectRatio = attributes.getFloat(1, -1f)
            aspectRatioMode = attributes.getInt(0, -1)
            attributes.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatioMode != -1 && aspectRatio != -1f) {
            val measuredHeight = measuredHeight
            val measuredWidth = measuredWidth
            // Mode 0: width follows height; mode 1: height follows width
            if (aspectRatioMode == 0 && measuredHeight != 0) {
                // toInt truncates, so a ratio of 0.75 with a height of 201 gives 150.75, which
                // becomes a width of 150.
                setMeasuredDimension((measuredHeight * aspectRatio).toInt(), measuredHeight)
            } else if (aspectRatioMode == 1 && measuredWidth != 0) {
                setMeasuredDimension(measuredWidth, (measuredWidth * aspectRatio).toInt())
            }
        }
    }
}
