/*
 * Shows the single-sign-on step of the authentication flow and turns its button taps into EventBus
 * posts for navigation, submission or opening a URL. onCreateView reads the flow from the
 * flow_data argument, maps it to a LoginButtonState, and binds that state and this fragment to the
 * layout. While resumed, the fragment listens for the request to open the privacy-policy dialog,
 * whose result goes back into the view model's visibility flag.
 */
package com.weldatra.advodroid.login.authentication.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.baidu.PrivacyPolicyDialogFragment;
import com.weldatra.advodroid.events.CallChinaPolicyDialogEvent;
import com.weldatra.advodroid.events.ExternalNavigationEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.databinding.SsoRegistrationBinding;
import app.login.binding.LoginButtonState;
import app.login.authentication.flow.AuthFlowMapper;
import app.programs.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles the SSO stage of the authentication flow.
 */
public class SSORegistrationFragment extends BaseFragment implements LoginActivity.FlowProvider {

    public SsoRegistrationBinding binding;

    public AuthenticationFlowResponse.Flow flow;

    public LoginButtonState viewModel;

    /**
     * Passed to the privacy-policy dialog as its callback; the dialog's boolean goes straight into
     * setVisible.
     */
    private void setLoading(boolean isLoading) {
        viewModel.setVisible(isLoading);
    }

    /**
     * No input is read here, so nothing is validated before the submission event is posted.
     */
    public void onButtonClicked(ApiButtonModel button) {
        // Only these three type strings do anything, and the navigation event carries just the
        // destination code, with no email.
        if (button.getType().equals("navigation")) {
            EventBus.getDefault().post(new FlowNavigationEvent(button.getDestinationCode()));

        } else if (button.getType().equals("submission")) {
            // Submit with empty inputs to the flow's endpoint
            EventBus.getDefault().post(new SubmissionEvent("", "", flow.getStage(), flow.getEndpoint()));

        } else if (button.getType().equals("external_navigation")) {
            // Only the URL is sent, without the stage.
            EventBus.getDefault().post(new ExternalNavigationEvent(button.getDestinationUrl()));
        }
    }

    @Override
    public AuthenticationFlowResponse.Flow getFlow() {
        return flow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.login_sso_fragment,
                container, false);

        if (getArguments() != null) {
            // No default stage is set here, so flow.getStage() may be null when a submission is
            // posted.
            flow = (AuthenticationFlowResponse.Flow) getArguments().get("flow_data");
            // Initialize the view model
            viewModel = AuthFlowMapper.mapFlowToConfirmation(flow);
            // Attach the view model and the fragment
            binding.setViewModel(viewModel);
            binding.setFragment(this);

            // In the China region the SSO text is replaced by the agree_privacy_policy_ch string.
            if (NetworkUtils.isChinaRegion()) {
                viewModel.setSsoText(getString(R.string.agree_privacy_policy_ch));
            }
        }

        return binding.getRoot();
    }

    // Integration with Baidu

    @Subscribe
    public void onEvent(CallChinaPolicyDialogEvent event) {

        // The dialog starts from viewModel.isVisible() and writes its result back through
        // setLoading.
        DialogFragment dialog = PrivacyPolicyDialogFragment.newInstance(
                isLoading -> setLoading(isLoading),
                viewModel.isVisible());
        dialog.show(getActivity().getSupportFragmentManager(), "privacyPolicyPicker");
        dialog.setCancelable(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The policy event is not sticky, so the dialog only opens for requests posted while this
        // fragment is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean handleBackPress() {
        // Returns false for every press, leaving back handling to the caller.
        return false;
    }
}
