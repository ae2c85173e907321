/*
 * Declares the views and variables of a screen with a collapsing app bar, a cover image, a header
 * laid out against four guidelines, a follow button and two toolbars. The constructor only stores
 * the views it is handed. A ChannelItemViewModel and a ChannelFeedActivity reach the layout
 * through the abstract setters, which a concrete subclass implements. All view fields are final,
 * while the two variable fields stay null until something assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;

import app.channel.ui.ChannelItemViewModel;

public abstract class ChannelFeedActivityBinding extends ViewDataBinding {
  public final AppBarLayout appBar;
  public final FrameLayout container;
  public final AppCompatTextView titleText;
  public final AppCompatImageView backButton;
  public final ImageView coverImage;
  public final AppCompatTextView subtitleText;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final Guideline guidelineLeft;
  public final Guideline guidelineRight;
  public final Guideline guidelineTop;
  public final Guideline guidelineBottom;
  public final AppCompatButton followButton;
  public final TextView nameText;
  public final Toolbar toolbar;
  public final Toolbar collapsedToolbar;
  public final ConstraintLayout headerLayout;
  public final AppCompatTextView titleLabel;
  public final AppCompatTextView countLabel;
  /**
   * Both variables are plain public fields, so writing one directly does not call the matching
   * abstract setter below.
   */
  public ChannelItemViewModel viewModel;
  public ChannelFeedActivity activity;
  /**
   * Arguments are copied one to one in declaration order. Swapping two arguments of the same type,
   * such as the four Guidelines, the two Toolbars or the AppCompatTextViews, would still compile
   * but would attach the wrong views.
   */
  public ChannelFeedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout container, AppCompatTextView titleText,
      AppCompatImageView backButton, ImageView coverImage, AppCompatTextView subtitleText,
      CollapsingToolbarLayout collapsingToolbar, Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineTop, Guideline guidelineBottom, AppCompatButton followButton,
      TextView nameText, Toolbar toolbar, Toolbar collapsedToolbar, ConstraintLayout headerLayout,
      AppCompatTextView titleLabel, AppCompatTextView countLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.titleText = titleText;
    this.backButton = backButton;
    this.coverImage = coverImage;
    this.subtitleText = subtitleText;
    this.collapsingToolbar = collapsingToolbar;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.followButton = followButton;
    this.nameText = nameText;
    this.toolbar = toolbar;
    this.collapsedToolbar = collapsedToolbar;
    this.headerLayout = headerLayout;
    this.titleLabel = titleLabel;
    this.countLabel = countLabel;
  }

  /**
   * The concrete binding implements this, so what happens after the value is stored depends on
   * that subclass.
   */
  public abstract void setViewModel(ChannelItemViewModel viewModel);

  public abstract void setActivity(ChannelFeedActivity activity);
}
