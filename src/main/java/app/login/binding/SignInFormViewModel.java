/*
 * Holds the state of a sign-in form for data binding: labels, header and footer text, the email,
 * password and one-time-password inputs, an error message and whether submitting is enabled.
 * Static adapters style its fields and buttons from the cached highlight color at fixed alpha
 * levels. animateSubmitButton swaps between a fading-in submit button and the secondary button and
 * label as the enabled state changes. canSubmit combines a non-blank header with the submit flag
 * when an OTP input is present.
 */
package app.login.binding;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.CallChinaPolicyDialogEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.LandingAssets;
import app.programs.NetworkUtils;
import app.web.util.ActionStrings;
import app.ui.colors.ColorUtils;
import app.ui.colors.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

public class SignInFormViewModel extends BaseObservable {

    public String description;
    public String title;
    public String primaryLabel;
    public String secondaryLabel;
    public ApiButtonModel primaryButton;
    public ApiButtonModel linkButton;
    public ApiButtonModel footerButton;
    public boolean submitEnabled;
    public AuthenticationFlowResponse.Input emailInput;
    public AuthenticationFlowResponse.Input passwordInput;
    public AuthenticationFlowResponse.Input otpInput;
    public String emailAddress;
    public boolean passwordVisible;
    public String errorMessage;
    public String footerText;
    public String headerText;
    public String subheaderText;
    public String hintText;
    public String iconUrl;


    /**
     * All tints come from one highlight color: the container at alpha 0x33, the icon and hint at
     * 0x7f, and the clear button at 0x4c. The underline is built by ColorUtils.invertedWithAlpha
     * with 0.30. Drawables are mutated before tinting, so the shared resource state stays as it
     * was.
     */
    public static void styleTextField(EditText textInput, View container, View underline, ImageButton clearButton, String category) {
        int color = LandingAssets.getCacheColorHighlight(textInput.getContext());
        Drawable background = ContextCompat.getDrawable(container.getContext(), R.drawable.transparent_button);
        UiUtils.tintDrawable(background.mutate(), androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0x33));
        container.setBackground(background);
        textInput.setTextColor(LandingAssets.getCacheColorHighlight(textInput.getContext()));

        // A category of exactly "email" picks the email icon; any other value, null included,
        // picks the user icon.
        int drawableId = StringUtils.compare("email", category) == 0 ? R.drawable.login_email_editor : R.drawable.login_user_editor;
        Drawable mailOrUser = ContextCompat.getDrawable(container.getContext(), drawableId);
        UiUtils.tintDrawable(mailOrUser.mutate(), androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0x7f));
        // The icon sits on the left of the text.
        textInput.setCompoundDrawablesWithIntrinsicBounds(mailOrUser, null, null, null);
        textInput.setHintTextColor(androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0x7f));
        underline.setBackgroundColor(ColorUtils.invertedWithAlpha(color, (float)0.30));

        // The clear button must already hold a drawable; it is tinted and set back.
        Drawable clearbuttonIcon = clearButton.getDrawable();
        UiUtils.tintDrawable(clearbuttonIcon.mutate(), androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0x4c));
        clearButton.setImageDrawable(clearbuttonIcon);
    }

    /**
     * Uses the same alpha levels as styleTextField, but the icon is the password drawable placed
     * at the start side. The layout's password visibility toggle takes the 0x4c tint.
     */
    public static void stylePasswordField(EditText textInput, LinearLayout container, TextInputLayout textInputLayout, LinearLayout underline) {
        int color = LandingAssets.getCacheColorHighlight(textInput.getContext());
        Drawable background = ContextCompat.getDrawable(container.getContext(), R.drawable.transparent_button);
        UiUtils.tintDrawable(background.mutate(), androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0x33));
        container.setBackground(background);

        Drawable mailOrUser = ContextCompat.getDrawable(container.getContext(), R.drawable.login_password_editor);
        UiUtils.tintDrawable(mailOrUser, androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0x7f));
        textInput.setTextColor(LandingAssets.getCacheColorHighlight(textInput.getContext()));
        textInput.setCompoundDrawablesRelativeWithIntrinsicBounds(mailOrUser, null, null, null);

        textInput.setHintTextColor(androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0x7f));
        Drawable clearbuttonIcon = textInputLayout.getPasswordVisibilityToggleDrawable();
        UiUtils.tintDrawable(clearbuttonIcon.mutate(), androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0x4c));
        textInputLayout.setPasswordVisibilityToggleDrawable(clearbuttonIcon);

        underline.setBackgroundColor(ColorUtils.invertedWithAlpha(color, (float)0.30));
    }

    /**
     * Secondary text uses the highlight color at alpha 0x72.
     */
    public static void styleSecondaryButton(Button button, SignInFormViewModel vm) {
        int color = LandingAssets.getCacheColorHighlight(button.getContext());
        button.setTextColor(androidx.core.graphics.ColorUtils.setAlphaComponent(
                color,
                0x72));
    }

    /**
     * Hidden with GONE, so it takes no space. When shown, its box tint comes from
     * ColorUtils.createCheckedStateList with the tertiary color and gray.
     */
    public static void styleCheckBox(AppCompatCheckBox checkBox, boolean visible) {
        if (visible) {
            checkBox.setVisibility(View.VISIBLE);
            int color = LandingAssets.getCacheColorHighlight(checkBox.getContext());
            checkBox.setTextColor(color);

            ColorStateList colorStateList = ColorUtils.createCheckedStateList(
                    LandingAssets.getCacheColorTertiary(checkBox.getContext()),
                    Color.GRAY);
            checkBox.setButtonTintList(colorStateList);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    public static void styleLabel(TextView button, SignInFormViewModel vm) {
        button.setTextColor(LandingAssets.getCacheColorHighlight(button.getContext()));
    }

    /**
     * Splits the same way as LoginStepViewModel.bindPolicyText, with two differences: the
     * China-region branch runs only when visible is true, and the other branch uses the highlight
     * color for text and links. In the China region with visible false, non-blank text still takes
     * the link branch.
     */
    public static void bindPolicyLink(TextView button, String text, boolean visible) {
        if (NetworkUtils.isChinaRegion() && visible) {
            button.setText(text);
            // call policy dialogue
            button.setOnClickListener(v -> EventBus.getDefault().post(new CallChinaPolicyDialogEvent()));
        }
        else {
            if (StringUtils.isNoneBlank(text)) {
                String textBlob = ActionStrings.decode(text.trim(), "initTextBlob");
                NetworkUtils.setTextWithLinks(button, textBlob);
                button.setTextColor(LandingAssets.getCacheColorHighlight(button.getContext()));
                button.setLinkTextColor(LandingAssets.getCacheColorHighlight(button.getContext()));
            }
        }
    }

    /**
     * The last field shows a Done action and the others Next. restartInput lets an open keyboard
     * pick up the new option. A null activity or any other failure throws inside the try and is
     * only logged.
     */
    public static void applyImeAction(EditText editText, boolean lastField) {
        editText.setImeOptions(lastField ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        try {
            InputMethodManager imm = (InputMethodManager) NetworkUtils.getActivity(editText).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.restartInput(editText);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static void animateSubmitButton(Button submitButton, boolean enabled, Button secondaryButton, TextView textLabel) {

        // The secondary button is recolored on every call, enabled or not.
        secondaryButton.setTextColor(LandingAssets.getCacheColorHighlight(submitButton.getContext()));

        // When enabled, the submit button gets a white arrow on its right, white text and a state
        // list background from the tertiary color. It then fades to full alpha over 500 ms.
        if (enabled) {
            Drawable drawable = ContextCompat.getDrawable(submitButton.getContext(), R.drawable.arrow_right);
            UiUtils.tintDrawable(drawable.mutate(), Color.WHITE);
            submitButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            submitButton.setTextColor(Color.WHITE);
            submitButton.setBackground(UiUtils.createStateListDrawable(LandingAssets.getCacheColorTertiary(submitButton.getContext())));
            submitButton.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Visibility is restored when the fade starts, because the disabled
                            // branch leaves the button INVISIBLE.
                            submitButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Clickable is set only here, so the button accepts clicks once the
                            // fade has ended.
                            submitButton.setAlpha(1f);
                            submitButton.setClickable(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // do nothing
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            // do nothing
                        }
                    })
                    .setInterpolator(new DecelerateInterpolator());
            secondaryButton.setVisibility(View.INVISIBLE); // invisible preserves layout spacing
            // hide the label while it is visible
            if (View.VISIBLE == textLabel.getVisibility()) {
                textLabel.setVisibility(View.INVISIBLE);
            }
        } else {
            // When disabled, the secondary button comes back, and the submit button is hidden
            // without animation and made unclickable; its alpha is left as it was.
            secondaryButton.setVisibility(View.VISIBLE);
            // Only a label left INVISIBLE, as the enabled branch leaves it, is shown again; a GONE
            // label stays gone.
            if (View.INVISIBLE == textLabel.getVisibility()) {
                textLabel.setVisibility(View.VISIBLE);
            }
            submitButton.setVisibility(View.INVISIBLE);
            submitButton.setClickable(false);
        }
    }

    public boolean isSubmitEnabled() {
        return submitEnabled;
    }

    /**
     * Notifies two property ids, one of which setHeaderText also notifies, so views bound through
     * that shared id refresh when either the flag or the header changes.
     */
    public void setSubmitEnabled(boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
        notifyPropertyChanged(177);
        notifyPropertyChanged(8);
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
        notifyPropertyChanged(130);
        notifyPropertyChanged(8);
    }

    public AuthenticationFlowResponse.Input getEmailInput() {
        return emailInput;
    }

    /**
     * These input and button setters assign without notifying, so bound views are not told of the
     * change.
     */
    public void setEmailInput(AuthenticationFlowResponse.Input emailInput) {
        this.emailInput = emailInput;
    }

    public AuthenticationFlowResponse.Input getPasswordInput() {
        return passwordInput;
    }

    public void setPasswordInput(AuthenticationFlowResponse.Input passwordInput) {
        this.passwordInput = passwordInput;
    }

    public AuthenticationFlowResponse.Input getOtpInput() {
        return otpInput;
    }

    public void setOtpInput(AuthenticationFlowResponse.Input input) {
        this.otpInput = input;
    }

    public String getSubheaderText() {
        return subheaderText;
    }

    /**
     * Assigned without notification, unlike the header text.
     */
    public void setSubheaderText(String subheaderText) {
        this.subheaderText = subheaderText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getHintText() {
        return hintText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public ApiButtonModel getFooterButton() {
        return footerButton;
    }

    public void setFooterButton(ApiButtonModel button) {
        this.footerButton = button;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ApiButtonModel getLinkButton() {
        return linkButton;
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    public String getPrimaryLabel() {
        return primaryLabel;
    }

    public ApiButtonModel getPrimaryButton() {
        return primaryButton;
    }

    public boolean isPasswordVisible() {
        return passwordVisible;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * The header text must be non-blank, and when an OTP input is set, the submit flag must also
     * be true. For example, header "Sign in" with an OTP input and submitEnabled false gives
     * false; without an OTP input it gives true.
     */
    public boolean canSubmit() {

        boolean result = StringUtils.isNotBlank(getHeaderText());
        if(getOtpInput() != null) {
            result &= isSubmitEnabled();
        }

        return result;
    }

    public String getFooterText() {
        return footerText;
    }


    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
        notifyPropertyChanged(24);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        notifyPropertyChanged(179);
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
        notifyPropertyChanged(193);
    }

    public void setSecondaryLabel(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
        notifyPropertyChanged(23);
    }

    public void setPrimaryLabel(String primaryLabel) {
        this.primaryLabel = primaryLabel;
        notifyPropertyChanged(22);
    }

    public void setPrimaryButton(ApiButtonModel button) {
        this.primaryButton = button;
    }

    public void setLinkButton(ApiButtonModel button) {
        this.linkButton = button;
    }

    public void setPasswordVisible(boolean passwordVisible) {
        this.passwordVisible = passwordVisible;
        notifyPropertyChanged(59);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        // The error message notifies its own property id, separate from the ids of the header,
        // hint and footer.
        notifyPropertyChanged(71);
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(52);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(182);
    }
}
