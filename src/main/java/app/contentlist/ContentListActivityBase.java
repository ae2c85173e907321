/*
 * Sets up Hilt injection for a content-list activity. The constructor registers a
 * context-available listener. The first time the activity gets a context, the listener lazily
 * builds an activity component manager, casts its component to ContentListEntryPoint and injects
 * the activity. The injected flag limits this to one run.
 */
package app.contentlist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.activity.FeedSuperActivity;
import com.weldatra.advodroid.contentlists.ContentListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ContentListActivityBase extends FeedSuperActivity implements GeneratedComponentManagerHolder {
  /**
   * Lock for creating activityComponentManager. The volatile field and the second null check
   * inside the lock mean only one manager is created, even when two threads race.
   */
  public final Object componentLock = new Object();

  public volatile ActivityComponentManager activityComponentManager;

  public boolean injected = false;

  public ContentListActivityBase() {
    super();


    registerInjector();
  }

  public final void registerInjector() {

    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be built through Hilt.
    return DefaultViewModelFactories
        .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a repeated callback never injects twice.
      injected = true;
      ((ContentListEntryPoint) generatedComponent())
          .injectContentListActivity((ContentListActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
