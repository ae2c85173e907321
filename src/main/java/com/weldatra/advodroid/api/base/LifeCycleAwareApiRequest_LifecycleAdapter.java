/*
 * Sends the lifecycle library's events to LifeCycleAwareApiRequest without reflection. Only
 * ON_DESTROY is acted on, and it calls onActivityDestroyed, subject to the logger's approval when
 * a logger is given.
 */
package com.weldatra.advodroid.api.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LifeCycleAwareApiRequest_LifecycleAdapter implements GeneratedAdapter {
    public final LifeCycleAwareApiRequest target;

    public LifeCycleAwareApiRequest_LifecycleAdapter(LifeCycleAwareApiRequest target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The target has no ON_ANY method, so those events return here unhandled.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onActivityDestroyed", 1)) {
                target.onActivityDestroyed();
            }
        }
    }
}
