package com.weldatra.advodroid.util.text;

import dispatch.h_2;
import dispatch.j_2;
import dispatch.p;
import dispatch.v;

/**
 * Lifecycle adapter for {@link KeyboardObserver}.
 */
public class KeyboardObserver_LifecycleAdapter implements h_2 {

    /**
     * Calls are routed to this observer by lifecycle event.
     */
    public final KeyboardObserver mObserver;

    public KeyboardObserver_LifecycleAdapter(KeyboardObserver observer) {
        mObserver = observer;
    }

    @Override
    public void a(p owner, j_2.b_2 event,
                  boolean onAny, v logger) {
        final boolean hasLogger = logger != null;
        // Catch-all dispatch is ignored because the observer only handles ON_DESTROY.
        if (onAny) {
            return;
        }
        if (event == j_2.b_2.ON_DESTROY) {
            // With a logger, the method runs only if it has not already been called for this
            // event.
            if (!hasLogger || logger.a("onActivityDestroy", 1)) {
                mObserver.onActivityDestroy();
            }
            return;
        }
    }
}
