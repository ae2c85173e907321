/*
 * Shows one notification-style step of the login flow, chosen by the flow's stage string, and
 * turns button taps and back presses into back-stack pops and EventBus posts. onCreateView reads
 * the flow and email from the arguments, builds the view model through LoginFlowMapper, and binds
 * both the view model and this fragment to the layout. While resumed, the fragment is registered
 * on the bus, which is how submission errors, keyboard visibility and the privacy-policy dialog
 * request reach it. The flow and viewModel fields are only set when arguments exist, and most
 * handlers read them.
 */
package com.weldatra.advodroid.login.authentication.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.weldatra.advodroid.events.ResetPasswordEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.LandingAssets;
import app.databinding.LoginNotificationBinding;
import app.login.binding.LoginStepViewModel;
import app.login.authentication.flow.LoginFlowMapper;
import app.programs.AppUtils;
import app.programs.NetworkUtils;
import app.ui.colors.UiUtils;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles the notification stages of the login flow, such as the confirmation, the reset password sent
 * and the new password stages.
 */
public class LoginNotificationFragment extends BaseFragment implements LoginActivity.FlowProvider {

    public LoginNotificationBinding binding;

    public AuthenticationFlowResponse.Flow flow;

    public LoginStepViewModel viewModel;

    /**
     * Passed as the callback to the privacy-policy dialog in the CallChinaPolicyDialogEvent
     * handler; the dialog's boolean is stored on the view model through setRequired.
     */
    private void setLoading(boolean isLoading) {
        viewModel.setRequired(isLoading);
    }

    @Override
    public boolean handleBackPress() {
        // Only two stages get special handling; any other stage falls through to return false, so
        // the press is reported as not handled.
        switch (flow.getStage()) {
            case "confirmation":
                // Go back two screens
                requireActivity().getSupportFragmentManager().popBackStack();
                requireActivity().getSupportFragmentManager().popBackStack();
                EventBus.getDefault().post(new FlowNavigationEvent(viewModel.navigationButton.getDestinationCode(), viewModel.email));
                return true;
            // Here only the extra pop happens; break still leads to return false, so the press is
            // reported as unhandled even after that pop.
            case "reset_password_sent":
                // If one of the buttons navigates then go back one extra screen
                if (viewModel.getPrimaryButton() != null && StringUtils.equals(viewModel.getPrimaryButton().getType(), "navigation")
                 || viewModel.getSecondaryButton() != null && StringUtils.equals(viewModel.getSecondaryButton().getType(), "navigation")) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
                break;

        }

        return false;
    }

    public final void setupTouchDismiss() {
        // Hide the keyboard when the root layout is touched
        binding.rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UiUtils.hideKeyboard(getActivity());
                // Returning false leaves the touch unconsumed, so the root layout's normal touch
                // handling still runs after the keyboard is hidden.
                return false;
            }
        });
    }

    public final void setupEmailIcon () {
        if (viewModel.primaryInput != null) {
            // Exactly "email" as the primary input's field name gives the email icon; any other
            // name, including null, gives the user icon.
            Drawable drawable = ContextCompat.getDrawable(getContext(),
                    StringUtils.compare("email", viewModel.primaryInput.getFieldName()) == 0 ?
                            R.drawable.login_email_editor : R.drawable.login_user_editor);
            // mutate() gives this drawable its own state, so tinting it black does not change
            // other uses of the same resource.
            UiUtils.tintDrawable(drawable.mutate(), ContextCompat.getColor(getActivity(), R.color.black));
            binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        // onEditorAction hides the keyboard for this action id.
        binding.emailInput.setImeOptions(6); // IME_ACTION_DONE
    }

    /**
     * Dispatches on the button's type string; an unknown type only hides the keyboard and clears
     * the placeholder.
     */
    public void onButtonClicked(ApiButtonModel button) {
        UiUtils.hideKeyboard(requireActivity());
        // Hide the error message for all button click actions
        viewModel.setPlaceholder(null);

        if (button.getType().equals("navigation")) {
            // Every navigation button pops once. confirmation and reset_password_sent add a second
            // pop, and only confirmation then posts a FlowNavigationEvent with the button's
            // destination and the email.
            getActivity().getSupportFragmentManager().popBackStack();
            if (StringUtils.equals(flow.getStage(), "confirmation")) {
                // Go back one more screen and navigate to the button's destination
                getActivity().getSupportFragmentManager().popBackStack();
                EventBus.getDefault().post(new FlowNavigationEvent(button.getDestinationCode(), viewModel.email));
            }
            else if (StringUtils.equals(flow.getStage(), "reset_password_sent")) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (button.getType().equals("submission")) {

            // Check for input errors
            if (StringUtils.isBlank(viewModel.getHelperText())) {
                // A blank helper text stops every submission stage here, before any event is
                // posted. The message stays until the next button click clears the placeholder at
                // the start of this method.
                viewModel.setPlaceholder(getResources().getString(R.string.invalid_input));
                return;
            }

            switch (flow.getStage()) {
                case "set_new_password":
                    // Disable the submit button until a result arrives
                    viewModel.setSubmitEnabled(false);
                    // Reads index 0, so the flow must have at least one input in this stage. Its
                    // value is sent with the helper text and the button's endpoint.
                    EventBus.getDefault().post(new ResetPasswordEvent(flow.getInputs().get(0).getValue(), viewModel.getHelperText(),
                            button.getEndpoint()));
                    break;

                // This stage also needs the link text. The helper text was already checked above,
                // so in practice only a blank link text reaches this error.
                case "update_password":
                    // Check for errors
                    if (StringUtils.isBlank(viewModel.getHelperText()) || StringUtils.isBlank(viewModel.getLinkText())) {
                        viewModel.setPlaceholder(getResources().getString(R.string.invalid_input));
                        return;
                    }

                    viewModel.setSubmitEnabled(false);
                    // Unlike set_new_password, the link text is passed as an extra argument to
                    // ResetPasswordEvent.
                    EventBus.getDefault().post(new ResetPasswordEvent(flow.getInputs().get(0).getValue(), viewModel.getHelperText(),
                            viewModel.getLinkText(), button.getEndpoint()));
                    break;

                // Any other stage posts a SubmissionEvent and leaves the submit button enabled.
                default:
                    // The event includes the helper text, the auth flow stage, and the submission endpoint.
                    EventBus.getDefault().post(new SubmissionEvent(viewModel.getHelperText(), viewModel.getHelperText(), flow.getStage(), button.getEndpoint()));
            }

        } else if (button.getType().equals("external_navigation")) {
            // The destination URL is sent together with the current stage.
            EventBus.getDefault().post(new ExternalNavigationEvent(button.getDestinationUrl(), flow.getStage()));
        }
    }

    /**
     * Always returns false, so the action is not marked as consumed, even for the done key.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            UiUtils.hideKeyboard(getActivity());
        }
        return false;
    }

    @Override
    public AuthenticationFlowResponse.Flow getFlow() {
        return flow;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the keyboard once the host activity is created, so the step opens without it.
        UiUtils.hideKeyboard(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tint the password and alert icons

        UiUtils.tintDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.login_password_editor),
                ContextCompat.getColor(getActivity(), R.color.black));
        UiUtils.tintDrawable(getResources().getDrawable(R.drawable.alert_circle), getResources().getColor(R.color.black));

        // Tinted background for the secondary button
        Drawable buttonDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.transparent_login_button);
        // The secondary button's background is a mutated copy tinted with the cached highlight
        // color, so the shared drawable keeps its own state.
        UiUtils.tintDrawable(buttonDrawable.mutate(), LandingAssets.getCacheColorHighlight(getActivity()));

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.login_notification_fragment,
                container, false);
        binding.secondaryButton.setBackground(buttonDrawable);

        if (getArguments() != null) {
            // A null stage is replaced with landing before the mapper sees it, because the string
            // switches above would throw on a null stage.
            flow = (AuthenticationFlowResponse.Flow) getArguments().get("flow_data");
            // Default flow stage to landing
            if (flow.getStage() == null) flow.setStage("landing");
            String email = getArguments().getString("email_data");
            viewModel = LoginFlowMapper.mapLoginFlow(flow, email);
            // Build the password requirements from the second input, if there is one
            String passwordRequirements = "";
            // Only a second input (index 1) supplies password rules. With zero or one input the
            // text stays empty, and the mapper's error message is left untouched.
            if (flow.getInputs() != null && flow.getInputs().size() > 1) {
                passwordRequirements = AppUtils.buildPasswordRulesMessage((flow.getInputs().get(1).getRequirements()));
            }
            if (!StringUtils.isBlank(passwordRequirements)) viewModel.setErrorMessage(passwordRequirements);

            // Add any available org slugs
            String orgSlugs = getArguments().getString("org_slugs", null);
            // A blank or missing org_slugs argument is ignored; otherwise the raw string is stored
            // as the view model's background URL.
            if (! StringUtils.isBlank(orgSlugs)) {
                viewModel.setBackgroundUrl(orgSlugs);
            }

            // Binding the fragment lets layout expressions reach its public methods, such as
            // onButtonClicked.
            binding.setViewModel(viewModel);

            binding.setNotificationFragment(this);

            // In the China region the policy text is replaced by the agree_privacy_policy_ch
            // string.
            if (NetworkUtils.isChinaRegion()) {
                viewModel.setPolicyText(getString(R.string.agree_privacy_policy_ch));
            }
        }

        // Both run after inflation because they attach to the binding's views.
        setupEmailIcon();
        setupTouchDismiss();

        return binding.getRoot();
    }


    /**
     * Because it is sticky, an error posted before registration in onResume is still delivered
     * when the fragment registers. Priority 1 places this subscriber ahead of lower-priority ones
     * on the same thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
    public void onEvent(SubmissionErrorEvent event) {
        // Get the error message from the api response
        viewModel.setPlaceholder(event.getErrorMessage());
        // Set the submit button enabled again
        viewModel.setSubmitEnabled(true);
        // Removing the sticky event stops it from being delivered again at the next registration,
        // for example after the next onResume.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only while the fragment is resumed, so non-sticky events posted while
        // it is paused are not received.
        EventBus.getDefault().register(this);
    }


    @Subscribe
    public void onEvent(KeyboardVisibilityEvent event) {
        // INVISIBLE keeps the logo's space, so the layout does not shift. While the keyboard is
        // shown, the scroll view jumps to the bottom so the lower content stays in view.
        binding.logoImage.setVisibility(event.isVisible() ? View.INVISIBLE : View.VISIBLE);
        if (event.isVisible()) {
            binding.scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    // Integration with Baidu

    @Subscribe
    public void onEvent(CallChinaPolicyDialogEvent event) {

        // The dialog gets setLoading as its boolean callback and the view model's isReady() as its
        // starting value, and is shown under the tag privacyPolicyPicker.
        DialogFragment dialog = PrivacyPolicyDialogFragment.newInstance(
                isLoading -> setLoading(isLoading),
                viewModel.isReady());
        dialog.show(getActivity().getSupportFragmentManager(), "privacyPolicyPicker");
        dialog.setCancelable(true);
    }
}
