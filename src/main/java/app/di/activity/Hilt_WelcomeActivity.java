/*
 * Base class for WelcomeActivity that injects its fields from Hilt's activity component and
 * forwards start and stop events to the New Relic ApplicationStateMonitor. The constructor adds a
 * context-available listener that calls injectMembers during creation. That method lazily creates
 * the ActivityComponentManager, casts its component to WelcomeEntryPoint and injects the activity.
 * The injected flag stops a second injection, and the lock keeps the manager to a single instance.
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
import com.weldatra.advodroid.activity.WelcomeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_WelcomeActivity extends AppCompatActivity implements GeneratedComponentManagerHolder,TraceFieldInterface {

    public boolean injected = false;
    public final Object lock = new Object();
    /**
     * Volatile, so the unlocked null check in componentManager never returns a partly built
     * manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public Trace trace;

    public Hilt_WelcomeActivity() {
        // Registration has to happen before onCreate, where the context-available callbacks fire.
        // Fields are then set once a subclass's super.onCreate call returns.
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

    /**
     * Delegates to Hilt's activity factory, which falls back to the superclass factory for view
     * models Hilt does not provide.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void injectMembers() {
        if (!injected) {
            injected = true;

            ((WelcomeEntryPoint) generatedComponent())
                    .inject(((WelcomeActivity) UnsafeCasts.unsafeCast(this)));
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
