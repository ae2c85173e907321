/*
 * Lets the user swipe the top child sideways, with ViewDragHelper driving the drag. The intercept
 * and touch handlers feed events to the helper only while swiping is enabled. On release,
 * DragCallback picks a resting spot, and computeScroll runs the settle animation one frame at a
 * time. The opening flag carries the outcome of the release until the helper goes idle, and only
 * then are the listeners told.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * Frame whose top child (the surface, its last child) can be swiped sideways. A swipe released
 * past a third of the width slides the surface out and reports the layout as open to every
 * [SwipeListener]; a shorter one slides it back.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface SwipeListener {
        fun onOpen(swipeLayout: SwipeLayout)
    }

    /**
     * The list is copied before notifying, so a listener that adds or clears listeners inside
     * onOpen does not disturb the loop.
     */
    private val swipeListeners = ArrayList<SwipeListener>()
    private var swipeEnabled = true
    /**
     * This is set on release and read once the settle animation ends.
     */
    private var opening = false

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1.0f, DragCallback())

    private inner class DragCallback : ViewDragHelper.Callback() {
        // Only the surface can be captured, and nothing at all while swiping is disabled.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return swipeEnabled && child === getSurfaceView()
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // The surface can go at most one full width either way, and it never moves vertically.
            val limit = width
            return Math.max(-limit, Math.min(limit, left))
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return child.top
        }

        // A range above zero lets ViewDragHelper start a drag even when the touch begins on a
        // clickable child.
        override fun getViewHorizontalDragRange(child: View): Int {
            return width
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // The offset is measured from the surface's resting position.
            val left = releasedChild.left - paddingLeft
            val threshold = width / 3
            val target = when {
                // For example, with width 900 the threshold is 300. Released at 350, the surface
                // goes to 900. Released at 100 with a fling right faster than four times the
                // helper's minimum velocity, it goes there too. Released slowly at 100, it returns
                // to 0.
                left > threshold || (left > 0 && xvel > dragHelper.minVelocity * 4) -> width
                left < -threshold || (left < 0 && xvel < -dragHelper.minVelocity * 4) -> -width
                else -> 0
            }
            opening = target != 0
            dragHelper.settleCapturedViewAt(paddingLeft + target, releasedChild.top)
            ViewCompat.postInvalidateOnAnimation(this@SwipeLayout)
        }

        override fun onViewDragStateChanged(state: Int) {
            // This fires once per opening, after the surface comes to rest. A swipe that springs
            // back never fires it.
            if (state == ViewDragHelper.STATE_IDLE && opening) {
                opening = false
                for (listener in ArrayList(swipeListeners)) {
                    listener.onOpen(this@SwipeLayout)
                }
            }
        }
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    fun isSwipeEnabled(): Boolean = swipeEnabled

    fun addSwipeListener(listener: SwipeListener) {
        swipeListeners.add(listener)
    }

    fun removeAllSwipeListener() {
        swipeListeners.clear()
    }

    private fun getSurfaceView(): View? = if (childCount > 0) getChildAt(childCount - 1) else null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnabled) {
            return super.onInterceptTouchEvent(ev)
        }
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnabled) {
            return super.onTouchEvent(event)
        }
        dragHelper.processTouchEvent(event)
        val surface = getSurfaceView()
        // The surface is at its resting position.
        if (surface == null || surface.left == paddingLeft) {
            // Not moved: a tap stays a click on this layout.
            super.onTouchEvent(event)
        } else {
            parent?.requestDisallowInterceptTouchEvent(true)
            // Cancelling the press keeps the layout's click from firing after a swipe.
            if (isPressed) {
                val cancel = MotionEvent.obtain(event)
                cancel.action = MotionEvent.ACTION_CANCEL
                super.onTouchEvent(cancel)
                cancel.recycle()
            }
        }
        return true
    }

    override fun computeScroll() {
        // Each frame moves the settling surface one step until the helper reports that it is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }
}
