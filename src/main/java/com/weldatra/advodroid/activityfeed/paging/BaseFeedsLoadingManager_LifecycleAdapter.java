/*
 * Lets the lifecycle library reach BaseFeedsLoadingManager's annotated method without reflection,
 * by sending ON_DESTROY straight to onDestroy. Every other event is ignored.
 */
package com.weldatra.advodroid.activityfeed.paging;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseFeedsLoadingManager_LifecycleAdapter implements GeneratedAdapter {
    public final BaseFeedsLoadingManager target;

    public BaseFeedsLoadingManager_LifecycleAdapter(BaseFeedsLoadingManager target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Nothing on the target listens to ON_ANY, so those dispatches end here.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With no logger the call always goes through. With a logger, it goes through only if
            // approveCall agrees, which keeps onDestroy from running twice for one event.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                target.onDestroy();
            }
        }
    }
}
