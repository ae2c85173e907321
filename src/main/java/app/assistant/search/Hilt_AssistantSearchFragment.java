/*
 * Hilt base for AssistantSearchFragment. On attach it wraps the host context, creates its
 * FragmentComponentManager once and injects the fragment through
 * AssistantSearchFragment_GeneratedInjector. Afterwards getContext, onGetLayoutInflater and the
 * default view model factory all return Hilt-wrapped objects. A New Relic trace set by the
 * instrumentation is kept in _nr_trace.
 */
package app.assistant.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.weldatra.advodroid.assistantredux.search.AssistantSearchFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_AssistantSearchFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {

    /**
     * Stays null until the first attach, and getContext returns it as is.
     */
    public ContextWrapper componentContext;

    /**
     * The volatile write lets componentManager skip the lock once a manager has been published.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    public Trace _nr_trace;

    public final Object componentLock = new Object();

    /**
     * Flipped before the injector runs, so injection happens at most once for this instance.
     */
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            // A second null check inside the lock keeps two racing threads from building separate
            // managers.
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void attachContextAndInject() {
        // Any later onAttach call finds the context already set and returns without injecting
        // again.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectFragmentIfNeeded();
        }
    }

    public void injectFragmentIfNeeded() {
        if (!injected) {
            injected = true;
            ((AssistantSearchFragment_GeneratedInjector) generatedComponent()).injectAssistantSearchFragment(UnsafeCasts.<AssistantSearchFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The returned factory creates Hilt view models and hands every other request to the
        // framework default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to another activity throws IllegalStateException, since the wrapped context
        // was made for the first one.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        attachContextAndInject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContextAndInject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt over a context wrapped for this fragment, so inflated views see
        // the fragment component's context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void _nr_setTrace(Trace nr_trace) {
        try {
            this._nr_trace = nr_trace;
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
