/*
 * Exposes the views of a sign-in and registration form. These are email and password inputs with
 * their TextInputLayouts; login, sign-up and register buttons; a remember checkbox;
 * forgot-password, terms, error and hint texts; and containers for the social, button and checkbox
 * sections. A SignInFormViewModel and a LoginRegistrationFragment are held as variables set
 * through abstract setters. getViewModel returns the stored field directly. The constructor only
 * copies the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextInputEditText;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;

import app.login.binding.SignInFormViewModel;

public abstract class LoginRegistrationBinding extends ViewDataBinding {
  public final ImageButton closeButton;
  public final AutoDecodeTextInputEditText emailInput;
  public final AutoDecodeButton loginButton;
  public final LinearLayout socialLayout;
  public final ConstraintLayout formLayout;
  public final TextInputLayout emailLayout;
  public final AutoDecodeTextView forgotText;
  public final AutoDecodeButton signUpButton;
  public final RelativeLayout bottomLayout;
  public final AutoDecodeButton registerButton;
  public final AutoDecodeTextInputEditText passwordInput;
  public final AutoDecodeTextView termsText;
  public final LinearLayout emailContainer;
  public final LinearLayout buttonContainer;
  public final TextInputLayout passwordLayout;
  public final AppCompatCheckBox rememberCheck;
  public final LinearLayout checkContainer;
  public final TextView errorText;
  public final TextView hintText;
  /**
   * Public fields, so writing one directly skips the concrete setter's work.
   */
  public SignInFormViewModel viewModel;
  public LoginRegistrationFragment fragment;
  /**
   * Many arguments share a type: three AutoDecodeButtons, two input fields, two TextInputLayouts,
   * two AutoDecodeTextViews and four LinearLayouts. A swapped argument still compiles but attaches
   * the wrong view, so the order must match the assignments below.
   */
  public LoginRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, AutoDecodeTextInputEditText emailInput, AutoDecodeButton loginButton,
      LinearLayout socialLayout, ConstraintLayout formLayout, TextInputLayout emailLayout,
      AutoDecodeTextView forgotText, AutoDecodeButton signUpButton, RelativeLayout bottomLayout,
      AutoDecodeButton registerButton, AutoDecodeTextInputEditText passwordInput,
      AutoDecodeTextView termsText, LinearLayout emailContainer, LinearLayout buttonContainer,
      TextInputLayout passwordLayout, AppCompatCheckBox rememberCheck, LinearLayout checkContainer,
      TextView errorText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.emailInput = emailInput;
    this.loginButton = loginButton;
    this.socialLayout = socialLayout;
    this.formLayout = formLayout;
    this.emailLayout = emailLayout;
    this.forgotText = forgotText;
    this.signUpButton = signUpButton;
    this.bottomLayout = bottomLayout;
    this.registerButton = registerButton;
    this.passwordInput = passwordInput;
    this.termsText = termsText;
    this.emailContainer = emailContainer;
    this.buttonContainer = buttonContainer;
    this.passwordLayout = passwordLayout;
    this.rememberCheck = rememberCheck;
    this.checkContainer = checkContainer;
    this.errorText = errorText;
    this.hintText = hintText;
  }

  public abstract void setViewModel(SignInFormViewModel viewModel);

  public abstract void setFragment(LoginRegistrationFragment fragment);

  /**
   * Returns the field as is, so it is null until a view model has been stored there.
   */
  public SignInFormViewModel getViewModel() {
    return viewModel;
  }
}
