/*
 * Abstract data binding base for a layout with a container, an avatar, a multi-state view and
 * title and subtitle text views, held as final fields. It also has three variables for a concrete
 * subclass to bind. The constructor only stores the views, and the variables stay null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.ServicesCard;

import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper;
import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class AssistantBinding extends ViewDataBinding {

	public final LinearLayout container;
	public final ImageView avatar;
	public final SCMultiStateView multiStateView;
	public final TextView titleText;
	public final TextView subtitleText;
	public AssistantDataFetcherHelper dataFetcher;
	public ServicesCard sectionItem;
	public AssistantUserActionsHandler stateModel;

	/**
	 * localFieldCount tells the base binding how many observable slots the subclass tracks.
	 */
	public AssistantBinding(Object component, View root, int localFieldCount, LinearLayout container, ImageView avatar, SCMultiStateView multiStateView, TextView titleText, TextView subtitleText) {
		super(component, root, localFieldCount);
		this.container = container;
		this.avatar = avatar;
		this.multiStateView = multiStateView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
}
