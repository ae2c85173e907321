/*
 * Forwards lifecycle events from an owner to a CopyDialogHandler: ON_RESUME calls
 * onActivityResume, ON_PAUSE calls onActivityPause, and every other event is ignored. When a
 * MethodCallsLogger is supplied, a call runs only if the logger approves that method name for the
 * event.
 */
package com.weldatra.advodroid.events.handlers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Observes {@link androidx.lifecycle.Lifecycle} events and delegates them to the methods in {@link CopyDialogHandler}.
 */
public class CopyDialogHandler_LifecycleAdapter implements GeneratedAdapter {
  public final CopyDialogHandler mReceiver;

  public CopyDialogHandler_LifecycleAdapter(CopyDialogHandler receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Nothing here handles the catch-all pass, so with onAny true no receiver method runs.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onActivityResume", 1)) {
        mReceiver.onActivityResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onActivityPause", 1)) {
        mReceiver.onActivityPause();
      }
      return;
    }
  }
}
