/*
 * Hilt wiring for the main-menu fragment. On attach, initializeComponentContext wraps the host
 * context in a Hilt context wrapper, then injects this instance as a MainMenuFragment through the
 * lazily built fragment component manager. getContext returns that wrapper, and layout inflaters
 * are built from a wrapped context as well, so views and the view-model factory resolve against
 * this fragment's component. The wrapper stays null until the first attach, so getContext returns
 * null before then.
 */
package com.weldatra.advodroid.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.activityfeed.fragments.BaseToolbarFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.preferences.injection.MainMenuFragmentEntryPoint;

public abstract class Hilt_MainMenuFragment<B extends ViewDataBinding> extends BaseToolbarFragment<B>
        implements GeneratedComponentManagerHolder {

  /**
   * Null until the first attach; it also acts as the flag that makes initializeComponentContext do
   * its work only once.
   */
  public ContextWrapper contextWrapper;

  public boolean injected = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on componentManagerLock, so that concurrent callers share a single
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      // Taken from super.getContext() because this class's own getContext returns the wrapper,
      // which is still null at this point.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((MainMenuFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.<MainMenuFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns the Hilt wrapper instead of the raw host context, or null before the first attach.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Each inflater gets a freshly wrapped context, so inflated views can reach this fragment's
    // component.
    return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A first attach (wrapper null) passes, and so does a reattach to the same activity; attaching
    // to a different activity while an old wrapper exists throws.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initializeComponentContext();
  }
}
