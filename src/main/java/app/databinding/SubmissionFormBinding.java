/*
 * Holds the views of a content submission form. These are a rich text editor, title and body
 * fields, a tag field, a toolbar, a counter, an attachment list with a preview image, a progress
 * bar, a shimmer layout, an error text and a top divider plus nine separator views. The two
 * bindable variables are a submission handler and a submit-content state, fed through abstract
 * setters that concrete subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.submitcontent.model.SubmitContentState;

import com.even.mricheditor.RichEditorView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;

public abstract class SubmissionFormBinding extends ViewDataBinding {

  @NonNull
  public final RichEditorView editor;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * bodyEdit is an AppCompatEditText while tagEdit is a plain EditText. This class attaches no
   * listeners to either of them.
   */
  @NonNull
  public final AppCompatEditText bodyEdit;

  @NonNull
  public final EditText tagEdit;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView counter;

  @NonNull
  public final RecyclerView attachments;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scroll;

  /**
   * sepOne through sepNine are plain View references, and the layout decides where each one sits.
   */
  @NonNull
  public final View sepOne;

  @NonNull
  public final View sepTwo;

  @NonNull
  public final View sepThree;

  @NonNull
  public final View sepFour;

  /**
   * ShimmerFrameLayout draws a moving shimmer over its children. This class never starts or stops
   * it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final View sepFive;

  @NonNull
  public final View sepSix;

  @NonNull
  public final View sepSeven;

  @NonNull
  public final View sepEight;

  @NonNull
  public final View sepNine;

  @NonNull
  public final TextView errorText;

  @Bindable
  public BaseSubmissionHandler mHandler;

  @Bindable
  public SubmitContentState mViewModel;

  /**
   * Twenty-three views are passed in and stored as given, in the same order as the fields.
   */
  public SubmissionFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RichEditorView editor, AppCompatTextView titleText, AppCompatEditText bodyEdit,
      EditText tagEdit, LinearLayout toolbar, TextView counter, RecyclerView attachments,
      View dividerTop, ImageView preview, ConstraintLayout container, ProgressBar progress,
      ScrollView scroll, View sepOne, View sepTwo, View sepThree, View sepFour,
      ShimmerFrameLayout shimmer, View sepFive, View sepSix, View sepSeven, View sepEight,
      View sepNine, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editor = editor;
    this.titleText = titleText;
    this.bodyEdit = bodyEdit;
    this.tagEdit = tagEdit;
    this.toolbar = toolbar;
    this.counter = counter;
    this.attachments = attachments;
    this.dividerTop = dividerTop;
    this.preview = preview;
    this.container = container;
    this.progress = progress;
    this.scroll = scroll;
    this.sepOne = sepOne;
    this.sepTwo = sepTwo;
    this.sepThree = sepThree;
    this.sepFour = sepFour;
    this.shimmer = shimmer;
    this.sepFive = sepFive;
    this.sepSix = sepSix;
    this.sepSeven = sepSeven;
    this.sepEight = sepEight;
    this.sepNine = sepNine;
    this.errorText = errorText;
  }

  public abstract void setHandler(@Nullable BaseSubmissionHandler handler);

  public abstract void setViewModel(@Nullable SubmitContentState viewModel);
}
