/*
 * Base fragment that gives a likes list fragment a Hilt component context and injects its fields
 * on attach. Both onAttach overloads lead to ensureContextWrapper, which creates the wrapper once
 * and runs inject. The injected flag limits field injection to a single run.
 */
package app.likes.di;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.weldatra.advodroid.contentlists.fragment.LikesListFragment;
import com.weldatra.advodroid.ui.base.BaseContentListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltLikesListFragment extends BaseContentListFragment {
    public ContextWrapper componentContext;

    public boolean injected = false;

    /**
     * Only the first attach builds the wrapper and injects; later calls find componentContext
     * already set and return.
     */
    private void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((LikesListFragmentComponent) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent())
                    .inject(UnsafeCasts.<LikesListFragment>unsafeCast(this));
        }
    }

    /**
     * Returns null before the first onAttach, since componentContext is assigned only there.
     */
    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
    }

    /**
     * Wraps the inflater so that views inflated by this fragment see the component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Fails with the message below when a second attach brings an activity other than the one the
     * existing wrapper belongs to.
     */
    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained.");
        ensureContextWrapper();
    }
}
