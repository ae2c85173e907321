/*
 * A ViewPager that lets a horizontally scrolling child keep a swipe until that child sits at one
 * of its edges, and then takes the next swipe in that direction for itself. canScroll records
 * whether a child HorizontalScrollView is at its start or end. dispatchTouchEvent runs before
 * interception and compares move positions, setting interceptSwipe when the finger pushes past a
 * recorded edge. onInterceptTouchEvent then claims the gesture. The three overrides communicate
 * only through the private flags, so canScroll must have run on an earlier event before a swipe
 * can be taken over.
 */
package com.weldatra.advodroid.assistant

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView

import androidx.viewpager.widget.ViewPager

class SwipeLayoutViewPager(context: Context,attrs: AttributeSet ) : ViewPager(context,attrs) {

    /**
     * True only for the event that dispatchTouchEvent is handling; onInterceptTouchEvent reads it
     * during that same dispatch.
     */
    private var interceptSwipe = false

    /**
     * Set by canScroll when the child is at an edge; cleared once used, or when the finger moves
     * the other way.
     */
    private var reachedStart = false
    private var reachedEnd = false
    /**
     * Null means the next move event only stores its position and yields 0.
     */
    private var lastTouchX : Float? = null

    // Every second move event yields the distance since the previous one
    fun computeDeltaX(event : MotionEvent) : Float{
        // Odd calls store x and return 0; even calls return the difference and reset, e.g. x=100
        // then x=90 gives -10.
        return if (lastTouchX == null) {
             lastTouchX = event.x
            0f
        } else {
            val dx = event.x - lastTouchX!!
            lastTouchX = null
            dx
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Cleared first so a take-over decided for an earlier event never carries over to this
        // one.
        interceptSwipe = false
        if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = computeDeltaX(ev)
            // A negative dx means the finger moved left, which scrolls content toward its end; at
            // the end, the pager takes the swipe to change page.
            if (dx < 0){
                if (reachedEnd) {
                    interceptSwipe = true
                    reachedEnd = false
                }
                reachedStart = false
            } else if (dx > 0 ){
                if (reachedStart) {
                    interceptSwipe = true
                    reachedStart = false
                }
                reachedEnd = false
            }
        }
        // onInterceptTouchEvent is called from inside this dispatch, so the flag set above already
        // applies to this event.
        return super.dispatchTouchEvent(ev)
    }

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        if (v is HorizontalScrollView){
            v.apply {
                // The maximum scroll offset: child width minus viewport width, e.g. 1500 - 1000 =
                // 500. Only an exact match with scrollX counts as the end.
                val childWidth = getChildAt(0).width - width
                if (scrollX == childWidth) reachedEnd = true
                if (scrollX == 0) reachedStart = true
            }
            // Any HorizontalScrollView is reported as scrollable, so the pager's normal drag check
            // leaves the swipe to it; the pager takes over only through interceptSwipe.
            return true
        } else if (v is SwipeLayoutViewPager){
        v.apply {
            // A nested pager on its first item counts as scrollable for a positive dx
            if (currentItem == 0 && dx > 0){
                return  true
            }
        }
     }
        // Other views use ViewPager's default check.
        return super.canScroll(v, checkV, dx, x, y)
    }

    /**
     * Builds the pages around the current item now rather than on the next layout pass.
     */
    fun populate() {
        setCurrentItem(currentItem, false)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true takes the rest of the gesture away from the child.
        if (interceptSwipe) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
