/*
 * Vertical, non-reversed linear layout manager for feed lists. It turns off predictive item
 * animations, scrolls to a position with a snapping smooth scroller, and keeps focus on an
 * `EditText` when focus search finds no next view.
 */
package com.weldatra.advodroid.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FeedLayoutManager extends LinearLayoutManager {

    public FeedLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Builds a new scroller on each call. The vector detector reads this manager's orientation
        // so the scroller knows which way to move.
        startSmoothScroll(new com.nshmura.snappysmoothscroller.SnappySmoothScroller.Builder().setPosition(position).setScrollVectorDetector(new com.nshmura.snappysmoothscroller.LinearLayoutScrollVectorDetector(this)).build(recyclerView.getContext()));
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // keep focus on an edit text instead of letting the search move it away
        return focused instanceof EditText ? focused : super.onFocusSearchFailed(focused, direction, recycler, state);
    }
}
