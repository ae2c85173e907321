/*
 * Holds the views of a program selection screen: title and subtitle, a logo placed between two
 * guidelines, two recycler lists inside a scroll view, a progress bar, an empty-state block, a
 * footer and a hint. Two bindable variables, the program list activity and a sign-out section view
 * model, are set through abstract setters that concrete subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SignOutSection;

import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;

public abstract class ProgramListBinding extends ViewDataBinding {

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ImageView logo;

  /**
   * Guidelines are invisible layout anchors that give other views fixed start and end positions.
   * They draw nothing.
   */
  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView programList;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView hint;

  @Bindable
  public MultitenantProgamListActivity mActivity;

  @Bindable
  public SignOutSection mViewModel;

  /**
   * Each argument is stored as given. The super call hands the observed-field count to
   * ViewDataBinding so that it can track that many observables.
   */
  public ProgramListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, LinearLayout emptyState, ImageView logo,
      Guideline startGuide, Guideline endGuide, ProgressBar progress, RecyclerView programList,
      CoordinatorLayout coordinator, RecyclerView secondaryList, NestedScrollView scrollView,
      TextView footer, TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.emptyState = emptyState;
    this.logo = logo;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.progress = progress;
    this.programList = programList;
    this.coordinator = coordinator;
    this.secondaryList = secondaryList;
    this.scrollView = scrollView;
    this.footer = footer;
    this.hint = hint;
  }

  /**
   * The activity itself is a bindable variable, so the layout's expressions can refer to it
   * directly. Null is allowed.
   */
  public abstract void setActivity(@Nullable MultitenantProgamListActivity activity);

  public abstract void setViewModel(@Nullable SignOutSection viewModel);
}
