/*
 * Abstract data binding base for a tabbed carousel card. It holds three included sections for
 * attribution, text and actions, then a frame, a content layout, a title, a TabLayout and a
 * measured view pager. Its variables match those of the other feed cards: the carousel card, click
 * handler, feed item, actions value and adapter position.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.customviews.MeasuredViewPager;

import app.customviews.FeedItemActions;
import app.feed.cards.CarouselCard;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;

public abstract class TabPagerBinding extends ViewDataBinding {

	/**
	 * Included layouts arrive as their own bindings; the attribution and text sections use the
	 * same binding types as the video card.
	 */
	public final AutoDecodeBinding2 attributionSection;
	public final LikeCardBinding textSection;
	public final FeedBindingBase actionSection;
	public final FrameLayout frameContainer;
	public final LinearLayout contentLayout;
	public final TextView titleText;
	public final TabLayout tabLayout;
	public final MeasuredViewPager viewPager;
	public CarouselCard tabItem;
	public FeedCardClickHandler clickHandler;
	public FeedItemViewModel feedItem;
	public FeedItemActions articleText;
	/**
	 * A plain int, so it reads 0 until set.
	 */
	public int position;

	public TabPagerBinding(Object component, View root, int localFieldCount, AutoDecodeBinding2 attributionSection, LikeCardBinding textSection, FeedBindingBase actionSection, FrameLayout frameContainer, LinearLayout contentLayout, TextView titleText, TabLayout tabLayout, MeasuredViewPager viewPager) {
		super(component, root, localFieldCount);
		this.attributionSection = attributionSection;
		this.textSection = textSection;
		this.actionSection = actionSection;
		this.frameContainer = frameContainer;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}
}
