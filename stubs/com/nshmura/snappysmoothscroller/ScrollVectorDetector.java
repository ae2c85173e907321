// Stand-in for snappysmoothscroller's ScrollVectorDetector (com.nshmura:snappysmoothscroller, not
// served by the registry): tells the scroller which way the target position lies.
package com.nshmura.snappysmoothscroller;

import android.graphics.PointF;

public interface ScrollVectorDetector {
    PointF computeScrollVectorForPosition(int targetPosition);
}
