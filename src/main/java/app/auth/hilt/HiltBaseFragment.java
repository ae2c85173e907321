/*
 * Gives a fragment Hilt injection through a component manager, a wrapped context and explicit
 * member injection. On attach, initContextWrapper wraps the host context once and calls inject,
 * which casts the component to PasswordLoginFragmentComponent and fills this object's fields as a
 * PasswordLoginIdentityFragment. The component manager is created lazily under double-checked
 * locking on lock. getContext returns the wrapper, so it is null until onAttach runs. Layout
 * inflaters and the view-model factory are routed through the same component.
 */
package app.auth.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment;
import com.weldatra.advodroid.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * The field is volatile so that the unsynchronized first read in componentManager sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object lock = new Object();
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                // The second check inside the lock makes sure that two threads racing past the
                // first check create only one manager.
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

    public final void initContextWrapper() {
        // contextWrapper also serves as the done flag, so repeated onAttach calls neither rewrap
        // the context nor inject again.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }
    /** Injects PasswordLoginIdentityFragment members once. **/
    public void inject() {
        if (!injected) {
            // The flag is set before injecting. The cast to injectFragment's parameter only
            // succeeds when this object really is a PasswordLoginIdentityFragment.
            injected = true;
            ((PasswordLoginFragmentComponent) generatedComponent())
                    .injectFragment(UnsafeCasts.<PasswordLoginIdentityFragment>unsafeCast(
                    this));

        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // This returns null before onAttach has built the wrapper.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that Hilt view models can be built from this
        // fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is wrapped again so that views inflated from it see the component-aware
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // This rejects a second attach to a different activity, because the wrapper and the
        // injected members belong to the first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");
        initContextWrapper();
    }
}
