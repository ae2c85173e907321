/*
 * Fragment base that wires Hilt field injection into the fragment lifecycle. On attach it wraps
 * the host context with FragmentComponentManager, then injects members once through the generated
 * component. That component is created lazily and guarded for use across threads. getContext and
 * the layout inflater both hand out Hilt-wrapped contexts.
 */
package app.ui.widget.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.ui.base.BaseContentListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager(
) {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock, so two threads racing here still create only one
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    public FragmentComponentManager createComponentManager(
) {
        return new FragmentComponentManager(this);
    }

    /**
     * Runs from both onAttach overloads. Only the first call, while the wrapper is still null,
     * builds it and triggers injection.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }
    public void inject(
) {
        // The injected flag turns repeated calls into no-ops. The cast means injection succeeds
        // only when this instance is a BaseContentListFragment.
        if (!injected) {
            injected = true;
            ((ContentListFragmentEntryPoint) generatedComponent()).injectMembers(UnsafeCasts.<BaseContentListFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent(
) {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext(
) {
        // Returns null until onAttach has built the wrapper.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
) {
        // Wraps the default factory with Hilt's, so view models can receive Hilt bindings.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        boolean isValidHiltContext =
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        // A wrapper left from an earlier attach must belong to the same activity. Reattaching to a
        // different activity fails this check.
        Preconditions.checkState(isValidHiltContext,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        initContextWrapper();
    }
}
