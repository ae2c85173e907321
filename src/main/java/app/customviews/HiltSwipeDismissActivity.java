package app.customviews;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.activity.SwipeDismissActivity;
import com.weldatra.advodroid.customviews.SliderImageView;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for swipe-dismiss activities; creates its component lazily and injects once a context
 * is available.
 */
public abstract class HiltSwipeDismissActivity extends SwipeDismissActivity
    implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the double-checked creation below publishes a fully built manager to other
   * threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Registers the injector so that injection runs once a context is available.
   */
  public HiltSwipeDismissActivity() {
    // Registered in the constructor so injection happens when the context becomes available,
    // before subclasses use injected fields.
    registerInjector();
  }

  /**
   * Returns the generated component for the Activity.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void registerInjector() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * Returns the {@link ActivityComponentManager} of the activity, creating it on first use.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked check skips the lock after creation, the locked check
    // stops two threads creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the {@link ActivityComponentManager} of the activity. */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the Activity if it hasn't been injected yet.
   */
  public void inject() {
    // Guards against injecting twice if the context-available callback fires more than once.
    if (!injected) {
      injected = true;
      ((SliderImageViewEntryPoint) generatedComponent())
          .injectSliderImageView(UnsafeCasts.<SliderImageView>unsafeCast(this));
    }
  }
}
