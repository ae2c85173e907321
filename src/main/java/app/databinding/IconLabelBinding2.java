/*
 * Abstract data-binding base that holds final references to an icon image view and a text label,
 * both set once in the constructor after the ViewDataBinding superclass is initialized.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding2 extends ViewDataBinding {
  public final AppCompatImageView mIcon;

  public final TextView mLabel;

  public IconLabelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIcon = icon;
    this.mLabel = label;
  }
}
