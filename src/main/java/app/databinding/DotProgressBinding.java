/*
 * Abstract binding for a progress layout: it stores an included avatar binding and a dot progress
 * view, and exposes a message and a boxed count as variables for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.assistant.DotProgressView;

import assistant.model.AssistantMessage;

public abstract class DotProgressBinding extends ViewDataBinding {
	
	public final AssistantAvatarBinding progressBar;
	public final DotProgressView dotProgress;
	// variables
	public AssistantMessage tagViewModel;
	/**
	 * Boxed, so it can be null before a value is set.
	 */
	public Integer count;
	
	public DotProgressBinding( Object _bindingComponent, View _root, int _localFieldCount,
	                           AssistantAvatarBinding progressBar, DotProgressView dotProgress ) {
		super( _bindingComponent, _root, _localFieldCount );
		this.progressBar = progressBar;
		this.dotProgress = dotProgress;
	}
}
