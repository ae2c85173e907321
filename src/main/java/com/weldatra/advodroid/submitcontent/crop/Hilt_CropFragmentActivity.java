/*
 * Base for CropFragmentActivity, built on BaseFragmentActivity, that injects its dependencies
 * through Hilt. The constructor registers a context-available listener that calls inject().
 * inject() fetches the component from a lazily created ActivityComponentManager, casts it to
 * CropActivityEntryPoint and injects the concrete subclass, with the injected flag limiting this
 * to once. The default ViewModel factory is wrapped so that view models come from the same
 * component.
 */
package com.weldatra.advodroid.submitcontent.crop;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.activity.BaseFragmentActivity;

import app.submitcontent.entrypoint.CropActivityEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CropFragmentActivity extends BaseFragmentActivity implements GeneratedComponentManagerHolder {
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_CropFragmentActivity() {
      // Registering here puts the listener in place before any context exists, so injection is
      // guaranteed to run once the context arrives.
      this.registerContextAvailableListener();
   }

   public final void registerContextAvailableListener() {
      // Inject dependencies as soon as a context becomes available.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_CropFragmentActivity.this.inject();
         }
      });
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   public void inject() {
      if(!this.injected) {
         // The flag is set first so a re-entrant call is a no-op; the unsafe cast requires this
         // object to be a CropFragmentActivity.
         this.injected = true;
         ((CropActivityEntryPoint)this.generatedComponent()).injectCropFragmentActivity((CropFragmentActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Only the first caller that still finds the field null while holding the lock creates the
      // manager; the volatile field makes that result visible to later unlocked reads.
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
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
