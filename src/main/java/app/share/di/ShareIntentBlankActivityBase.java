/*
 * Gives ShareIntentBlankActivity its Hilt wiring and its New Relic hooks. The constructor
 * registers a context-available listener, so injection runs once the activity receives its
 * context. Injection goes through componentManager(), which lazily builds a single
 * ActivityComponentManager. The component it returns is cast to ShareActivityEntryPoint to inject
 * the activity's fields. onStart and onStop report the activity's start and stop to the New Relic
 * application state monitor.
 */
package app.share.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class ShareIntentBlankActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public ShareIntentBlankActivityBase() {
        super();
        _init();
    }


    public final void _init() {

        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * Provides the ActivityComponentManager which is used to create the ActivityComponent.
     *
     * @return the ComponentManager used to provide injected dependencies.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the recheck under the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    /**
     * This creates a new component manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            // The flag is set before the call, so a repeated callback on the same instance does
            // not inject the fields a second time.
            injected = true;
            ((ShareActivityEntryPoint) generatedComponent()).injectActivity(UnsafeCasts.<ShareIntentBlankActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is given the superclass factory, so Hilt can supply its own
        // ViewModels while using the default factory as a fallback.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public Trace trace;

    @Override
    public void _nr_setTrace(Trace nr_trace) {
        try {
            // Only stores the trace handed in through the TraceFieldInterface method.
            this.trace = nr_trace;
        } catch (Exception e)
        {
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // super runs first and the monitor is told afterwards; onStop keeps the same order for the
        // stop event.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
