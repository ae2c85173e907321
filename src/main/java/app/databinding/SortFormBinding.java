package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed.cards.SingleChoiceCardModel;

/**
 * Abstract binding for a sort form with a dropdown, save and cancel buttons, a progress bar and a
 * status line.
 */
public abstract class SortFormBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Spinner dropdown;

  public final LinearLayout formContainer;

  public final TextView header;

  public final ProgressBar progress;

  public final Button saveButton;

  public final TextView statusText;

  public SingleChoiceCardModel mSortOption;

  /**
   * The save button comes before the header in this argument list; a subclass must pass arguments
   * in exactly this order.
   */
  public SortFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button saveButton, TextView header, LinearLayout formContainer,
      ProgressBar progress, TextView statusText, Spinner dropdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.header = header;
    this.formContainer = formContainer;
    this.progress = progress;
    this.statusText = statusText;
    this.dropdown = dropdown;
  }
}
