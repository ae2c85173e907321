/*
 * Base activity that injects ChannelsSelectionActivity's dependencies through Hilt and reports its
 * start and stop to the tracing agent's ApplicationStateMonitor. The constructor registers a
 * context-available listener that calls inject(). inject() gets the component from
 * componentManager(), which lazily creates a single ActivityComponentManager under a lock, casts
 * the component to ChannelsSelectionActivityInjector and injects the concrete subclass. The
 * injected flag limits injection to once per instance. The default ViewModel factory is wrapped so
 * that Hilt view models are served from the same component.
 */
package com.weldatra.advodroid.submitcontent.channelselection;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import app.submit.channel.ChannelsSelectionActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_ChannelsSelectionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
   /**
    * Volatile so that the unlocked null check in componentManager() sees a fully assigned manager
    * once another thread has stored it.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Set by inject() before it injects, so a second context-available callback or a direct call
    * does nothing.
    */
   public boolean injected = false;
   public Trace _nr_trace;


   public Hilt_ChannelsSelectionActivity() {
      // The listener has to be registered before the activity's context becomes available, or it
      // would never be called for this instance.
      this.registerContextAvailableListener();
   }

   public final void registerContextAvailableListener() {
      // Inject dependencies as soon as a context becomes available.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_ChannelsSelectionActivity.this.inject();
         }
      });
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the outer check skips the lock once the manager exists, and the
      // inner check stops two threads that both saw null from each creating a manager.
      if(this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if(this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   public void inject() {
      if(!this.injected) {
         // Setting the flag before the call makes a re-entrant inject() return at once; the unsafe
         // cast assumes this object is a ChannelsSelectionActivity.
         this.injected = true;
         ((ChannelsSelectionActivityInjector)this.generatedComponent()).injectChannelsSelectionActivity((ChannelsSelectionActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void _nr_setTrace(Trace trace) {
      try {
         this._nr_trace = trace;
      } catch (Exception e) {
         ;
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      // Each start is reported after the framework's own onStart, and onStop pairs it with a stop
      // report.
      ApplicationStateMonitor.getInstance().activityStarted();
   }

   @Override
   public void onStop() {
      super.onStop();
      ApplicationStateMonitor.getInstance().activityStopped();
   }
}
