/*
 * Hilt wiring for the preference-based settings fragment. Attaching runs
 * initializeComponentContext once: it wraps the host context and injects this instance as a
 * PrimarySettingsFragment through the lazily created fragment component manager. From then on
 * getContext hands out that wrapper, and inflaters come from wrapped contexts, so preference views
 * and view models resolve through this fragment's component. Until attach, getContext returns
 * null.
 */
package com.weldatra.advodroid.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.preferences.injection.PrimarySettingsFragmentEntryPoint;

public abstract class Hilt_PrimarySettingsFragment extends PreferenceFragmentCompat
        implements GeneratedComponentManagerHolder {

  /**
   * Stays null until attach; a non-null value also blocks repeat initialization.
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
    // Checked again under the lock, so that only one manager is ever stored even with concurrent
    // callers.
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
      // Uses super.getContext() because the override below would return this still-null field.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PrimarySettingsFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.<PrimarySettingsFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Callers receive the Hilt context wrapper; before the first attach the result is null.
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
    // Wraps the inflater's context on every call, so that inflated preference views see the
    // fragment's component.
    return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Allows a first attach or a repeat attach to the same activity; if an existing wrapper
    // belongs to another activity, checkState throws.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initializeComponentContext();
  }
}
