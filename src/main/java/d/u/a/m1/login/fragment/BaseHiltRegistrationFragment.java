/*
 * Hilt base for MultitenantLoginRegistrationFragment: it lazily builds a fragment component
 * manager, wraps the context, the layout inflater and the view model factory with Hilt's, and
 * injects members once on attach. Both onAttach overloads lead to initContextWrapper, which
 * creates the wrapper and injects only on the first call. After that, getContext returns the
 * wrapper.
 */
package d.u.a.m1.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.multitenant.fragments.MultitenantLoginRegistrationFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltRegistrationFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    public ContextWrapper hiltContextWrapper;
    /**
     * volatile lets the unlocked null check in componentManager see a fully built manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final  FragmentComponentManager componentManager() {
        // Double-checked locking: the first check skips the lock once the manager exists, and the
        // second stops two threads that both saw null from each creating a manager.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /** Creates the {@link FragmentComponentManager} for this fragment. */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Called from the {@link #onAttach} methods below to create the context wrapper and inject. */
    public final void initContextWrapper() {
        if (hiltContextWrapper == null) {
            // super.getContext() is needed because this class's getContext returns the wrapper,
            // which is still null at this point.
            hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    /**
     * Injects the members of MultitenantLoginRegistrationFragment once.
     */
    public void inject() {
        if (!injected) {
            // The flag is set before the call, so a nested inject during injection returns at
            // once; the cast throws ClassCastException if the running fragment is not a
            // MultitenantLoginRegistrationFragment.
            injected = true;
            ((RegistrationFragmentEntryPoint) generatedComponent()).injectRegistrationFragment((MultitenantLoginRegistrationFragment) UnsafeCasts.<Object>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the Hilt context wrapper, which stays null until the fragment is attached.
     */
    @Override
    public Context getContext() {
        return hiltContextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrap the default factory with Hilt's view model factory
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
    }

    /**
     * A new wrapper is built around the default inflater on every call, unlike the context
     * wrapper, which is kept.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflate with a Hilt context wrapper around the default inflater
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
                super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.hiltContextWrapper;
        // An existing wrapper must belong to this same activity; reattaching to a different
        // activity fails the check, since the injected members were resolved for the first one.
        Preconditions.checkState(
                hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContextWrapper();
    }
}
