/*
 * Exposes the views of a registration form: a rememberMe checkbox, a LinearLayout container, an
 * AutoDecodeButton submit button and a message text. It binds a LoginButtonState view model and an
 * SSORegistrationFragment, and subclasses implement both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.login.authentication.fragments.SSORegistrationFragment;

import app.login.binding.LoginButtonState;

public abstract class SsoRegistrationBinding extends ViewDataBinding {
    public final AppCompatCheckBox rememberMe;
    public final LinearLayout container;
    public final AutoDecodeButton submitButton;
    public final TextView messageText;
    public LoginButtonState mViewModel;
    public SSORegistrationFragment mFragment;

    /**
     * The four views are stored unchanged, in the same order as the parameters.
     */
    public SsoRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatCheckBox rememberMe, LinearLayout container,
                                  AutoDecodeButton submitButton, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rememberMe = rememberMe;
        this.container = container;
        this.submitButton = submitButton;
        this.messageText = messageText;
    }

    public abstract void setViewModel(LoginButtonState viewModel);

    public abstract void setFragment(SSORegistrationFragment fragment);

}
