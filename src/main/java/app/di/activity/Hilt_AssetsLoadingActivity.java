/*
 * Base class for AssetsLoadingActivity that injects its fields from Hilt's activity component and
 * reports start and stop events to the New Relic ApplicationStateMonitor. The constructor
 * registers a context-available listener. When creation makes the context available, injectMembers
 * builds the ActivityComponentManager on first use, casts its component to AssetsLoadingEntryPoint
 * and injects the activity once. The lock and the volatile manager field together ensure only one
 * manager is ever stored.
 */
package app.di.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.weldatra.advodroid.activity.AssetsLoadingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_AssetsLoadingActivity extends AppCompatActivity implements GeneratedComponentManagerHolder,TraceFieldInterface {

    public boolean injected = false;
    public final Object lock = new Object();
    /**
     * Volatile so that a thread which reads a non-null manager outside the lock also sees it fully
     * constructed.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public Trace trace;

    /**
     * Registering in the constructor puts the listener in place before onCreate dispatches context
     * availability. Injected fields are therefore set once a subclass's call to super.onCreate
     * returns.
     */
    public Hilt_AssetsLoadingActivity() {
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
     * The injected flag turns every call after the first into a no-op, so a repeated context
     * callback cannot inject twice.
     */
    public void injectMembers() {
        if (!injected) {
            injected = true;

            ((AssetsLoadingEntryPoint) generatedComponent())
                    .inject(((AssetsLoadingActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
