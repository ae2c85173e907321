/*
 * Holds the texts, buttons and flags of one login form step as an observable data-binding model,
 * plus two static helpers that style views for it. Views read state through the getters. The
 * setters for displayed texts and flags call notifyPropertyChanged so bound views refresh, while
 * the button, auth input and flow type setters only store the value. styleEmailField reads the
 * flow type, so setFlowType must run before it for the organisation variant to apply.
 */
package d.u.a.m1.login.form;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.hhe.android.googleplay.R;

import app.web.util.ActionStrings;

import app.ui.colors.UiUtils;

import org.apache.commons.lang3.StringUtils;

public class LoginFormModel extends androidx.databinding.BaseObservable {

    /**
     * The fields are public, so writes that bypass the setters change the value without notifying
     * bound views.
     */
    public ApiButtonModel primaryButton;
    public String primaryButtonText;
    public ApiButtonModel secondaryButton;
    public boolean secondaryVisible;
    public boolean primaryEnabled;
    public String footerText;
    public AuthenticationFlowResponse.Input authInput;
    public String title;
    public String description;
    public String secondaryButtonText;
    /**
     * styleEmailField compares this with "org_lookup" to choose the organisation icon and plain
     * text input.
     */
    public String flowType;
    public String subtitle;
    public String linkText;

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
        // Listeners receive this integer field id, so each notifying setter must keep passing the
        // id its bound views expect for that property.
        notifyPropertyChanged(179);
    }

    /**
     * Like setSecondaryButton, setAuthInput and setFlowType, this stores the value without calling
     * notifyPropertyChanged, so bound views are not told of the change.
     */
    public void setPrimaryButton(ApiButtonModel primaryButton) {
        this.primaryButton = primaryButton;
    }

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    public void setPrimaryButtonText(String primaryButtonText) {
        this.primaryButtonText = primaryButtonText;
        notifyPropertyChanged(22);
    }

    public void setSecondaryButton(ApiButtonModel secondaryButton) {
        this.secondaryButton = secondaryButton;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(52);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(182);
    }

    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    public void setSecondaryButtonText(String secondaryButtonText) {
        this.secondaryButtonText = secondaryButtonText;
        notifyPropertyChanged(23);
    }

    public boolean isSecondaryVisible() {
        return secondaryVisible;
    }

    public void setSecondaryVisible(boolean secondaryVisible) {
        this.secondaryVisible = secondaryVisible;
        notifyPropertyChanged(57);
    }

    public boolean isPrimaryEnabled() {
        return primaryEnabled;
    }

    public void setPrimaryEnabled(boolean primaryEnabled) {
        this.primaryEnabled = primaryEnabled;
        notifyPropertyChanged(59);
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
        notifyPropertyChanged(71);
    }

    public void setAuthInput(AuthenticationFlowResponse.Input authInput) {
        this.authInput = authInput;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getTitle() {
        return title;
    }

    public ApiButtonModel getPrimaryButton() {
        return primaryButton;
    }

    public ApiButtonModel getSecondaryButton() {
        return secondaryButton;
    }

    public AuthenticationFlowResponse.Input getAuthInput() {
        return authInput;
    }

    public String getFlowType() {
        return flowType;
    }

    /**
     * Hiding is immediate with GONE, so the button also gives up its layout space; showing resets
     * alpha to 0 and fades in over 250 ms, so passing true for a button that is already visible
     * replays the fade.
     */
    public static void setButtonVisibility(Button button, boolean show) {
        if (!show) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            //set the alpha back to 0 so we can animate it in
            button.setAlpha(0f);
            button.animate().alpha(1f).setDuration(250).start();
        }

    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(193);
    }

    /**
     * The text the user typed into the lookup field (e-mail or organisation).
     */
    public String getSubtitle() {
        return subtitle;
    }

    public static void styleEmailField(EditText emailField, LinearLayout outerLayout, LoginFormModel formModel) {
        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same resource.
        final Drawable background = ContextCompat.getDrawable(outerLayout.getContext(), R.drawable.transparent_button);
        UiUtils.tintDrawable(background.mutate(), ContextCompat.getColor(emailField.getContext(), R.color.black_20_fade));
        outerLayout.setBackground(background);

        emailField.setImeOptions(EditorInfo.IME_ACTION_DONE);

        Drawable emailDrawable = ContextCompat.getDrawable(outerLayout.getContext(), R.drawable.login_email_editor);
        // The email input type and icon are the defaults; the org_lookup flow swaps in the
        // organisation icon and plain text input, so the keyboard loses its email layout.
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        if (StringUtils.equals(formModel.getFlowType(), "org_lookup")) {
            emailDrawable = ContextCompat.getDrawable(outerLayout.getContext(), R.drawable.login_org_editor);
            emailField.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Tinting happens after the branch, so whichever icon was chosen gets the same fade
        // colour.
        UiUtils.tintDrawable(emailDrawable.mutate(), ContextCompat.getColor(emailField.getContext(), R.color.black_30_fade));

        emailField.setCompoundDrawablesWithIntrinsicBounds(emailDrawable, null, null, null);
        emailField.setHintTextColor(ContextCompat.getColor(emailField.getContext(), R.color.black_30_fade));
        // The hint already set on the field is passed through ActionStrings.decode with this
        // class's simple name, and the result replaces it.
        emailField.setHint(ActionStrings.decode(emailField.getHint().toString(), LoginFormModel.class.getSimpleName()));
    }

}
