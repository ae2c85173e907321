/*
 * Abstract data binding base with no view fields, only a reaction view model variable for a
 * subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feed.viewmodel.ReactionViewModel;

public abstract class SingleHolderBinding extends ViewDataBinding {

	public ReactionViewModel viewModel;

	public SingleHolderBinding(Object component, View root, int localFieldCount) {
		super(component, root, localFieldCount);
	}
}
