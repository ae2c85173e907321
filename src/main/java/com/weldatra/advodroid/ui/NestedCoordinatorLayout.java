/*
 * `CoordinatorLayout` that is both a nested-scroll parent for its children and a nested-scroll
 * child of its own parent. Scroll and fling events from an inner scrolling view are handled here
 * first, then forwarded upward. Each `on*` callback runs the `CoordinatorLayout` behaviour through
 * `super`, then calls the matching dispatch method. Dispatch and enable calls go to a
 * `NestedScrollingChildHelper` made in every constructor. The typed overloads forward through the
 * untyped dispatch calls, dropping the type.
 */
package com.weldatra.advodroid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild {

    /**
     * Assigned before `setNestedScrollingEnabled` in each constructor, because that override
     * delegates to this helper and would hit a null field otherwise.
     */
    public NestedScrollingChildHelper nestedScrollHelper;

    public NestedCoordinatorLayout(Context context) {
        super(context);
        this.nestedScrollHelper = new NestedScrollingChildHelper(this);
        // Enabled from construction so dispatch calls reach the outer parent. The helper's
        // dispatch methods do nothing while nested scrolling is disabled.
        this.setNestedScrollingEnabled(true);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.nestedScrollHelper = new NestedScrollingChildHelper(this);
        this.setNestedScrollingEnabled(true);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.nestedScrollHelper = new NestedScrollingChildHelper(this);
        this.setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        boolean fling = super.onNestedFling(target, velocityX, velocityY, consumed);
        // `super` runs first so this layout's behaviours always see the fling. The result is true
        // if either this layout or the outer parent consumed it.
        return dispatchNestedFling(velocityX, velocityY, consumed) || fling;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean fling = super.onNestedPreFling(target, velocityX, velocityY);
        // Same order as the fling above: behaviours first, then the outer parent, with either one
        // able to claim the pre-fling.
        return dispatchNestedPreFling(velocityX, velocityY) || fling;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // [0] collects this layout's consumption, [1] the nested parent's
        final int[][] consumedCopy = new int[2][2];
        // The outer parent is offered the full dx and dy, not what remains after this layout's
        // share. The two shares are then summed. Example: dy=30, behaviours take 10 and the parent
        // takes 5, so `consumed[1]` becomes 15.
        super.onNestedPreScroll(target, dx, dy, consumedCopy[0]);
        dispatchNestedPreScroll(dx, dy, consumedCopy[1], null);
        consumed[0] = consumedCopy[0][0] + consumedCopy[1][0];
        consumed[1] = consumedCopy[0][1] + consumedCopy[1][1];
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Passes the original consumed and unconsumed amounts upward unchanged.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        boolean scroll = super.onStartNestedScroll(child, target, axes);
        // Starts a nested scroll with the outer parent whatever `super` returned, and accepts if
        // either side agreed.
        return startNestedScroll(axes) || scroll;
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        // Ends the outer chain only after this layout's own stop handling.
        stopNestedScroll();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        final int[][] consumedCopy = new int[2][2];
        // Same as the untyped version, except the behaviours receive the scroll type.
        super.onNestedPreScroll(target, dx, dy, consumedCopy[0], type);
        dispatchNestedPreScroll(dx, dy, consumedCopy[1], null);
        consumed[0] = consumedCopy[0][0] + consumedCopy[1][0];
        consumed[1] = consumedCopy[0][1] + consumedCopy[1][1];
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Forwards upward without the type, as the untyped overload does.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        boolean scroll = super.onStartNestedScroll(child, target, axes, type);
        // The type reaches the behaviours only; the outer scroll is started through the untyped
        // call.
        return startNestedScroll(axes) || scroll;
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        super.onStopNestedScroll(target, type);
        stopNestedScroll();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // The helper returns false when nested scrolling is disabled or no nested parent is
        // active.
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }


    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

}
