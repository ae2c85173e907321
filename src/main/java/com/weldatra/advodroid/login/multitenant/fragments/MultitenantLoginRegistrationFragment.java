/*
 * Collects one text entry, an email or an organisation lookup, for a single step of the login
 * flow. onCreateView reads the Flow the activity passed under "flow_data", maps it to a
 * LoginFormModel and binds it to the layout. Button clicks and the keyboard's Done action both go
 * through handleButtonClick, which either posts a FlowNavigationEvent or validates the entry,
 * stores lookup data in AppPreferences and posts a SubmissionEvent for the activity. From onResume
 * to onPause the fragment receives sticky SubmissionErrorEvents and keeps a global layout listener
 * that follows keyboard visibility.
 */
package com.weldatra.advodroid.login.multitenant.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.ui.colors.SnackbarHelper;
import app.ui.colors.UiUtils;
import app.programs.ActionThrottle;
import app.programs.NetworkUtils;
import app.databinding.LoginRegistrationBinding2;
import app.storage.AppPreferences;
import app.login.authentication.flow.AuthFlowMapper;
import d.u.a.m1.login.form.LoginFormModel;
import d.u.a.m1.login.fragment.BaseHiltRegistrationFragment;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class MultitenantLoginRegistrationFragment extends BaseHiltRegistrationFragment
    implements LoginActivity.FlowProvider {

    public LoginRegistrationBinding2 binding;
    public LoginFormModel presenter;
    public AuthenticationFlowResponse.Flow flow;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Last detected keyboard state; the layout listener acts only when the state flips, not on
     * every layout pass.
     */
    public boolean keyboardVisible;

    /**
     * Gates button handling; when tryAcquire fails the click is dropped.
     */
    @Inject
    public ActionThrottle networkChecker;


    public final ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard is inferred from how much shorter this fragment's root is than the
                // window's root view. Example: a 2000px root view, a 1300px fragment root and a
                // 300px threshold from UiUtils.dpToPx give a delta of 700, so the keyboard counts
                // as shown.
                int rootViewHeight = binding.getRoot().getRootView().getHeight();
                int rootHeight = binding.getRoot().getHeight();
                int rootDelta = rootViewHeight - rootHeight;
                if (rootDelta > UiUtils.dpToPx(100.0F, getActivity())) {
                    // keyboard shown
                    if (keyboardVisible) {
                        return;
                    }

                    keyboardVisible = true;

                    // presenter is null when no arguments were supplied; then only the flag
                    // changes.
                    if (presenter != null) {
                        presenter.setPrimaryEnabled(true);
                        binding.spacer.setVisibility(View.GONE);
                        binding.divider.setVisibility(View.GONE);
                    }
                } else {
                    //keyboard hidden
                    if (!keyboardVisible) {
                        return;
                    }

                    keyboardVisible = false;

                    if (presenter != null) {
                        presenter.setPrimaryEnabled(false);
                        binding.spacer.setVisibility(View.VISIBLE);
                        binding.divider.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    public final void setupFieldStyles() {
        // Adds a black-tinted alert icon to the left of the password hint and makes the email
        // field's IME action move to the next field.
        Drawable drawableError = ContextCompat.getDrawable(getActivity(), R.drawable.alert_circle);
        UiUtils.tintDrawable(drawableError,
                ContextCompat.getColor(getActivity(), R.color.black));
        binding.passwordHint.setCompoundDrawablesWithIntrinsicBounds(drawableError, null, null, null);
        binding.emailInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    public void handleButtonClick(ApiButtonModel button) {
        // The footer is cleared first, so an earlier message disappears even when the click is
        // throttled.
        presenter.setFooterText(null);
        if (networkChecker.tryAcquire(ActionThrottle.FAST_ACTION)) {
            if (button.getType().equals("navigation")) {
                EventBus.getDefault().post(new FlowNavigationEvent(button.getDestinationCode(), presenter.getSubtitle()));
            } else if (button.getType().equals("submission")) {
                if (!NetworkUtils.isNetworkAvailable(getActivity(), false, false)) {
                    SnackbarHelper.showOfflineSnackbarForContext(getActivity(), false, true);
                } else if (StringUtils.isBlank(presenter.getSubtitle())) {
                    if (StringUtils.equals(presenter.getFlowType(), "multitenant_landing")) {
                        presenter.setFooterText(getResources().getString(R.string.invalid_email));
                    } else if (StringUtils.equals(presenter.getFlowType(), "org_lookup")) {
                        presenter.setFooterText(getResources().getString(R.string.invalid_org_look_up));
                    }
                } else if (!Patterns.EMAIL_ADDRESS.matcher(presenter.getSubtitle()).matches() && StringUtils.equals(presenter.getFlowType(),
                        "multitenant_landing")) {
                    presenter.setFooterText(getResources().getString(R.string.invalid_email_format));
                } else {

                    // Joins stage, endpoint and entry with commas, so stage "login", endpoint E
                    // and entry "acme" store "login,E,acme".
                    String lookupImplementation = flow.getStage() + "," + button.getEndpoint() + "," + presenter.getSubtitle();
                    // For the multitenant email lookup, the entered email is saved to preferences
                    if (StringUtils.equals(presenter.getFlowType(), "multitenant_landing")) {
                        AppPreferences.setProgramEmailLookup(presenter.getSubtitle());
                    } else {
                        // Non-email flows clear the stored email so an earlier lookup does not
                        // carry over.
                        AppPreferences.setProgramEmailLookup("");
                    }
                    AppPreferences.setProgramLookup(lookupImplementation);
                    EventBus.getDefault().post(new SubmissionEvent(presenter.getSubtitle(), "", flow.getStage(),
                            button.getEndpoint()));
                    UiUtils.hideKeyboardForView(binding.emailInput);
                }
            }
        }
    }

    @Override
    public boolean handleBackPress() {
        // Always declines, so the activity performs its default back-stack pop.
        return false;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Done submits only when the primary button is a submission; a navigation primary button
        // is ignored, and returning false leaves the action unconsumed.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ApiButtonModel button = binding.getViewModel().getPrimaryButton();
            if (button != null) {
                if (button.getType().equals("submission")) {
                    handleButtonClick(binding.getViewModel().getPrimaryButton());
                }
            }
        }

        return false;
    }

    @Override
    public AuthenticationFlowResponse.Flow getFlow() {
        return flow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_multitenant_input_collector_view, container, false);
        if (getArguments() != null) {
            flow = (AuthenticationFlowResponse.Flow) getArguments().get("flow_data");
            // A missing stage defaults to "login", so the lookup string and SubmissionEvent built
            // in handleButtonClick always carry a stage.
            if (flow.getStage() == null) {
                flow.setStage("login");
            }

            presenter = AuthFlowMapper.mapFlowToPrompt(flow);
            binding.setViewModel(presenter);
            binding.setFragment(this);
        }
        // Runs even without arguments, since it needs only the inflated binding.
        setupFieldStyles();
        return binding.getRoot();
    }

    /**
     * Being sticky, an error posted while the fragment was paused is delivered as soon as onResume
     * registers; removing it prevents delivering it again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubmissionErrorEvent event) {
        presenter.setFooterText(event.getErrorMessage());
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        // The listener is detached and nulled so onResume attaches a fresh one instead of stacking
        // duplicates on the view tree.
        if (layoutListener != null && binding != null) {
            UiUtils.hideKeyboardForView(binding.emailInput);
            binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        if (binding != null) {
            // The keyboard opens on the email field each time the fragment resumes, and the
            // listener then tracks its later visibility changes.
            UiUtils.showKeyboard(getActivity(), binding.emailInput);

            if (layoutListener == null) {
                layoutListener = createLayoutListener();
            }

            binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }
}
