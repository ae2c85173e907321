/*
 * Base class that supplies Hilt's activity component and injects the activity through
 * SuperEntryPoint once its context is available. componentManager builds the
 * ActivityComponentManager on first use under a lock. injectMembers casts the component to
 * SuperEntryPoint and passes this object as a SuperActivity. The default view model factory is
 * wrapped so Hilt-provided view models can be built.
 */
package app.di.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.activity.SuperActivity;
import com.weldatra.advodroid.activity.SwipeDismissActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SwipeDismissActivity extends SwipeDismissActivity implements GeneratedComponentManagerHolder {

    public final Object lock = new Object();
    public volatile ActivityComponentManager activityComponentManager;
    public boolean injected = false;

    public Hilt_SwipeDismissActivity() {
        registerInjectionCallback();
    }

    public final void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    /**
     * Uses double-checked locking: the volatile read avoids locking after the first build, and the
     * check inside the lock ensures that only one manager is stored.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The checked cast to SuperActivity requires the runtime object to be a SuperActivity. For any
     * other subclass the cast throws ClassCastException.
     */
    public void injectMembers() {
        if (!injected) {
            injected = true;

            ((SuperEntryPoint) generatedComponent())
                    .inject(((SuperActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
