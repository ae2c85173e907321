/*
 * Abstract data binding base for a toolbar screen. It has an app bar, logo and back images, a text
 * input with a clear button and error text, a submit button and a title. The eleven views are
 * stored as final fields. A profile avatar model is its only variable, which a concrete subclass
 * sets through setLoginItem.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill;

import app.userprofile.avatar.ProfileAvatarModel;

public abstract class LoginToolbarBinding extends ViewDataBinding {

	public final AppBarLayout appBar;
	public final ImageView logoImage;
	public final ConstraintLayout rootLayout;
	public final TextInputEditTextNoAutofill inputField;
	public final ImageView clearButton;
	public final TextInputLayout inputLayout;
	public final Button submitButton;
	public final TextView errorText;
	public final TextView titleText;
	public final Toolbar toolbar;
	public final ImageView backButton;
	public ProfileAvatarModel loginItem;

	/**
	 * Each view parameter is stored as given; the base ViewDataBinding receives only the
	 * component, the root and the slot count.
	 */
	public LoginToolbarBinding(Object component, View root, int localFieldCount, AppBarLayout appBar, ImageView logoImage, ConstraintLayout rootLayout, TextInputEditTextNoAutofill inputField, ImageView clearButton, TextInputLayout inputLayout, Button submitButton, TextView errorText, TextView titleText, Toolbar toolbar, ImageView backButton) {
		super(component, root, localFieldCount);
		this.appBar = appBar;
		this.logoImage = logoImage;
		this.rootLayout = rootLayout;
		this.inputField = inputField;
		this.clearButton = clearButton;
		this.inputLayout = inputLayout;
		this.submitButton = submitButton;
		this.errorText = errorText;
		this.titleText = titleText;
		this.toolbar = toolbar;
		this.backButton = backButton;
	}

	/**
	 * No implementation here; this base never assigns loginItem.
	 */
	public abstract void setLoginItem(ProfileAvatarModel model);
}
