/*
 * Base for TrimVideoFragment that injects its dependencies through Hilt when the fragment
 * attaches. On the first attach, onAttach wraps the host context and calls inject(). inject()
 * fetches the component from a lazily created FragmentComponentManager, casts it to
 * TrimVideoEntryPoint and injects the concrete subclass at most once. getContext() and the layout
 * inflater both expose Hilt-wrapped contexts, so code and views in the fragment resolve the same
 * component. The Activity overload of onAttach rejects attaching to a different activity, because
 * the wrapper and the injection are kept from the first attach.
 */
package com.weldatra.advodroid.submitcontent.crop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import app.submitcontent.entrypoint.TrimVideoEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_TrimVideoFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
   /**
    * Null until the first attach; getContext() returns this field, so it yields null before
    * onAttach instead of the host context.
    */
   public ContextWrapper contextWrapper;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;
   public Trace _nr_trace;


   @Override
   public final FragmentComponentManager componentManager() {
      // Double-checked locking with the volatile field keeps creation to one manager even when
      // threads race on the first call.
      if(this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if(this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public final void initContextWrapper() {
      // Only the first attach builds the wrapper and injects; later attaches leave both unchanged.
      if(this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.inject();
      }

   }

   @Override
   public Context getContext() {
      return this.contextWrapper;
   }

   public void inject() {
      if(!this.injected) {
         // The flag is set before the call, so a re-entrant inject() returns at once; the unsafe
         // cast requires this object to be a TrimVideoFragment.
         this.injected = true;
         ((TrimVideoEntryPoint)this.generatedComponent()).injectTrimVideoFragment((TrimVideoFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Wraps the inflater on every call, so views inflated by this fragment resolve its component
      // rather than only the activity's.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // A missing wrapper means this is the first attach, which is always accepted. Otherwise the
      // activity behind the stored wrapper must be the one passed now. For example, a retained
      // fragment re-attached to a new activity after a configuration change fails the check.
      if(this.contextWrapper == null) {
         sameActivity = true;
      } else if(FragmentComponentManager.findActivity(this.contextWrapper) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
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
      // These overrides only forward to the superclass.
      super.onStart();
   }

   @Override
   public void onStop() {
      super.onStop();
   }
}
