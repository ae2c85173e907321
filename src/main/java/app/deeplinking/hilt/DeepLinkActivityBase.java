/*
 * Provides the Hilt wiring for DeepLinkingActivity: it creates the activity's component lazily and
 * injects the activity once its context becomes available. The constructor registers a
 * context-available listener, and that listener calls inject. inject casts the component to
 * DeepLinkingActivityInjector and passes this object as a DeepLinkingActivity, so the concrete
 * subclass must be that activity or the injection call will not match.
 */
package app.deeplinking.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.activity.FeedSuperActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DeepLinkActivityBase extends FeedSuperActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public DeepLinkActivityBase() {
    super();
    registerInjectionCallback();
  }

  /** Registers the injection callback to inject the generated {@code Activity}. */
  public final void registerInjectionCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside the lock stops two threads that arrive together from each creating a manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the component manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    // The flag makes injection run at most once, even if the listener fires again. Because it is
    // set before the inject call, a failed injection is not retried.
    if (!injected) {
      injected = true;
      DeepLinkingActivityInjector injector = (DeepLinkingActivityInjector) generatedComponent();
      DeepLinkingActivity activity = UnsafeCasts.<DeepLinkingActivity>unsafeCast(this);
      injector.inject(activity);
    }
  }
}
