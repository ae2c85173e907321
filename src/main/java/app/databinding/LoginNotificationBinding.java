/*
 * Holds direct references to the views of one sign-in step and leaves all binding logic to a
 * concrete subclass. A subclass constructor passes each view in, and this constructor stores them
 * after ViewDataBinding has set up the root and its observed-field slots. The view model and
 * fragment variables live here as plain fields. The abstract setters let the subclass decide which
 * dirty bits a new value sets and when the views are rebound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextInputEditText;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.advodroid.login.authentication.fragments.LoginNotificationFragment;

import app.login.binding.LoginStepViewModel;

/**
 * Base for login_notification_fragment: one step of the sign-in flow with its logo, texts, up to
 * three inputs, a checkbox and two buttons. Bound to the step's view model and the fragment that
 * handles its clicks.
 */
public abstract class LoginNotificationBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so a view reference never changes for the life of the
     * binding; only what the views show can be rebound.
     */
    public final CoordinatorLayout rootLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final AutoDecodeTextView messageText;
    public final ImageView logoImage;
    public final AutoDecodeButton primaryButton;
    public final AutoDecodeButton secondaryButton;
    public final AutoDecodeTextView descriptionText;
    public final LinearLayout notificationLayout;
    public final AutoDecodeTextView titleText;
    public final AutoDecodeTextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final AppCompatCheckBox rememberCheckBox;
    public final LinearLayout tertiaryLayout;
    public final TextView textView;
    public final ScrollView scrollView;
    public final AutoDecodeTextInputEditText confirmInput;
    public final TextInputLayout confirmLayout;
    /**
     * Public and not final: assigning this field directly only stores the reference and has no
     * side effects, so it does not mark anything for rebinding.
     */
    public LoginStepViewModel mViewModel;
    /**
     * Same as mViewModel: a direct assignment only stores the reference.
     */
    public LoginNotificationFragment mNotificationFragment;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged and fixes how many observable slots a
     * subclass may register. Each view argument is stored as passed, with no null check, so a null
     * argument leaves that field null.
     */
    public LoginNotificationBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout rootLayout, TextInputEditText emailInput, TextInputLayout emailLayout, AutoDecodeTextView messageText, ImageView logoImage, AutoDecodeButton primaryButton, AutoDecodeButton secondaryButton, AutoDecodeTextView descriptionText, LinearLayout notificationLayout, AutoDecodeTextView titleText, AutoDecodeTextInputEditText passwordInput, TextInputLayout passwordLayout, AppCompatCheckBox rememberCheckBox, LinearLayout tertiaryLayout, TextView textView, ScrollView scrollView, AutoDecodeTextInputEditText confirmInput, TextInputLayout confirmLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.messageText = messageText;
        this.logoImage = logoImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.descriptionText = descriptionText;
        this.notificationLayout = notificationLayout;
        this.titleText = titleText;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.rememberCheckBox = rememberCheckBox;
        this.tertiaryLayout = tertiaryLayout;
        this.textView = textView;
        this.scrollView = scrollView;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
    }

    /**
     * This class has no body for it, so storing the value and any rebind request come only from
     * the subclass's implementation.
     */
    public abstract void setViewModel(LoginStepViewModel viewModel);

    /**
     * Abstract like setViewModel; this class itself never writes mNotificationFragment.
     */
    public abstract void setNotificationFragment(LoginNotificationFragment notificationFragment);
}
