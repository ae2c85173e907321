/*
 * Attaches the landing fragment to the Hilt fragment component. When the host context is first
 * wrapped during onAttach, it runs a one-time member injection through LandingFragmentEntryPoint,
 * using a component that componentManager() creates lazily under a lock. Inflated layouts and the
 * default view-model factory are routed through Hilt helpers so they can reach the component. The
 * class also keeps a New Relic trace supplied through TraceFieldInterface.
 */
package app.assistant.landing;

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
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class LandingFragmentBase extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Stays null before the first onAttach, and getContext() returns it, so no context is reported
     * until the fragment is attached.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile, so a manager written under the lock is visible to the unlocked read in
     * componentManager().
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Set the first time injectFragment runs; a later call from either onAttach overload then
     * skips injection.
     */
    public boolean injected = false;

    public Trace trace;

    public final FragmentComponentManager componentManager() {
        // Double-checked: the fast path skips the lock once the manager exists, and the recheck
        // inside the lock stops a second thread from creating another manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Runs at most once, from componentManager(); a subclass can override it to return another
     * manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureContext() {
        // Wrapping and injecting only while the wrapper is null means that repeated onAttach calls
        // do the work once.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectFragment();
        }
    }

    // Injects the fragment's members only once.
    public void injectFragment() {
        if (!injected) {
            // The flag is set before injecting, so if injection throws it will not run again. The
            // casts expect the concrete fragment to be an AssistantLandingFragment.
            injected = true;
            ((LandingFragmentEntryPoint) generatedComponent()).injectFragment((AssistantLandingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Gives Hilt's helper the platform default factory so view models bound in Hilt's map can
        // be created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The inflater gets a wrapped context as well, so views inflated by this fragment can
        // reach the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be reattached to a different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // When the fragment is reattached to the same activity the wrapper is already set, so
        // nothing more happens here.
        ensureContext();
    }

    /**
     * Stores the New Relic trace for this fragment.
     *
     * @param trace The trace for this fragment
     */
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
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
