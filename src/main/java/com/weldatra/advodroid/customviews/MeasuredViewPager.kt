/*
 * Gives a ViewPager a height derived from its content or a ratio. With no ratio configured, it
 * measures its first child with an unspecified height and uses that height exactly. With a ratio
 * and mode from layout attributes, it turns one dimension into an exact spec derived from the
 * other. The adjusted specs then go to the ViewPager's own measuring.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.weldatra.advodroid.R.styleable

class MeasuredViewPager : ViewPager {

    var aspectRatio: Float = -1f
    var aspectMode: Int = -1

    /**
     * Reads no attributes, so this instance always uses the child-height path.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    /**
     * Uses the same indexes as AspectRatioImageView: 1 for the ratio and 0 for the mode.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, styleable.AspectRatioView)
            aspectRatio = attributes.getFloat(1, -1f)
            aspectMode = attributes.getInt(0, -1)
            attributes.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        if (aspectMode == -1 || aspectRatio == -1f) {
            var height = 0
            // Only the first child is measured. A height of 0 leaves the incoming height spec
            // unchanged.
            if (childCount > 0) {
                val child = getChildAt(0)
                // UNSPECIFIED lets the child report its natural height, so a 300 px page yields an
                // EXACTLY 300 spec.
                child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                if (h > height) height = h
            }

            if (height != 0) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            }
        } else {
            // These values come from the previous measure pass, because super.onMeasure has not
            // run yet in this call. Before any pass they are 0, so neither branch applies and the
            // incoming specs are used.
            val measuredHeight = measuredHeight
            val measuredWidth = measuredWidth

            // Mode 0: width follows height; mode 1: height follows width
            if (aspectMode == 0 && measuredHeight != 0) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    (measuredHeight * aspectRatio).toInt(),
                    View.MeasureSpec.EXACTLY
                )
            } else if (aspectMode == 1 && measuredWidth != 0) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    (measuredWidth * aspectRatio).toInt(),
                    View.MeasureSpec.EXACTLY
                )
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
