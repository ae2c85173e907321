/*
 * A RecyclerView that watches each drag while deciding whether to intercept touches. Once
 * horizontal movement passes the touch slop, it asks its parent not to intercept. When only
 * vertical movement passes it, interception is allowed again, so a vertically scrolling parent can
 * keep vertical gestures.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

class HorizontalOptRecyclerView : RecyclerView {

    private var downX = 0f
    private var downY = 0f
    private var touchSlop = 0

    constructor(context: Context) : super(context) {
        initTouchSlop()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initTouchSlop()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initTouchSlop()
    }

    private fun initTouchSlop() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = Math.abs(event.x - downX)
                val deltaY = Math.abs(event.y - downY)
                // The horizontal check comes first, so if both deltas exceed the slop, this view
                // claims the gesture. With a slop of 16, dx 20 and dy 30 still disallow parent
                // interception.
                when {
                    deltaX > touchSlop -> parent.requestDisallowInterceptTouchEvent(true)
                    deltaY > touchSlop -> parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // The parent requests affect only the ancestors; this view's own interception is still
        // decided by the base class.
        return super.onInterceptTouchEvent(event)
    }
}
