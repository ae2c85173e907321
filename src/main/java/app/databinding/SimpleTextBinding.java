/*
 * Abstract data binding base for a container with one title text view. An assistant card and an
 * assistant action handler serve as variables, and both stay null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AssistantCard;

public abstract class SimpleTextBinding extends ViewDataBinding {

	public final LinearLayout container;
	public final TextView titleText;
	public AssistantCard adapterHolder;
	public AssistantUserActionsHandler stateModel;

	public SimpleTextBinding(Object component, View root, int localFieldCount, LinearLayout container, TextView titleText) {
		super(component, root, localFieldCount);
		this.container = container;
		this.titleText = titleText;
	}
}
