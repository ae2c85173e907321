/*
 * Hilt-style base activity for the video player. It lazily creates one ActivityComponentManager
 * per activity and injects VideoPlayerActivity's fields through VideoPlayerActivityEntryPoint. The
 * constructor hooks injection to the context-available event, so it happens as soon as the
 * activity has a context. The default ViewModel factory is wrapped with Hilt's activity factory.
 */
package app.mobile.core.player.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.activity.SwipeDismissActivity;
import com.weldatra.advodroid.videoplayer.exoplayer.VideoPlayerActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for VideoPlayerActivity: a swipe-dismissable screen that builds its activity component once
 * and injects fields as soon as a context is available.
 */
public abstract class PlayerBaseActivity extends SwipeDismissActivity
        implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that the double-checked creation in componentManager() publishes a fully built
   * manager to other threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject so that a second context-available event does not inject the fields twice.
   */
  public boolean injected = false;

  public PlayerBaseActivity() {
    initInjectionListener();
  }

  public final void initInjectionListener() {
    addOnContextAvailableListener(
            new OnContextAvailableListener() {
              @Override
              public void onContextAvailable(Context context) {
                inject();
              }
            });
  }

  /**
   * The player can always be swiped away; the subclass picks the direction.
   */
  @Override
  public boolean isSwipeDismissEnabled() {
    return true;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The unlocked read skips the lock once the manager exists, and the
    // check inside the lock stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable factory for the manager; componentManager calls it at most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting. unsafeCast does no type check, so this works only when
      // the running activity is a VideoPlayerActivity.
      injected = true;
      ((VideoPlayerActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.<VideoPlayerActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
  }
}
