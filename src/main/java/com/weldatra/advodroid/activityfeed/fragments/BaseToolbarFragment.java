/*
 * Inflates the layout a subclass names into a data binding, keeps it in viewBinding, and once the
 * host activity exists writes the current program's name into the toolbar the subclass returns.
 * Subclasses supply three things: the layout id, the content view and the toolbar binding. The
 * title comes from the injected ProgramManager, so injection has to happen before
 * onActivityCreated for the first title to appear. Later program switches reach the toolbar
 * through updateUi, either directly or through showLoadingState.
 */
package com.weldatra.advodroid.activityfeed.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.weldatra.advodroid.model.Program;

import app.assistant2.ProgramManager;
import app.databinding.AppBarBinding;

import javax.inject.Inject;

/**
 * Base of the tab fragments that carry their own toolbar: it inflates the subclass's layout into
 * viewBinding and shows the current program's name in the toolbar the subclass points to.
 */
public abstract class BaseToolbarFragment<B extends ViewDataBinding> extends Fragment {

    /**
     * Null until the fragment is injected; updateUi checks for that and does nothing rather than
     * failing.
     */
    @Inject
    public ProgramManager programDataCacheManager;

    /**
     * Set in onCreateView and null before it, so subclasses can only use it from that point on;
     * its root is the view the fragment returns.
     */
    public B viewBinding;

    /**
     * Resource inflated through DataBindingUtil; it has to be a data-binding layout whose
     * generated binding class matches B.
     */
    public abstract int getLayoutId();

    /**
     * The view that holds the fragment's content, below the toolbar.
     */
    public abstract View getRootView();

    /**
     * May return null, for example before the views exist; updateUi then leaves the title alone.
     */
    public abstract AppBarBinding getToolbarBinding();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here and not in onCreateView so that the subclass's toolbar binding and the
        // injected manager are both in place before the first title is written.
        updateUi();
    }

    /**
     * Shows the current program's name in the toolbar; called again after a program switch.
     */
    public void updateUi() {
        AppBarBinding toolbarBinding = getToolbarBinding();
        // Returning early leaves whatever title is already shown instead of clearing it.
        if (toolbarBinding == null || programDataCacheManager == null) {
            return;
        }
        Program program = programDataCacheManager.getProgram();
        // With no current program the title is set to null, which empties the text.
        toolbarBinding.titleText.setText(program != null ? program.getName() : null);
    }

    /**
     * Called when the content is about to reload, e.g. after a program switch: the toolbar is
     * brought up to date first.
     */
    public void showLoadingState() {
        updateUi();
    }
}
