/*
 * Hosts the sign-in flow and drives it from whichever intent started it. A deep-link intent is
 * sent, by link type, to an email-confirmation, password-reset, password-update or invite handler;
 * any other intent starts a program-membership fetch through an AuthorizationPresenter. The active
 * handler is kept in currentManager and reports back through the listener callbacks:
 * onAuthenticated builds the template resolver and fragment factory and shows the first flow
 * fragment, onShowMessage swaps in later templates, and onAuthError routes away. Biometric setup
 * runs on event-bus events, which are received only between onResume and onPause, and on a
 * credential screen started for result with request code 1101.
 */
package com.weldatra.advodroid.login.authorization;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.DeviceSessionGuardEvent;
import com.weldatra.advodroid.events.ExternalNavigationEvent;
import com.weldatra.advodroid.events.FingerprintVerificationEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.authorization.authorizationManager.ResetPasswordManager;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.analytics.event.FingerprintTracking;
import api.request.ApiError;
import app.consent.UiConstants.BiometricPromptStage;
import app.databinding.HeaderStateBinding;
import app.devicesessionguard.injection.DeviceSessionGuardManager;
import d.u.a.m1.authlink.AuthLinkParser;
import app.login.authorization.hilt.HiltAuthorizationActivity;
import app.invite.deeplink.InviteLinkHandler;
import app.invite.deeplink.ProgramAuthorizationFlow;
import app.login.authorization.presenter.AuthorizationPresenter;
import app.login.template.AuthFlowTemplate;
import app.login.template.AuthTemplateResolver;
import app.login.template.TemplateFragmentFactory;
import app.security.DeviceSecurity;
import app.programs.NetworkUtils;
import app.programs.SessionNavigator;
import app.ui.colors.ToastHelper;
import app.ui.colors.UiUtils;

import org.apache.commons.lang3.StringUtils;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * URI patterns that open this activity through the deep link dispatch library; the invite pattern
 * captures a token path segment.
 */
@DeepLink({
        "https://deeplinks.example/app-link/email_confirmations",
        "https://deeplinks.example/app-link/password_resets",
        "https://deeplinks.example/app-link/passwords",
        "https://deeplinks.example/users/confirmation",
        "https://login.example/app-link/email_confirmations",
        "https://links.example/app-link/email_confirmations",
        "https://deeplinks.example/invites/token/{token}",
        "https://links.example/app-link/password_resets",
})
@AndroidEntryPoint
public class AuthorizationActivity extends HiltAuthorizationActivity implements
        BaseFragment.BaseFragmentListener,
        AuthorizationPresenter.AuthorizationListener {

    // Holds the handler chosen in handleIntent or handleDeepLink, so later code such as
    // onBackPressed can cast it back to the concrete type that was stored.
    public AuthorizationPresenter currentManager;
    // Stays null until onAuthenticated runs; onShowMessage checks both this and
    // flowFragmentFactory and treats a null as an expired session.
    public AuthTemplateResolver flowManager;
    public TemplateFragmentFactory flowFragmentFactory;
    // Created in onCreate before handleIntent, because every handler is built with it.
    public DeviceSessionGuardManager biometricHelper;
    public HeaderStateBinding binding;
    // Read from the intent extras; it is left unset when the intent carries no extras.
    public String deepLinkUri;
    @Inject
    public CacheManager cacheManager;

    public boolean isDeepLink = false;

    // The count is read once, and popBackStack is called once per entry that existed at that
    // moment, so every fragment added by an earlier flow is removed.
    public final void clearBackStack() {
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < entryCount; i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    // Carries no extras, so handleIntent leaves isDeepLink at its current value, false on a fresh
    // activity, and starts a membership fetch.
    public static Intent createIntent(Activity context) {
        return new Intent(context, AuthorizationActivity.class);
    }

    public static Intent createDeepLinkIntent(Activity context,
                                              boolean isDeepLink, String deepLinkUri) {
        final Intent intent = new Intent(context, AuthorizationActivity.class);
        final Bundle bundle = new Bundle();
        // These extra keys must match the ones read back in handleIntent.
        bundle.putBoolean("is_deep_link_flag", isDeepLink);
        bundle.putString("deep_link_uri", deepLinkUri);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onFragmentAttached(BaseFragment fragment) {

    }

    @Override
    public void onAuthError(final ApiError error) {
        // Only the first error's title is shown, even if the response carries several errors.
        if (error != null && error.hasErrors()) {
            ToastHelper.showToastText(this, error.getErrors().get(0).getLocalizedTitle(), 1);
        }
        // On a rooted, emulated or debuggable device the user is sent to the launcher; otherwise
        // to the multi-tenant login or the program list, depending on the stored multi-tenant
        // setting.
        if (DeviceSecurity.isRooted(this) || DeviceSecurity.isEmulator(this) || DeviceSecurity.isDebuggable(this)) {
            startActivity(LauncherActivity.newIntent(this));
        } else {
            if (app.storage.AppPreferences.isMultitenant()) {
                startActivity(MultiTenantLoginActivity
                        .createIntent(this, AuthTemplateResolver.defaultFlowCode, ""));
            } else {
                startActivity(new Intent(this, ProgramListActivity.class));
            }
        }
        finish();
    }

    @Override
    public void onAuthenticated(final AuthenticationFlowResponse authenticationFlowResponse, final String orgSlugs) {

        // The flow and canvas from the response become the template that both onAuthenticated and
        // later onShowMessage calls resolve fragments against.
        final AuthFlowTemplate authFlowTemplate = new AuthFlowTemplate(authenticationFlowResponse.getFlow(),
                authenticationFlowResponse.getCanvas());

        flowManager = new AuthTemplateResolver(authFlowTemplate);
        flowFragmentFactory = new TemplateFragmentFactory();

        // Switches the state view away from state 3, which onCreate set, before the first flow
        // fragment is shown.
        binding.stateView.setViewState(0);

        final Fragment fragment = flowFragmentFactory
                .createFragment(flowManager.resolveDefaultTemplate());

        // A null fragment means no default template could be built, so the activity simply closes.
        if (fragment != null) {
            final AuthenticationFlowResponse.Flow flow = flowManager
                    .getFlow(AuthTemplateResolver.defaultFlowCode);
            final Bundle flowBundle = new Bundle();
            flowBundle.putSerializable("flow_data", flow);
            // Only the first fragment receives org_slugs; fragments from onShowMessage get
            // flow_data alone.
            flowBundle.putString("org_slugs", orgSlugs);
            fragment.setArguments(flowBundle);

            final FragmentTransaction ftrans = getSupportFragmentManager().beginTransaction();
            ftrans.setCustomAnimations(R.anim.slide_up,
                    R.anim.hold,
                    R.anim.hold,
                    R.anim.slide_down);
            // Added under the default flow code as its tag and pushed onto the back stack, so
            // clearBackStack can pop it when a new intent arrives.
            ftrans.add(R.id.root_container, fragment, AuthTemplateResolver.defaultFlowCode);
            ftrans.addToBackStack(null);
            ftrans.commit();
        } else {
            finish();
        }
    }

    public final void handleDeepLink() {

        // The link type is parsed again for each branch. An unknown type matches no branch,
        // leaving currentManager unchanged and starting nothing.
        if (AuthLinkParser.parseLinkType(deepLinkUri) == AuthLinkParser.LinkType.EMAIL_CONFIRMATION) {
            currentManager = new ProgramAuthorizationFlow(this, Uri.parse(deepLinkUri), biometricHelper);
            ((ProgramAuthorizationFlow) currentManager)
                    .authenticate(AuthLinkParser.getEmailConfirmationToken(deepLinkUri));
        } else if (AuthLinkParser.parseLinkType(deepLinkUri) == AuthLinkParser.LinkType.PASSWORD_RESET) {
            // Password-reset links request a flow using the token taken from the link, while
            // password-update links load the flow without a token.
            currentManager = new ResetPasswordManager(this, this, Uri.parse(deepLinkUri), biometricHelper);
            ((ResetPasswordManager) currentManager)
                    .requestAuthFlow(AuthLinkParser.getPasswordResetToken(deepLinkUri));
        } else if (AuthLinkParser.parseLinkType(deepLinkUri) == AuthLinkParser.LinkType.PASSWORD_UPDATE) {
            currentManager = new ResetPasswordManager(this, this, Uri.parse(deepLinkUri), biometricHelper);
            ((ResetPasswordManager) currentManager).loadAuthFlow();
        } else if (AuthLinkParser.parseLinkType(deepLinkUri) == AuthLinkParser.LinkType.INVITES) {
            currentManager = new InviteLinkHandler(this, Uri.parse(deepLinkUri), biometricHelper);
            ((InviteLinkHandler) currentManager).handleToken(AuthLinkParser.getInviteToken(deepLinkUri));
        }
    }

    public final void handleIntent(final Intent intent) {
        if (intent == null) {
            finish();
            ToastHelper.showLongToast(R.string.login_error_screen);
        }

        // If there are no extras, isDeepLink and deepLinkUri keep their current values, so a later
        // intent without extras repeats the previous choice of path.
        final Bundle bundle = intent.getExtras();
        if (bundle != null) {
            isDeepLink = bundle.getBoolean("is_deep_link_flag", false);
            deepLinkUri = bundle.getString("deep_link_uri", "");
        }
        if (isDeepLink) {
            handleDeepLink();
        } else {
            // The non-deep-link path passes null as the second argument and fetches program
            // memberships.
            currentManager = new AuthorizationPresenter(this, null, biometricHelper);
            currentManager.fetchProgramMembership();
        }
    }

    public final void navigateToMain() {
        // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so
        // MainActivity becomes the new root and back cannot return to sign-in.
        final Intent mainActivityIntent = MainActivity.createIntentWithFlags(this, Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainActivityIntent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the credential setup screen started in requestBiometricSetup()
        if (requestCode == 1101) {
            if (resultCode == RESULT_OK) {
                biometricHelper.completeHandshake(true);
            } else {
                // Only an explicit cancel shows a toast and is tracked; any other non-OK result
                // still goes straight to the main screen.
                if (resultCode == RESULT_CANCELED) {
                    ToastHelper.showShortToast(R.string.authentication_fail);
                    FingerprintTracking.track("ADV:BiometricEnable:cancel", "sign_in");
                }
                navigateToMain();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The && short-circuits, so the cast runs only for password-update links, and
        // handleDeepLink always stores a ResetPasswordManager for those.
        if (AuthLinkParser.parseLinkType(deepLinkUri) == AuthLinkParser.LinkType.PASSWORD_UPDATE &&
                ((ResetPasswordManager) currentManager).passwordResetRequested) {
            SessionNavigator.handleSessionExpired(this);
        } else {
            if (DeviceSecurity.isDebuggable(this) || DeviceSecurity.isRooted(this) ||
                    DeviceSecurity.isEmulator(this)) {
                // With fewer than two active connections, for example a count of 1, the main
                // screen opens in a fresh task; with 2 or more it opens on the program_memberships
                // tab.
                if (NetworkUtils.getActiveConnectionCount() < 2) {
                    startActivity(MainActivity.createIntentWithFlags(this, Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    startActivity(MainActivity.createIntentForTab(this, "program_memberships"));
                }
            } else {
                // On other devices a count of 2 or more starts nothing, and the finish below
                // simply closes this activity.
                if (NetworkUtils.getActiveConnectionCount() < 2) {
                    if (app.storage.AppPreferences.isMultitenant()) {
                        startActivity(MultiTenantLoginActivity
                                .createIntent(this, AuthTemplateResolver.defaultFlowCode, ""));
                    } else {
                        startActivity(new Intent(this, ProgramListActivity.class));
                    }
                }
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.login_multi_state_view);
        // Starts in view state 3 until onAuthenticated switches it to state 0.
        binding.stateView.setViewState(3);
        biometricHelper = new DeviceSessionGuardManager(this);
        final Intent intent = getIntent();
        handleIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceSessionGuardEvent event) {
        // Tracking by trackSessionGuard happens after every branch, including stages that match
        // none of these.
        if (event.getCurrentStage().equals(BiometricPromptStage.KEYGUARD_LOGIN_SETUP)) {
            requestBiometricSetup();
        } else if (event.getCurrentStage().equals(BiometricPromptStage.SESSION_GUARD_NO_THANKS)
                || event.getCurrentStage().equals(BiometricPromptStage.SESSION_GUARD_REMIND_LATER)) {
            navigateToMain();
        } else if (event.getCurrentStage().equals(BiometricPromptStage.FINGERPRINT_LOGIN_SETUP)) {
            // This stage only records a display event; no screen is started.
            FingerprintTracking.track("ADV:BiometricEnable:display", "sign_in");
        }
        FingerprintTracking.trackSessionGuard(event, "sign_in");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Old flow fragments are cleared before the new intent picks a handler, so two flows
            // never stack in the same container.
            clearBackStack();
            handleIntent(intent);
        }
    }

    @Override
    public void onPause() {
        // Unregistering here means events posted while the activity is paused are missed, except
        // sticky ones, which arrive again on register in onResume.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    public final void requestBiometricSetup() {
        if (biometricHelper != null) {
            final Intent intent = biometricHelper.createCredentialIntent(null);
            if (intent != null) {
                // This application-wide flag is set before the credential screen is started, so it
                // is already in place when this activity pauses and resumes around that screen.
                WeldaTraApplication.getInstance().skipGuardOnResume = true;
                // The result comes back in onActivityResult under code 1101. If the helper or its
                // intent is null, nothing is started and the user stays on this screen.
                startActivityForResult(intent, 1101);
                FingerprintTracking.track("ADV:BiometricEnable:display", "sign_in");
            }
        }
    }

    @Override
    public void onShowMessage(final String messageTemplate) {

        // Both objects exist only after onAuthenticated, so onShowMessage before authentication
        // ends in an expired-session navigation.
        if (flowFragmentFactory != null && flowManager != null) {
            final String templateCode = messageTemplate;
            final Fragment fragment = flowFragmentFactory.createFragment(
                    flowManager.resolveTemplate(templateCode));

            if (fragment != null) {
                // The keyboard is hidden before the swap, so it does not stay open over the new
                // template.
                UiUtils.hideKeyboard(this);

                final AuthenticationFlowResponse.Flow flow = flowManager.getFlow(templateCode);
                final Bundle flowBundle = new Bundle();
                flowBundle.putSerializable("flow_data", flow);

                fragment.setArguments(flowBundle);
                final FragmentTransaction ftrans = getSupportFragmentManager().beginTransaction();
                ftrans.setCustomAnimations(R.anim.slide_up,
                        R.anim.hold,
                        R.anim.hold,
                        R.anim.slide_down);
                // The container's fragment is replaced without a back-stack entry, so back does
                // not return to the previous template.
                ftrans.replace(R.id.root_container, fragment, templateCode);
                ftrans.commit();
            } else {
                SessionNavigator.handleSessionExpired(this);
            }
        } else {
            SessionNavigator.handleSessionExpired(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final FingerprintVerificationEvent event) {
        switch (event.getCurrentStage()) {
            case FINGERPRINT_SUCCESS:
                // Success completes the handshake, which is the same call as a successful
                // credential-screen result in onActivityResult.
                biometricHelper.completeHandshake(true);
                break;
            case FINGERPRINT_CANCEL:
                ToastHelper.showShortToast(R.string.authentication_fail);
                navigateToMain();
                break;
            default:
                break;
        }
        FingerprintTracking.trackFingerprint(event, "sign_in");
    }

    // Sticky, so an event posted while paused is still delivered on the next register in onResume.
    @Subscribe(sticky = true)
    public void onEvent(final FlowNavigationEvent event) {
        // Removed at once so the same event is not delivered again when the activity next
        // registers in onResume.
        EventBus.getDefault().removeStickyEvent(event);
        if (StringUtils.equals(event.lookupCode, "flow_handshake_success")) {
            AppPreferences.setSessionGuardEnabled(getApplication(), true);
            ToastHelper.showShortToast(R.string.device_auth_success);
            FingerprintTracking.track("ADV:BiometricEnable:success", "sign_in");
            navigateToMain();
        } else if (StringUtils.equals(event.lookupCode, "flow_handshake_cancel")) {
            // A cancel is tracked with a fixed code of -1, while a handshake error passes the
            // event's index as the code.
            FingerprintTracking.trackWithErrorCode("ADV:BiometricEnable:error", "sign_in", "handshake_cancel", -1);
            navigateToMain();
        } else if (StringUtils.equals(event.lookupCode, "flow_handshake_error")) {
            FingerprintTracking.trackWithErrorCode("ADV:BiometricEnable:error", "sign_in", "handshake_error",
                    event.index);
            navigateToMain();
        } else if (StringUtils.equals(event.lookupCode, "flow_device_settings")) {
            // Finishes without opening another screen.
            finish();
        }
    }

    @Subscribe
    public void onEvent(ExternalNavigationEvent event) {
        // Looks up the cached program for the current account key, so the welcome screen opens
        // with that program's data.
        Program program = cacheManager.getProgramById(AppPreferences.getCurrentAccountKey());
        startActivity(WelcomeActivity.createIntent(this, event.url, program));
        // Only a secondary URL equal to "locked" closes this activity; otherwise it stays beneath
        // the welcome screen.
        if (StringUtils.isNotBlank(event.secondaryUrl) && StringUtils.equals(event.secondaryUrl, "locked")) {
            finish();
        }
    }
}
