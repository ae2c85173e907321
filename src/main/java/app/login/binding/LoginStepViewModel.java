/*
 * Holds the text, buttons and inputs of one login step for data binding, with static adapters that
 * style its background, buttons and policy text from LandingAssets colors. Several setters route
 * into others: setReady also sets required, and setSubmitEnabled sets only required. setFooter and
 * setPolicyText both write the subtitle, so whichever runs last wins. initialize clears per-step
 * state, and findNavigationButton picks the navigation button out of a flow's button list.
 */
package app.login.binding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.CallChinaPolicyDialogEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.consent.LandingAssets;
import app.programs.NetworkUtils;
import app.web.util.ActionStrings;

import org.greenrobot.eventbus.EventBus;
import org.apache.commons.lang3.StringUtils;

public class LoginStepViewModel extends BaseObservable {

    /**
     * A blank or null value makes applyBackground fall back to the current account key.
     */
    public String backgroundUrl;
    public String iconUrl;
    public String title;
    public String subtitle;
    public String caption;
    public String description;
    public String hint;
    public String helperText;
    public String errorMessage;
    public String placeholder;
    public ApiButtonModel primaryButton;
    public ApiButtonModel secondaryButton;
    public boolean required;
    public boolean ready;
    public boolean editable;
    public boolean checked;
    public String linkText;
    public AuthenticationFlowResponse.Input primaryInput;
    public AuthenticationFlowResponse.Input secondaryInput;
    public AuthenticationFlowResponse.Input tertiaryInput;
    // True on the password steps, where the password inputs replace the email input.
    public boolean inputsVisible;
    // The email the flow was opened with; passed on when a step navigates elsewhere.
    public String email;
    // The flow's button of type "navigation", if any; a confirmation step goes back through it.
    public ApiButtonModel navigationButton;


    /**
     * A blank url falls back to the current account key, and LandingAssets is asked for a blurred
     * drawable for it. Without a drawable, the view becomes transparent.
     */
    static public void applyBackground(View view, LoginStepViewModel vm) {
        String url = vm.backgroundUrl;
        if (StringUtils.isBlank(url)) {
            url = AppPreferences.getCurrentAccountKey();
        }
        Drawable drawable = LandingAssets.getLoginBlurredDrawable(view.getContext(), url);
        if (drawable != null ){
            view.setBackground(drawable);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * enabled must not be null, because the if unboxes it. The background is always the tertiary
     * color; only the text shows the state, highlight when enabled and gray when not.
     */
    static public void styleButton(Button button, Boolean enabled) {
        button.setBackgroundColor(LandingAssets.getCacheColorTertiary(button.getContext()));
        if (enabled) {
            button.setTextColor(LandingAssets.getCacheColorHighlight(button.getContext()));
        } else {
            button.setTextColor(Color.GRAY);
        }
    }

    /**
     * Sets the text to the cached tertiary color.
     */
    static public void applyButtonTextColor(Button button, LoginStepViewModel vm) {
        button.setTextColor(LandingAssets.getCacheColorTertiary(button.getContext()));
    }

    static public void applyBackgroundColor(View view, LoginStepViewModel vm) {
        view.setBackgroundColor(LandingAssets.getCacheColorTertiary(view.getContext()));
    }


    public void setRequired(boolean required) {
        this.required = required;
        notifyPropertyChanged(25);
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        notifyPropertyChanged(71);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        notifyPropertyChanged(87);
    }

    public AuthenticationFlowResponse.Input getTertiaryInput() {
        return tertiaryInput;
    }

    public void setTertiaryInput(AuthenticationFlowResponse.Input tertiaryInput) {
        this.tertiaryInput = tertiaryInput;
    }

    public String getHelperText() {
        return helperText;
    }

    public void setHelperText(String helperText) {
        this.helperText = helperText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    /**
     * Also sets required to the same value, so listeners of both properties are notified in turn.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
        notifyPropertyChanged(177);
        setRequired(ready);
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(179);
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(52);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ApiButtonModel getPrimaryButton() {
        return primaryButton;
    }

    public String getHint() {
        return hint;
    }

    public ApiButtonModel getSecondaryButton() {
        return secondaryButton;
    }

    public String getDescription() {
        return description;
    }

    public boolean isReady() {
        return ready;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(182);
    }

    public String getTitle() {
        return title;
    }

    public String getCaption() {
        return caption;
    }

    public boolean isRequired() {
        return required;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getLinkText() {
        return linkText;
    }

    /**
     * Clears the state a step must not inherit: the shown error, the password inputs and the
     * confirmation text.
     */
    public void initialize() {
        // The error goes through its setter and is notified; inputsVisible and linkText are
        // assigned directly and notify nothing.
        setErrorMessage(null);
        this.inputsVisible = false;
        this.linkText = null;
    }

    public String getPrimaryButtonText() {
        // Null when the step has no primary button.
        return primaryButton != null ? primaryButton.getButtonText() : null;
    }

    /**
     * The terms checkbox input: the third input when it is the t_and_c field, else null.
     */
    public AuthenticationFlowResponse.Input getCheckboxInput() {
        // The field name must equal t_and_c exactly; StringUtils.equals treats a null field name
        // as no match.
        return tertiaryInput != null && StringUtils.equals(tertiaryInput.getFieldName(), "t_and_c") ? tertiaryInput : null;
    }

    /**
     * Both buttons are enabled from the required flag.
     */
    public void setSubmitEnabled(boolean submitEnabled) {
        // Notifies through setRequired and leaves ready as it is.
        setRequired(submitEnabled);
    }

    /**
     * The flow's footer is its policy text, shown through the subtitle.
     */
    public void setFooter(String footer) {
        // Overwrites any subtitle set earlier, including one from setPolicyText.
        setSubtitle(footer);
    }

    public void setPolicyText(String policyText) {
        setSubtitle(policyText);
    }

    /**
     * Returns the last button of type "navigation", or null.
     */
    public static ApiButtonModel findNavigationButton(java.util.List<ApiButtonModel> buttons) {
        // found is overwritten on every match, so buttons [navigation A, submission B, navigation
        // C] give C. Null entries are skipped.
        ApiButtonModel found = null;
        if (buttons != null) {
            for (ApiButtonModel button : buttons) {
                if (button != null && StringUtils.equals(button.getType(), "navigation")) {
                    found = button;
                }
            }
        }
        return found;
    }

    /**
     * In the China region the text is shown as given, and a click posts
     * CallChinaPolicyDialogEvent. Elsewhere, non-blank text is trimmed, passed through
     * ActionStrings.decode and set with links, with text and links in gray. Blank text leaves the
     * view unchanged.
     */
    public static void bindPolicyText(TextView textView, String policyText) {
        if (NetworkUtils.isChinaRegion()) {
            textView.setText(policyText);
            textView.setOnClickListener(v -> EventBus.getDefault().post(new CallChinaPolicyDialogEvent()));
        } else {
            if (StringUtils.isNoneBlank(policyText)) {
                String textBlob = ActionStrings.decode(policyText.trim(), "initTextBlob");
                NetworkUtils.setTextWithLinks(textView, textBlob);
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.grey));
                textView.setLinkTextColor(textView.getContext().getResources().getColor(R.color.grey));
            }
        }
    }
}
