/*
 * Hilt injection for the note activity. The constructor registers a context-available listener,
 * and when the activity first gets a context that listener calls inject. inject asks the lazily
 * built activity component manager for its component and injects this instance as a NoteActivity.
 * The same manager backs generatedComponent, and the default view-model factory is wrapped so that
 * Hilt can supply view models.
 */
package com.weldatra.advodroid.note;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.activity.SwipeDismissActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.note.injection.NoteActivityEntryPoint;

public abstract class Hilt_NoteActivity extends SwipeDismissActivity
        implements GeneratedComponentManagerHolder {

  /**
   * Built at most once by componentManager(); it is volatile so that the unlocked null check sees
   * a fully published instance.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Makes inject run once, even if the context-available callback fires again.
   */
  public boolean injected = false;

  public Hilt_NoteActivity() {
    // Registering in the constructor means the listener is in place before the activity receives
    // its context.
    initInjectionListener();
  }

  // Injects as soon as the activity has a context.
  public final void initInjectionListener() {
    addOnContextAvailableListener(
            new OnContextAvailableListener() {
              @Override
              public void onContextAvailable(Context context) {
                inject();
              }
            });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: a cheap check first, then a second check under the lock, so that
    // racing threads cannot create two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call during injection does not inject
      // twice.
      injected = true;
      ((NoteActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.<NoteActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
  }
}
