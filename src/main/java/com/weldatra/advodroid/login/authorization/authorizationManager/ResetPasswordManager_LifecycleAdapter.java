/*
 * Forwards lifecycle events to a ResetPasswordManager: ON_RESUME calls onActivityResumed, ON_PAUSE
 * calls onActivityPaused, and other events are ignored.
 */
package com.weldatra.advodroid.login.authorization.authorizationManager;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ResetPasswordManager_LifecycleAdapter implements GeneratedAdapter {
  public final ResetPasswordManager mReceiver;

  public ResetPasswordManager_LifecycleAdapter(ResetPasswordManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls made for the any-event pass return at once, because the manager has no any-event
    // handler.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // Without a logger the call always runs; with one it runs only if the logger approves it for
      // this method name.
      if (!hasLogger || logger.approveCall("onActivityResumed", 1)) {
        mReceiver.onActivityResumed();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onActivityPaused", 1)) {
        mReceiver.onActivityPaused();
      }
    }
  }
}
