/*
 * Routes lifecycle events to KeyboardObserver. ON_DESTROY calls onActivityDestroy, and all other
 * events are ignored.
 */
package com.weldatra.advodroid.util.text;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Lifecycle adapter for {@link KeyboardObserver}.
 */
public class KeyboardObserver_LifecycleAdapter implements GeneratedAdapter {

    public final KeyboardObserver mObserver;

    public KeyboardObserver_LifecycleAdapter(KeyboardObserver observer) {
        mObserver = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                  boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        if (onAny) {
            // The observer has no ON_ANY handler, so the any-event pass does nothing.
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With no logger the call is made directly; otherwise it runs only if the logger
            // approves it.
            if (!hasLogger || logger.approveCall("onActivityDestroy", 1)) {
                mObserver.onActivityDestroy();
            }
            return;
        }
    }
}
