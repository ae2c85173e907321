/*
 * Sends process lifecycle events to the application's handlers: ON_RESUME, ON_PAUSE and ON_DESTROY
 * each call one method, and other events do nothing. When a MethodCallsLogger is given, each call
 * first passes approveCall, so a handler reached through several paths runs once per event.
 */
package com.weldatra.advodroid;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class WeldaTraApplication_LifecycleAdapter implements GeneratedAdapter {
  public final WeldaTraApplication mReceiver;

  public WeldaTraApplication_LifecycleAdapter(WeldaTraApplication mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // No handler is registered for ON_ANY, so the any-event pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onActivityResumed", 1)) {
        mReceiver.onActivityResumed();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onActivityPaused", 1)) {
        mReceiver.onActivityPaused();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onActivityDestroyed", 1)) {
        mReceiver.onActivityDestroyed();
      }
      return;
    }
  }
}
