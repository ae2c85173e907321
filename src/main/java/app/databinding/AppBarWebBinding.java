/*
 * Holds typed references to every view of a web-content screen layout, from the app bar and the
 * included toolbar card down to two web views, a progress bar, a placeholder and the error and
 * bottom containers. It also holds two bindable variables, a feed item view model and a content
 * state. Concrete subclasses implement the two abstract setters that feed those variables into the
 * layout.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.customviews.FeedItemActions;
import app.feedbinding.FeedItemViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.weldatra.advodroid.customviews.NestedWebView;

public abstract class AppBarWebBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  /**
   * toolbarBinding is itself a binding object for an included layout, so that layout's views are
   * reached through it rather than through fields of this class.
   */
  @NonNull
  public final LikeCardBinding toolbarBinding;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final WebView webView;

  @NonNull
  public final View placeholder;

  @NonNull
  public final NestedWebView nestedWebView;

  @Bindable
  public FeedItemViewModel mWebViewModel;

  @Bindable
  public FeedItemActions mContentState;

  public AppBarWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LikeCardBinding toolbarBinding, RelativeLayout container,
      LinearLayout errorContainer, CoordinatorLayout coordinator, ProgressBar progress,
      LinearLayout bottomContainer, WebView webView, View placeholder,
      NestedWebView nestedWebView) {
    // Passing the local field count to ViewDataBinding lets the base class size its table of
    // observed objects. The view arguments are stored as given, and the @NonNull annotations
    // require each of them to be present.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbarBinding = toolbarBinding;
    this.container = container;
    this.errorContainer = errorContainer;
    this.coordinator = coordinator;
    this.progress = progress;
    this.bottomContainer = bottomContainer;
    this.webView = webView;
    this.placeholder = placeholder;
    this.nestedWebView = nestedWebView;
  }

  public abstract void setWebViewModel(@Nullable FeedItemViewModel webViewModel);

  public abstract void setContentState(@Nullable FeedItemActions contentState);
}
