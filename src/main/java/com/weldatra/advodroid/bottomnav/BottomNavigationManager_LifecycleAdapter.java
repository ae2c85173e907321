/*
 * Forwards lifecycle events from a lifecycle owner to a BottomNavigationManager. Resume, pause and
 * destroy each map to the manager method of the same name, and every other event is ignored.
 */
package com.weldatra.advodroid.bottomnav;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BottomNavigationManager_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The manager that receives the forwarded lifecycle calls. It is fixed at construction.
     */
    public final BottomNavigationManager manager;

    public BottomNavigationManager_LifecycleAdapter(BottomNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are dropped without any effect, because this adapter reacts only to
        // the three specific events below.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With no logger the call always runs. With a logger, the call runs only if
            // approveCall agrees for this method name and call type 1. Each branch returns right
            // away, so at most one manager method runs per dispatch.
            if (!hasLogger || logger.approveCall("onActivityResume", 1)) {
                manager.onActivityResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onActivityPause", 1)) {
                manager.onActivityPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onActivityDestroy", 1)) {
                manager.onActivityDestroy();
            }
            return;
        }
    }
}
