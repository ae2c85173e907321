/*
 * Abstract data binding base for a layout with header and caption text views, an icon and a
 * constraint Barrier. A notification item and an action handler serve as variables, and both stay
 * null until a subclass sets them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.NotificationItem;

public abstract class BarrierTextBinding extends ViewDataBinding {

	public final TextView headerText;
	public final Barrier textBarrier;
	public final ImageView icon;
	public final TextView captionText;
	public NotificationItem detailItem;
	public AssistantUserActionsHandler stateModel;

	public BarrierTextBinding(Object component, View root, int localFieldCount, TextView headerText, Barrier textBarrier, ImageView icon, TextView captionText) {
		super(component, root, localFieldCount);
		this.headerText = headerText;
		this.textBarrier = textBarrier;
		this.icon = icon;
		this.captionText = captionText;
	}
}
