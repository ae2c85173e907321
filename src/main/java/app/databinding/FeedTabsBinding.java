/*
 * Holds the views of a tabbed feed screen: an avatar, a name text, a divider, a TabLayout and a
 * TouchSafeViewPager. It also holds a nested LikeCardBinding and three variables, a Feed, a
 * FeedItemViewModel and a FeedItemActions. Each variable has an abstract setter that a concrete
 * subclass implements, and the constructor only stores the views it is handed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customviews.TouchSafeViewPager;

import app.customviews.FeedItemActions;
import app.feedbinding.FeedItemViewModel;

public abstract class FeedTabsBinding extends ViewDataBinding {
  public final ImageView avatar;
  /**
   * This is a binding rather than a view, so the views of that nested layout are reached through
   * this object.
   */
  public final LikeCardBinding toolbar;
  public final TextView nameText;
  public final View divider;
  public final TabLayout tabLayout;
  public final TouchSafeViewPager viewPager;
  /**
   * Plain public fields that start as null; assigning one directly does not call its setter.
   */
  public Feed feed;
  public FeedItemViewModel contentModel;
  public FeedItemActions tabsModel;
  public FeedTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, LikeCardBinding toolbar, TextView nameText, View divider,
      TabLayout tabLayout, TouchSafeViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.toolbar = toolbar;
    this.nameText = nameText;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setFeed(Feed feed);

  public abstract void setContentModel(FeedItemViewModel contentModel);

  public abstract void setTabsModel(FeedItemActions tabsModel);
}
