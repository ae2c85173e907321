/*
 * Abstract data binding base for a video feed card. It holds included attribution, text and action
 * sections, a thumbnail that keeps an aspect ratio, a content layout and a progress bar. Its
 * variables are a background image card, the click handler, the feed item, the actions value and
 * the position, matching the variables the other feed cards bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.customviews.FeedItemActions;
import app.feed.cards.BackgroundImageCard;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;

import com.weldatra.advodroid.customviews.AspectRatioImageView;

public abstract class VideoCardBinding extends ViewDataBinding {

	public final AutoDecodeBinding2 attributionSection;
	public final AspectRatioImageView thumbnail;
	public final LikeCardBinding textSection;
	public final FeedBindingBase actionSection;
	public final ConstraintLayout contentLayout;
	public final ProgressBar progressBar;
	public BackgroundImageCard mediaItem;
	public FeedCardClickHandler clickHandler;
	public FeedItemViewModel feedItem;
	public FeedItemActions articleText;
	public int position;

	/**
	 * Views and included bindings are stored as given; nothing is registered for observation here.
	 */
	public VideoCardBinding(Object component, View root, int localFieldCount, AutoDecodeBinding2 attributionSection, AspectRatioImageView thumbnail, LikeCardBinding textSection, FeedBindingBase actionSection, ConstraintLayout contentLayout, ProgressBar progressBar) {
		super(component, root, localFieldCount);
		this.attributionSection = attributionSection;
		this.thumbnail = thumbnail;
		this.textSection = textSection;
		this.actionSection = actionSection;
		this.contentLayout = contentLayout;
		this.progressBar = progressBar;
	}
}
