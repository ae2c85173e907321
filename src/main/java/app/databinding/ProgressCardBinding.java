/*
 * Abstract data-binding base for a card inside a ConstraintLayout, with a title, an image, a
 * progress bar and left and right icons. The constructor stores all six views as final fields
 * after the ViewDataBinding setup. The poll option view model and the actions handler are plain
 * mutable fields, with no notification logic in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardBinding extends ViewDataBinding {
  public final ConstraintLayout mRoot;

  public final TextView mTitle;

  public final AppCompatImageView mImage;

  public final ProgressBar mProgress;

  public final AppCompatImageView mLeftIcon;

  public final AppCompatImageView mRightIcon;

  public app.assistant.cards.PollOption mViewModel;

  public d.u.a.assistant.AssistantUserActionsHandler mModel;

  public ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView title, AppCompatImageView image, ProgressBar progress,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRoot = root;
    this.mTitle = title;
    this.mImage = image;
    this.mProgress = progress;
    this.mLeftIcon = leftIcon;
    this.mRightIcon = rightIcon;
  }
}
