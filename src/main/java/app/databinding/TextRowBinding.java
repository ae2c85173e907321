/*
 * Holds a row of label, value and footer texts inside a LinearLayout. A FragmentManager and a
 * DatePickerCardModel are kept as variables with no setters here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import app.feed.cards.answer.DatePickerCardModel;

public abstract class TextRowBinding extends ViewDataBinding {
  public final LinearLayout container;
  public final TextView labelText;
  public final TextView valueText;
  public final TextView footerText;
  /**
   * Both variables are plain public fields that start as null.
   */
  public FragmentManager fragmentManager;
  public DatePickerCardModel statsModel;
  public TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView labelText, TextView valueText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerText = footerText;
  }
}
