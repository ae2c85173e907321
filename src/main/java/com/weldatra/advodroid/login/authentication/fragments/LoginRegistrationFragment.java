package com.weldatra.advodroid.login.authentication.fragments;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.baidu.PrivacyPolicyDialogFragment;
import com.weldatra.advodroid.events.CallChinaPolicyDialogEvent;
import com.weldatra.advodroid.events.ExternalNavigationEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.KeyboardVisibilityEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.LandingAssets;
import app.analytics.Analytics;
import app.databinding.LoginRegistrationBinding;
import app.login.binding.SignInFormViewModel;
import app.login.authentication.flow.AuthFlowMapper;
import app.login.hilt.HiltFragmentBase;
import app.programs.NetworkUtils;
import app.ui.colors.UiUtils;

import dagger.hilt.android.AndroidEntryPoint;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles the input collection stage of the authentication flow, for login or registration.
 */
@AndroidEntryPoint
public class LoginRegistrationFragment extends HiltFragmentBase implements LoginActivity.FlowProvider {

    public LoginRegistrationBinding binding;

    public AuthenticationFlowResponse.Flow flow;

    public SignInFormViewModel viewModel;
    /**
     * Created and configured in onCreateView but never shown or dismissed in this class.
     */
    public ProgressDialog progressDialog;

    /**
     * Submit is enabled once the privacy policy is accepted, and disabled when it is declined.
     */
    private void setPolicyAccepted(boolean accepted) {
        viewModel.setSubmitEnabled(accepted);
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        // Animate the password hint when the password field gains or loses focus
        animatePasswordHint(hasFocus);
    }

    private boolean onPasswordKey(View v, int keyCode, KeyEvent event) {
        // Trigger a click on the login button for enter or tab
        if (event.getAction() == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == 61)) {
            binding.loginButton.callOnClick();
            return true;

        } else if (event.getAction() == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == 61)) {
            // Navigate to the email field on the up key
            binding.emailInput.requestFocus();
            return true;
        }
        return false;
    }


    private boolean onEmailKey(View v, int keyCode, KeyEvent event) {
        // Navigate to the password field on the down key or tab
        if (event.getAction() == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == 61)) {
            binding.passwordInput.requestFocus();
            // With text, the cursor goes after the last character. Example: "abcd" has length
            // 4, so the selection is 4. Empty text puts it at 0.
            binding.passwordInput.setSelection(StringUtils.isNotBlank(binding.passwordInput.getText()) ? binding.passwordInput.getText().length() : 0);
            return true;
        }

        return false;
    }

    private boolean onTouchDismiss(View v, MotionEvent event) {
        hideKeyboardAndFocus(false, true);
        return false;
    }

    public void animatePasswordHint(boolean isFocused) {
        // Move the cursor of the password field to the end
        if (isFocused) {
            UiUtils.moveCursorToEnd(binding.passwordInput);
        }

        // Skip the animation when there is no password hint
        if (StringUtils.isBlank(viewModel.getSubheaderText())) {
            return;
        }

        // Fade in and out the password hint
        float start = 1.0f;
        float end = 0.0f;

        // Fade in the text on focus
        if (isFocused) {
            binding.termsText.setVisibility(View.VISIBLE);
            // Alpha is reset to 0 before fading in, so the animation starts from hidden even if it
            // was interrupted partway.
            binding.termsText.setAlpha(0.0f);
            start = 0.0f;
            end = 1.0f;
        }

        ObjectAnimator fadeInOut = ObjectAnimator.ofFloat(binding.termsText, "alpha", start, end);
        // The fade-out only changes alpha, so termsText stays VISIBLE at alpha 0 afterwards.
        fadeInOut.setDuration(400).start();
    }

    public void clearEmail() {
        binding.emailInput.setText(null);
    }

    public final void setupListeners() {


        // Add a focus listener to the password field so we can animate the password hint text
        binding.passwordInput.setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChanged(v, hasFocus));

        // Add a key listener
        binding.passwordInput.setOnKeyListener((v, keyCode, event) -> onPasswordKey(v, keyCode, event));

        // Add a key listener
        binding.emailInput.setOnKeyListener((v, keyCode, event) -> onEmailKey(v, keyCode, event));

        // Dismiss the keyboard when the user taps the bottom layout
        binding.bottomLayout.setOnTouchListener((v, event) -> onTouchDismiss(v, event));
    }


    public final void setupIcons() {
        // Tint the alert circle icon and set it on the forgot text
        Drawable alertDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.alert_circle);
        UiUtils.tintDrawable(alertDrawable, LandingAssets.getCacheColorHighlight(getActivity()));
        binding.forgotText.setCompoundDrawablesWithIntrinsicBounds(alertDrawable, null, null, null);

        binding.passwordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        binding.emailInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    public void onButtonClicked(ApiButtonModel button) {
        // A null button is ignored, which matters because onEditorAction can forward buttons that
        // have not been checked.
        if (button == null) return;
        // Hide the error message for all button click actions
        viewModel.setErrorMessage(null);

        if (button.getType().equals("navigation")) {
            hideKeyboardAndFocus(false, true);
            EventBus.getDefault().post(new FlowNavigationEvent(button.getDestinationCode(), viewModel.getFooterText()));

        } else if (button.getType().equals("submission")) {
            hideKeyboardAndFocus(false, true);
            // The checks run in this order: blank email, then blank password, then email format.
            // Only the first failing check shows its message.
            if (StringUtils.isBlank(viewModel.getFooterText())) {
                // If the helper text is blank then display an error message
                viewModel.setErrorMessage(getResources().getString(R.string.invalid_input));
            } else if (StringUtils.isBlank(viewModel.getHeaderText())) {
                viewModel.setErrorMessage(getResources().getString(R.string.invalid_password));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(viewModel.getFooterText()).matches()) {
                viewModel.setErrorMessage(getResources().getString(R.string.invalid_email_format));
            } else {
                // The event includes the helper text (email address), the password, the auth flow stage,
                // and the submission endpoint.
                EventBus.getDefault().post(new SubmissionEvent(viewModel.getFooterText(), viewModel.getHeaderText(), flow.getStage(), button.getEndpoint()));
            }
        } else if (button.getType().equals("external_navigation")) {
            // Unlike the notification fragment, the stage is not included in this event.
            EventBus.getDefault().post(new ExternalNavigationEvent(button.getDestinationUrl()));
        }
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Forward the keyboard done button to the first submission button if both inputs are filled
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboardAndFocus(false, true);

            // Both fields must be non-blank. The first submission button found among primary, link
            // and footer, in that order, receives the click.
            if (StringUtils.isNotBlank(binding.getViewModel().getHeaderText()) && StringUtils.isNotBlank(binding.getViewModel().getFooterText())) {
                if (binding.getViewModel().getPrimaryButton() != null && binding.getViewModel().getPrimaryButton().getType().equals("submission")) {
                    onButtonClicked(binding.getViewModel().getPrimaryButton());
                } else if (binding.getViewModel().getLinkButton() != null && binding.getViewModel().getLinkButton().getType().equals("submission")) {
                    onButtonClicked(binding.getViewModel().getLinkButton());
                } else if (binding.getViewModel().getFooterButton() != null && binding.getViewModel().getFooterButton().getType().equals("submission")) {
                    onButtonClicked(binding.getViewModel().getFooterButton());
                }
            }



        }
        // Returning false lets the default editor action still run.
        return false;
    }

    public final void hideKeyboardAndFocus(boolean showHint, boolean hideKeyboard) {
        if (hideKeyboard) UiUtils.hideKeyboard(getActivity());

        // Hide the password subtext
        if (binding.passwordInput.hasFocus() && binding.termsText.getVisibility() == View.VISIBLE) {
            animatePasswordHint(showHint);
            binding.passwordInput.clearFocus();
            binding.emailInput.requestFocus();
        }
    }

    @Override
    public AuthenticationFlowResponse.Flow getFlow() {
        return flow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not cancelable, so the user cannot dismiss the dialog by pressing back.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));

        binding = DataBindingUtil.inflate(inflater, R.layout.login_input_collector_fragment,
                container, false);

        if (getArguments() != null) {
            flow = (AuthenticationFlowResponse.Flow) getArguments().get("flow_data");
            // Default flow stage to login
            if (flow.getStage() == null) flow.setStage("login");
            String email = getArguments().getString("email_data");
            // The "login" stage gets the email and password form. Every other stage gets the
            // password form.
            if (flow.getStage().equals("login")) {
                viewModel = AuthFlowMapper.mapFlowToForm(flow, email);
            } else {
                viewModel = AuthFlowMapper.mapFlowToPasswordForm(flow, email);
            }
            binding.setViewModel(viewModel);

            binding.setFragment(this);

            if (NetworkUtils.isChinaRegion()) {
                viewModel.setHintText(getString(R.string.agree_privacy_policy_ch));
            }
        }

        setupListeners();
        setupIcons();

        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SubmissionErrorEvent event) {
        // Get the error message from the api response
        viewModel.setErrorMessage(event.getErrorMessage());
        // The sticky event is removed so the same error is not delivered again when the fragment
        // resumes.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, the reverse of the order in onResume.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        // Focus the email field if it is empty, otherwise the password field
        if (binding != null) {
            if (StringUtils.isBlank(viewModel.getFooterText())) {
                binding.passwordInput.clearFocus();
                binding.emailInput.requestFocus();
            } else {
                binding.emailInput.clearFocus();
                binding.passwordInput.requestFocus();
            }
        }

        // Recorded on every resume, not only the first time the fragment is shown.
        Analytics.trackProgramMembership("ADV:landing_display");
    }

    @Subscribe
    public void onEvent(KeyboardVisibilityEvent event) {
        // Pass the keyboard visibility on to the view model
        if (event.isVisible()) {
            if (viewModel != null) {
                viewModel.setPasswordVisible(true);
            }
        } else {
            if (viewModel != null) {
                viewModel.setPasswordVisible(false);
            }
        }
    }

    @Subscribe
    public void onEvent(SubmissionEvent event) {
        // Clear the header text when the submission is not for the login stage
        if (!StringUtils.equals("login", event.getStage())) {
            if (viewModel != null) {
                viewModel.setHeaderText("");
            }
        }
    }

    // Integration with Baidu

    @Subscribe
    public void onEvent(CallChinaPolicyDialogEvent event) {

        DialogFragment dialog = PrivacyPolicyDialogFragment.newInstance(
                accepted -> setPolicyAccepted(accepted),
                viewModel.isSubmitEnabled());
        dialog.show(getActivity().getSupportFragmentManager(), "privacyPolicyPicker");
        dialog.setCancelable(true);
    }
}
