/*
 * Lazily builds a dependency-injection component manager for a bottom-sheet fragment and injects
 * the fragment once, on its first attach. `componentManager` creates the manager at most once,
 * using a volatile field and a lock. Either `onAttach` overload calls `ensureContextWrapper`,
 * which wraps the base context and triggers `injectFragment`. `getContext` and the layout inflater
 * hand out wrapped contexts so inflated views resolve dependencies through this fragment's
 * component.
 */
package com.weldatra.advodroid.submitcontent.submitprefrences;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.submit.sheet.PreferenceSheetComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SubmitPreferenceBottomSheet
        extends BottomSheetDialogFragment
        implements GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // The first null check skips locking once the manager exists. The second check, inside the
        // lock, stops two threads from each creating one. The volatile field makes the finished
        // manager visible to other threads.
        if (fragmentComponentManager == null) {
            synchronized (lock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Runs on every attach, but wraps and injects only when no wrapper exists yet, so later
     * attaches keep the first wrapper.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectFragment();
        }
    }

    public void injectFragment() {
        // The `injected` flag keeps injection to a single pass even if this is called again.
        if (!injected) {
            injected = true;
            ((PreferenceSheetComponent) generatedComponent()).inject(
                    UnsafeCasts.<SubmitPreferenceBottomSheet>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before the first `onAttach`, because the wrapper is only created there.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models obtained from this fragment use the
        // injection-aware factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater wraps the superclass inflater's context, so inflated views see this
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes when nothing is wrapped yet or when the wrapper's activity is this same activity.
        // Attaching to a different activity fails the check and throws.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
    }
}
