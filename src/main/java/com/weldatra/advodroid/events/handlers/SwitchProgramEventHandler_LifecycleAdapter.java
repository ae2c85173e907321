/*
 * Passes the owner's ON_DESTROY event to SwitchProgramEventHandler.onActivityDestroy and drops all
 * other events, including the onAny pass. If a MethodCallsLogger is given, the destroy call is
 * made only when the logger approves that method name.
 */
package com.weldatra.advodroid.events.handlers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Observes {@link Lifecycle} events and delegates them to the methods in {@link SwitchProgramEventHandler}.
 */
public class SwitchProgramEventHandler_LifecycleAdapter implements GeneratedAdapter {
  public final SwitchProgramEventHandler mReceiver;

  public SwitchProgramEventHandler_LifecycleAdapter(SwitchProgramEventHandler receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    // Destroy is the single event this adapter delivers.
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onActivityDestroy", 1)) {
        mReceiver.onActivityDestroy();
      }
      return;
    }
  }
}
