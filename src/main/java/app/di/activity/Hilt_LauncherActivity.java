/*
 * Base class for LauncherActivity that wires its fields from Hilt and tells the New Relic
 * ApplicationStateMonitor about starts and stops. A listener added in the constructor calls
 * injectMembers when the context appears during creation. That call obtains the component through
 * a lazily built ActivityComponentManager and passes the activity to LauncherEntryPoint.inject.
 * The manager is created under the lock with a second null check, so concurrent first calls share
 * one instance.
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
import com.weldatra.advodroid.activity.LauncherActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_LauncherActivity extends AppCompatActivity implements GeneratedComponentManagerHolder,TraceFieldInterface {

    public boolean injected = false;
    public final Object lock = new Object();
    public volatile ActivityComponentManager activityComponentManager;
    public Trace trace;

    public Hilt_LauncherActivity() {
        // The listener must exist before onCreate runs, since context availability is dispatched
        // there. Fields are ready after a subclass's super.onCreate call.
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
        // The first null check skips locking once the manager exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two managers.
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

    /**
     * Wraps the default factory so view models Hilt knows about can be created with their
     * dependencies, while other view models go to the superclass factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Sets the flag before injecting, so only the first call reaches LauncherEntryPoint.
     */
    public void injectMembers() {
        if (!injected) {
            injected = true;

            ((LauncherEntryPoint) generatedComponent())
                    .inject(((LauncherActivity) UnsafeCasts.unsafeCast(this)));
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
