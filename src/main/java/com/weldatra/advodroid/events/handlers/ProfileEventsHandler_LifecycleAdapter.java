/*
 * Forwards lifecycle events from an owner to a ProfileEventsHandler: ON_RESUME, ON_PAUSE and
 * ON_DESTROY each call the matching onActivity method, and every other event is ignored. With a
 * MethodCallsLogger present, each call runs only after the logger approves that method name. Each
 * branch returns right after its one call.
 */
package com.weldatra.advodroid.events.handlers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Observes {@link Lifecycle} events and delegates them to the methods in {@link ProfileEventsHandler}.
 */
public class ProfileEventsHandler_LifecycleAdapter implements GeneratedAdapter {
  public final ProfileEventsHandler mReceiver;

  public ProfileEventsHandler_LifecycleAdapter(ProfileEventsHandler receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Returning on onAny limits every receiver call to the single-event pass.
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
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onActivityDestroy", 1)) {
        mReceiver.onActivityDestroy();
      }
      return;
    }
  }
}
