/*
 * Abstract data binding base for a login and registration form. It holds twenty-two views as final
 * fields, among them an email EditText, a TextInputLayout for the password, two buttons and
 * several AutoDecode text views. A form model and the hosting fragment serve as variables. A
 * concrete subclass must implement both setters, and the getter only returns the stored model. The
 * fragment has no getter, so callers read it through the public field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.advodroid.login.multitenant.fragments.MultitenantLoginRegistrationFragment;

import d.u.a.m1.login.form.LoginFormModel;

public abstract class LoginRegistrationBinding2 extends ViewDataBinding {

	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView passwordLabel;
	public final TextView forgotLabel;
	public final AutoDecodeTextView emailHint;
	public final EditText emailInput;
	public final AutoDecodeButton loginButton;
	public final LinearLayout formLayout;
	public final TextInputLayout passwordLayout;
	public final AutoDecodeTextView passwordHint;
	public final RelativeLayout socialLayout;
	public final AutoDecodeTextView socialHint;
	public final TextView orText;
	public final TextView orHint;
	public final LinearLayout signupLayout;
	public final AutoDecodeTextView signupHint;
	public final RelativeLayout footerLayout;
	public final AutoDecodeButton signupButton;
	public final View divider;
	public final ScrollView scrollView;
	public final AutoDecodeTextView footerText;
	public final View spacer;
	public MultitenantLoginRegistrationFragment fragment;
	public LoginFormModel viewModel;

	/**
	 * Stores each view argument in the field of the same name; nothing is inflated or checked, so
	 * null views pass straight through.
	 */
	public LoginRegistrationBinding2(Object component, View root, int localFieldCount, TextView titleText, TextView subtitleText, TextView passwordLabel, TextView forgotLabel, AutoDecodeTextView emailHint, EditText emailInput, AutoDecodeButton loginButton, LinearLayout formLayout, TextInputLayout passwordLayout, AutoDecodeTextView passwordHint, RelativeLayout socialLayout, AutoDecodeTextView socialHint, TextView orText, TextView orHint, LinearLayout signupLayout, AutoDecodeTextView signupHint, RelativeLayout footerLayout, AutoDecodeButton signupButton, View divider, ScrollView scrollView, AutoDecodeTextView footerText, View spacer) {
		super(component, root, localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.passwordLabel = passwordLabel;
		this.forgotLabel = forgotLabel;
		this.emailHint = emailHint;
		this.emailInput = emailInput;
		this.loginButton = loginButton;
		this.formLayout = formLayout;
		this.passwordLayout = passwordLayout;
		this.passwordHint = passwordHint;
		this.socialLayout = socialLayout;
		this.socialHint = socialHint;
		this.orText = orText;
		this.orHint = orHint;
		this.signupLayout = signupLayout;
		this.signupHint = signupHint;
		this.footerLayout = footerLayout;
		this.signupButton = signupButton;
		this.divider = divider;
		this.scrollView = scrollView;
		this.footerText = footerText;
		this.spacer = spacer;
	}

	/**
	 * Returns the model last stored in the field, or null before any assignment.
	 */
	public LoginFormModel getViewModel() {
		return viewModel;
	}

	/**
	 * Left to the subclass; this base class never writes viewModel itself.
	 */
	public abstract void setViewModel(LoginFormModel viewModel);

	/**
	 * Also left to the subclass; no field is written here.
	 */
	public abstract void setFragment(MultitenantLoginRegistrationFragment fragment);
}
