/*
 * Checks the account password with the server and tells the host activity when it is accepted.
 * login reads the typed text from the bound ButtonViewModel, rejects blank input locally, then
 * sends it with the stored session and account ids through AuthenticationApi.validateSession. The
 * busy flag and the disabled submit button keep one request in flight. Success calls the host's
 * onIdentityConfirmed, and every kind of failure goes through onRejected, which re-enables the
 * button and shows the wrong-password error.
 */
package com.weldatra.advodroid.devicesessionguardmanager.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.weldatra.hhe.android.googleplay.R;

import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.auth.hilt.HiltBaseFragment;
import app.auth.viewmodel.ButtonViewModel;
import app.consent.AppPreferences;
import app.databinding.PasswordLoginBinding;
import app.network.request.AuthenticationApi;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Password step of the session guard: the member proves who they are with their account password
 * (checked by the server, POST v2 sessions/validate) when the fingerprint is locked out.
 */
@AndroidEntryPoint
public class PasswordLoginIdentityFragment extends HiltBaseFragment {

    /** The host is told once the password was accepted. */
    public interface IdentityListener {
        /**
         * Called only from the success callback of login, and only while the fragment is added to
         * a host that implements it.
         */
        void onIdentityConfirmed();
    }

    @Inject
    public AuthenticationApi mAuthenticationService;

    public PasswordLoginBinding binding;
    public ButtonViewModel viewModel;
    /**
     * True while a validation request is in flight; login sets it, and both the success callback
     * and onRejected clear it.
     */
    public boolean busy;

    public static PasswordLoginIdentityFragment newInstance() {
        return new PasswordLoginIdentityFragment();
    }

    @Override
    public boolean isToolbarEnabled() {
        // Reports no toolbar, since the step has its own submit button.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false; the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.session_guard_password_fragment, container, false);
        viewModel = new ButtonViewModel();
        viewModel.setCaption(getString(R.string.session_guard_password_caption));
        viewModel.setTitle(getString(R.string.session_guard_password_submit));
        viewModel.setVisible(true);
        binding.setViewModel(viewModel);
        // Gives the layout a reference to this fragment so it can call back into it.
        binding.setFragment(this);
        return binding.getRoot();
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Done and Go both submit and report the action as handled; other keyboard actions keep
        // their default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            login(viewModel);
            return true;
        }
        return false;
    }

    /** Sends the typed password (the view model's subtitle) to the server. */
    public void login(ButtonViewModel identity) {
        // A null view model counts as an empty password.
        String password = identity != null ? identity.getSubtitle() : null;
        // isBlank also rejects whitespace, so "   " shows the required error and sends nothing.
        if (StringUtils.isBlank(password)) {
            binding.identityLayout.setError(getString(R.string.session_guard_password_required));
            return;
        }
        // Checked after the blank test, so an empty field still shows its error while a request
        // runs.
        if (busy) {
            return;
        }
        busy = true;
        binding.identityLayout.setError(null);
        // Only onRejected enables the button again.
        binding.submitButton.setEnabled(false);
        mAuthenticationService.validateSession(AppPreferences.getSessionId(), AppPreferences.getCurrentAccountId(), password,
                response -> {
                    // A response that arrives after the fragment was removed only clears busy.
                    busy = false;
                    if (isAdded() && getActivity() instanceof IdentityListener) {
                        ((IdentityListener) getActivity()).onIdentityConfirmed();
                    }
                }, new ApiErrorHandler() {
                    @Override
                    public void handleApiError(ApiError error) {
                        // Each failure kind first gets the base handler's default handling and
                        // then onRejected, so network errors and timeouts show the same
                        // wrong-password message as a refused password.
                        super.handleApiError(error);
                        onRejected();
                    }

                    @Override
                    public void onNetworkError(ApiError error) {
                        super.onNetworkError(error);
                        onRejected();
                    }

                    @Override
                    public void onTimeoutError(ApiError error) {
                        super.onTimeoutError(error);
                        onRejected();
                    }
                });
    }

    public final void onRejected() {
        busy = false;
        // UI updates are skipped once the fragment is no longer added.
        if (binding != null && isAdded()) {
            binding.submitButton.setEnabled(true);
            binding.identityLayout.setError(getString(R.string.session_guard_wrong_password));
        }
    }
}
