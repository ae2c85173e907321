/*
 * A FrameLayout that is measured with its width constraint in both directions.
 */
package com.weldatra.advodroid.mediaPicker.internal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class SquareFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height gets the width's spec, so an exact width yields an equal height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
