/*
 * Catches IllegalArgumentException from ViewPager's two touch entry points and answers false
 * instead of letting the exception end the app; every other exception, and every normal result,
 * passes through unchanged.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that drops the touch events whose pointer index ViewPager cannot resolve (a known
 * IllegalArgumentException with multi-touch) instead of crashing.
 */
class TouchSafeViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // False here means the pager does not take the event, so the child under the touch
            // keeps it.
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // False means the event was not consumed; for a down event the pager then gets no more
            // of that gesture.
            false
        }
    }
}
