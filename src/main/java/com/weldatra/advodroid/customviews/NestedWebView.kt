/*
 * Lets a WebView act as a nested-scrolling child, so a parent layout can take part of each
 * vertical drag before and after the page scrolls itself. Every nested-scroll override forwards to
 * one NestedScrollingChildHelper made in init. onTouchEvent drives them: it starts a nested scroll
 * on down, offers each move's delta to the parent around WebView's own handling, and stops on any
 * other action. Scroll changes, throttled, and a vertical clamp away from the top are reported to
 * an optional callback.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import app.programs.ActionThrottle

/**
 * A WebView implementation that supports nested scrolling
 *
 *
 * usage : webView.setNestedScrollingEnabled( true );
 */
class NestedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.webViewStyle
) : WebView(
    context, attrs, defStyle
), NestedScrollingChild {
    /**
     * Y of the previous touch point in raw view coordinates; parent-consumed amounts are folded in
     * so the next delta does not count them twice.
     */
    private var lastTouchY = 0
    /**
     * Running total the parent has shifted during the gesture; each copied event is offset by it,
     * and it is reset on every down.
     */
    private var scrollOffsetY = 0
    private var nestedOverScrollCallback: NestedScrollCallback? = null
    /**
     * Both arrays are [x, y] pairs reused for every dispatch, and only index 1 is ever read.
     */
    private val scrollConsumed = IntArray(2)
    private val scrollOffset = IntArray(2)
    /**
     * Assigned in the init block at the end of the class, which runs after the property
     * initializers above it.
     */
    private val childHelper: NestedScrollingChildHelper
    private var firstTouch = true

    /**
     * This and the dispatch, start, stop and query overrides below delegate to childHelper, which
     * tracks the current parent.
     */
    public override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    public override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    public override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    public override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            offsetInWindow
        )
    }

    public override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    public override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled()
    }

    /**
     * A vertical clamp at scrollY 0 is the top edge, so only a clamp at a non-zero position
     * reaches the callback; super runs in every case.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // Detect end of scroll
        if (clampedY && scrollY != 0) {
            nestedOverScrollCallback?.onOverScrolled2()
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Rate-limited through the shared ActionThrottle instance; when tryAcquire refuses, this
        // change is not reported.
        if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.INSTANT_ACTION)) {
            // Trigger callback
            nestedOverScrollCallback?.onScrollChanged2(l, t, oldl, oldt)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var returnValue = false
        // A copy is altered so the caller's event stays untouched; eventY is read before the
        // offset, so deltas use raw coordinates.
        val event = MotionEvent.obtain(ev)
        val action = event.actionMasked
        val eventY = event.y.toInt()
        event.offsetLocation(0f, scrollOffsetY.toFloat())
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                scrollOffsetY = 0
                returnValue = super.onTouchEvent(event)
                if (firstTouch) {
                    // Offset accounts for initial finger movement on the first touch.
                    firstTouch = false
                    // Example: a first down at y 300 sets lastTouchY to 295, so a move still at
                    // 300 yields a delta of -5.
                    lastTouchY = eventY - 5
                } else {
                    lastTouchY = eventY
                }
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: lastTouchY 400 and eventY 380 give deltaY 20.
                var deltaY = lastTouchY - eventY

                // let the nested scrolling parent consume part of the scroll first
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    deltaY -= scrollOffset[1]
                    lastTouchY = eventY - scrollConsumed[1]
                    event.offsetLocation(0f, -scrollConsumed[1].toFloat())
                    scrollOffsetY += scrollConsumed[1]
                }
                // WebView scrolls with the adjusted event, then the remaining deltaY is offered to
                // the parent as unconsumed, with the pre-scroll value of scrollConsumed[1] as
                // dyConsumed.
                returnValue = super.onTouchEvent(event)
                if (dispatchNestedScroll(0, scrollConsumed[1], 0, deltaY, scrollConsumed)) {
                    event.offsetLocation(0f, scrollConsumed[1].toFloat())
                    scrollOffsetY += scrollConsumed[1]
                    lastTouchY -= scrollConsumed[1]
                }
            }
            else -> {
                // Up, cancel and every other action end the nested scroll after WebView has
                // handled the event.
                returnValue = super.onTouchEvent(event)
                stopNestedScroll()
                event.recycle()
            }
        }
        return returnValue
    }

    fun setNestedOverScrollCallback(callback: NestedScrollCallback?) {
        nestedOverScrollCallback = callback
    }

    public override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.setNestedScrollingEnabled(enabled)
    }

    public override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    public override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }

    /**
     * Receivers of the throttled scroll changes and of the clamp reported by onOverScrolled.
     */
    interface NestedScrollCallback {
        fun onScrollChanged2(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onOverScrolled2()
    }

    init {
        childHelper = NestedScrollingChildHelper(this)
        // Nested scrolling starts enabled, so callers need not turn it on.
        isNestedScrollingEnabled = true
    }
}
