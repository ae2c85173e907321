// Stand-in for snappysmoothscroller's SnappySmoothScroller (com.nshmura:snappysmoothscroller, not
// served by the registry): a smooth scroller that brings the target position to the start of the
// list and stops there.
package com.nshmura.snappysmoothscroller;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SnappySmoothScroller extends LinearSmoothScroller {
    private final ScrollVectorDetector scrollVectorDetector;

    SnappySmoothScroller(Context context, ScrollVectorDetector scrollVectorDetector) {
        super(context);
        this.scrollVectorDetector = scrollVectorDetector;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (scrollVectorDetector != null) {
            return scrollVectorDetector.computeScrollVectorForPosition(targetPosition);
        }
        return super.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected int getVerticalSnapPreference() {
        // This stub always snaps to the start, unlike the library's builder, which also offers
        // other snap types and timings.
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    public static class Builder {
        private int position = -1;
        private ScrollVectorDetector scrollVectorDetector;

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setScrollVectorDetector(ScrollVectorDetector scrollVectorDetector) {
            this.scrollVectorDetector = scrollVectorDetector;
            return this;
        }

        public SnappySmoothScroller build(Context context) {
            SnappySmoothScroller scroller = new SnappySmoothScroller(context, scrollVectorDetector);
            scroller.setTargetPosition(position);
            return scroller;
        }
    }
}
