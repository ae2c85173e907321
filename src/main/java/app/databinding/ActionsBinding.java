/*
 * Abstract binding for a card layout with seven child views and two bound variables, a click
 * handler and a card model. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding and stores the views. The variables are set only through
 * the abstract setters, which a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed.cards.FeedCard;
import app.feed.click.FeedCardClickHandler;

public abstract class ActionsBinding extends ViewDataBinding {
	
	public final TextView titleText;
	public final TextView subtitleText;
	public final LinearLayout actionsLayout;
	public final TextView timeText;
	public final TextView countText;
	public final ImageView iconImage;
	public final ImageView badgeImage;
	// variables
	public FeedCardClickHandler presenter;
	public FeedCard itemViewModel;
	
	public ActionsBinding( Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
	                       TextView subtitleText, LinearLayout actionsLayout, TextView timeText, TextView countText,
	                       ImageView iconImage, ImageView badgeImage ) {
		super( _bindingComponent, _root, _localFieldCount );
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.actionsLayout = actionsLayout;
		this.timeText = timeText;
		this.countText = countText;
		this.iconImage = iconImage;
		this.badgeImage = badgeImage;
	}
	
	public abstract void setPresenter( FeedCardClickHandler presenter );
	
	public abstract void setItemViewModel( FeedCard itemViewModel );
}
