package com.weldatra.advodroid.submitcontent.handler;

import dispatch.h_2;
import dispatch.j_2;
import dispatch.p;
import dispatch.v;

/**
 * Forwards lifecycle events to the handler, calling onActivityDestroy only on ON_DESTROY.
 */
public class BaseSubmissionHandler_LifecycleAdapter implements h_2 {
   public final BaseSubmissionHandler mReceiver;


   public BaseSubmissionHandler_LifecycleAdapter(BaseSubmissionHandler receiver) {
      this.mReceiver = receiver;
   }

   @Override
   public void a(p owner, j_2.b_2 event, boolean onAny, v logger) {
      boolean hasLogger;
      if(logger != null) {
         hasLogger = true;
      } else {
         hasLogger = false;
      }

      // The any-event pass is ignored; only the specific-event pass dispatches.
      if(!onAny) {
         // With a logger present, the call proceeds only when the logger accepts this method name,
         // which prevents duplicate dispatch.
         if(event == j_2.b_2.ON_DESTROY && (!hasLogger || logger.a("onActivityDestroy", 1))) {
            this.mReceiver.onActivityDestroy();
            return;
         }
      }

   }
}
