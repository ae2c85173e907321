/*
 * Holds the views of an identity-entry step: a coordinator root, a title, an identity EditText
 * inside a TextInputLayout, a forgot text, a submit button, two LinearLayouts and a guideline. A
 * ButtonViewModel and a PasswordLoginIdentityFragment are assigned through abstract setters.
 * getViewModel returns the stored view model directly, with no copy or check.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment;

import app.auth.viewmodel.ButtonViewModel;

public abstract class PasswordLoginBinding extends ViewDataBinding {
  public final CoordinatorLayout rootLayout;
  public final Button submitButton;
  public final TextView titleText;
  public final Guideline guideline;
  public final TextView forgotText;
  public final EditText identityInput;
  public final LinearLayout formLayout;
  public final LinearLayout actionLayout;
  public final TextInputLayout identityLayout;
  public ButtonViewModel viewModel;
  public PasswordLoginIdentityFragment fragment;
  /**
   * Two LinearLayouts and three TextViews, including forgotText, share types, so the argument
   * order must follow the field assignments below.
   */
  public PasswordLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout rootLayout, Button submitButton, TextView titleText, Guideline guideline,
      TextView forgotText, EditText identityInput, LinearLayout formLayout,
      LinearLayout actionLayout, TextInputLayout identityLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.guideline = guideline;
    this.forgotText = forgotText;
    this.identityInput = identityInput;
    this.formLayout = formLayout;
    this.actionLayout = actionLayout;
    this.identityLayout = identityLayout;
  }

  public abstract void setViewModel(ButtonViewModel viewModel);

  public abstract void setFragment(PasswordLoginIdentityFragment fragment);

  /**
   * Null until a view model has been stored in the field.
   */
  public ButtonViewModel getViewModel() {
    return viewModel;
  }
}
