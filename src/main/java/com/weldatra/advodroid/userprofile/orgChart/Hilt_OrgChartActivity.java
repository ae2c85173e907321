/*
 * Injects OrgChartActivity's dependencies and reports its start and stop to the tracing agent's
 * ApplicationStateMonitor. The constructor registers a context-available listener, which
 * ComponentActivity fires during its onCreate. As a result, injected fields are set once
 * super.onCreate returns in the subclass. The activity component and the view model factory come
 * from Hilt.
 */
package com.weldatra.advodroid.userprofile.orgChart;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import app.userprofile.orgchart.OrgChartActivityEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_OrgChartActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * The field is null until componentManager first runs, and it is read outside the lock, which
     * is why it is volatile.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_OrgChartActivity() {
        super();
        // The listener is registered in the constructor so it exists before onCreate, the point at
        // which it is invoked.
        addInjectionListener();
    }

    public final void addInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The manager is created lazily under componentLock; the volatile field and repeated null
        // check yield one manager even with concurrent first calls.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag limits injection to one run per instance.
        if (!injected) {
            injected = true;
            ((OrgChartActivityEntryPoint) generatedComponent()).injectOrgChartActivity(
                    (OrgChartActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception ex) { }
    }

    public Trace trace;
    @Override
    public void onStart() {
        super.onStart();
        // Each start and stop is reported to the monitor after the superclass work has run.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
