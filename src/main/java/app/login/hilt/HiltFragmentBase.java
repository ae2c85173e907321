/*
 * Wires Hilt injection into a fragment. Each onAttach overload calls initContextWrapper, which
 * wraps the host context and injects once through LoginRegistrationComponent. The
 * FragmentComponentManager behind that component is built lazily, once. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory then route through Hilt wrappers, so
 * inflated views and view models can reach the fragment's component.
 */
package app.login.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase extends BaseFragment
        implements GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;

    /**
     * Declared volatile so that the unlocked null check in componentManager() sees a fully built
     * manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Return the {@link FragmentComponentManager}.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both passed the outer check from each creating a
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden to create a component manager for
     * use cases other than the default.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * <strong>DO NOT USE THIS METHOD DIRECTLY</strong>. This creates a {@link ContextWrapper} and
     * immediately calls generated injection code. The only time you may want to call this is in
     * custom implementations of {@link #onAttach}.
     */
    public final void initContextWrapper() {
        // The null check means the wrapper is built, and injectFragment called, only on the first
        // attach, even when both onAttach overloads run.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectFragment();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is allowed only to the same activity; if an existing wrapper resolves to
        // a different activity, checkState throws with the message below.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
    }

    public void injectFragment() {
        // The flag is set before inject runs, so each instance is injected at most once. The cast
        // requires the generated component to implement LoginRegistrationComponent.
        if (!injected) {
            injected = true;
            ((LoginRegistrationComponent) generatedComponent())
                    .inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null until initContextWrapper has set the wrapper during onAttach.
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate that Hilt's fragment factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
