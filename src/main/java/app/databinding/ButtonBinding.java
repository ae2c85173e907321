/*
 * Holds the button, icon, frame and label views of a button layout, plus a bindable fingerprint
 * action model whose setter concrete subclasses provide.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.auth.viewmodel.FingerprintViewModel;

public abstract class ButtonBinding extends ViewDataBinding {

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView label;

  @Bindable
  public FingerprintViewModel mActionModel;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding, then keeps the
   * four view references as given.
   */
  public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button,
      ImageView icon, FrameLayout frame, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.frame = frame;
    this.label = label;
  }

  public abstract void setActionModel(@Nullable FingerprintViewModel actionModel);
}
