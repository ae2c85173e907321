/*
 * Hilt base for MultiTenantLoginActivity. It injects the activity's members once a context is
 * available, builds its activity component lazily, and wraps the default view model factory with
 * Hilt's. It also holds the New Relic trace object and reports each start and stop to
 * ApplicationStateMonitor after the framework callback has run.
 */
package d.u.a.m1.login.hilt;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class for MultiTenantLoginActivity; also reports start and stop to New Relic.
 */
@Instrumented
public abstract class BaseHiltLoginActivity extends AppCompatActivity implements GeneratedComponentManagerHolder , TraceFieldInterface {

    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /*
     * Trace object assigned by New Relic through _nr_setTrace.
     */
    public Trace trace;

    public BaseHiltLoginActivity() {
        // Registering in the constructor puts the listener in place before onCreate, where
        // ComponentActivity signals that a context is available.
        registerInjector();
    }

    public final void registerInjector() {
        // Inject once a context becomes available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Same double-checked locking as the fragment base: the volatile field makes the fast path
        // safe, and the locked recheck stops a second manager from being built.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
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
        // Wrap the default factory with Hilt's view model factory
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the component manager for this activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the members of MultiTenantLoginActivity once.
     */
    public void inject() {
        if (!injected) {
            // injected is set first, so the listener or any later call injects at most once;
            // generatedComponent builds the component manager on first use, and the cast requires
            // this object to be a MultiTenantLoginActivity.
            injected = true;
            ((LoginActivityEntryPoint) generatedComponent())
                    .injectLoginActivity((MultiTenantLoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception e) {   }
    }

    /*
     * Report start and stop of the Activity to the New Relic agent.
     */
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
