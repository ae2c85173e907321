/*
 * A ViewPager for image previews that ignores all touches until paging is switched on, and lets a
 * zoomable ImageViewTouch child take horizontal drags while it can still pan.
 */
package com.weldatra.advodroid.mediaPicker.internal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import it.sephiroth.android.library.imagezoom.ImageViewTouch

class PreviewViewPager(context: Context, attrs: AttributeSet?): ViewPager(context, attrs){
    /**
     * Starts false, so swipes do nothing until setPagingEnabled(true) is called.
     */
    private var pagingEnabled: Boolean = false

    public fun setPagingEnabled(enabled: Boolean){
        pagingEnabled = enabled
    }

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean{
        // Returning true tells ViewPager the child scrolls by dx, so a zoomed image pans before
        // the pager turns the page.
        return if(v is ImageViewTouch) v.canScroll(dx) || super.canScroll(v, checkV, dx, x, y)
        else super.canScroll(v, checkV, dx, x, y)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        if(pagingEnabled) super.onInterceptTouchEvent(event) else false

    override fun onTouchEvent(event: MotionEvent): Boolean =
        if(pagingEnabled) super.onTouchEvent(event) else false
}
