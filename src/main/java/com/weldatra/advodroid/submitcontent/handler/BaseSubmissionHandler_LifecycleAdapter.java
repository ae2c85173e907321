/*
 * Relays lifecycle events to a BaseSubmissionHandler. Of all events, only ON_DESTROY is acted on,
 * and it calls onActivityDestroy() on the receiver.
 */
package com.weldatra.advodroid.submitcontent.handler;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseSubmissionHandler_LifecycleAdapter implements GeneratedAdapter {
   public final BaseSubmissionHandler mReceiver;


   public BaseSubmissionHandler_LifecycleAdapter(BaseSubmissionHandler receiver) {
      this.mReceiver = receiver;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger;
      if(logger != null) {
         hasLogger = true;
      } else {
         hasLogger = false;
      }

      // Calls made for the any-event pass are ignored. When a logger is given, it must approve the
      // call, which lets it stop a repeat for the same event.
      if(!onAny) {
         if(event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onActivityDestroy", 1))) {
            this.mReceiver.onActivityDestroy();
            return;
         }
      }

   }
}
