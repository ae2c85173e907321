/*
 * Covers the app until the member proves their identity, or walks them through turning that lock
 * on, with the mode read once from EXTRA_UNLOCK in onCreate. Unlock mode checks the stored
 * fingerprint lockout flag, then the sensor, then the device credential screen, and falls back to
 * PasswordLoginIdentityFragment; setup mode hands over to
 * DeviceSessionGuardManager.promptSessionGuard. Results come back on several paths:
 * onActivityResult for the credential screen, EventBus events for fingerprint stages, flow
 * navigation and setup choices, and onIdentityConfirmed from the password fragment. Every path
 * that succeeds ends in finish(), and the activity stays registered on the bus from onCreate until
 * onDestroy.
 */
package com.weldatra.advodroid.devicesessionguardmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.SuperActivity;
import com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment;
import com.weldatra.advodroid.events.DeviceSessionGuardEvent;
import com.weldatra.advodroid.events.FingerprintVerificationEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.auth.factory.SignOutViewModelFactory;
import app.auth.fingerprint.FingerprintAuthCallback;
import app.auth.viewmodel.IconTintViewModel;
import app.auth.viewmodel.SignOutViewModel;
import app.consent.AppPreferences;
import app.consent.UiConstants;
import app.databinding.FingerprintBinding;
import app.databinding.SignInBinding;
import app.devicesessionguard.injection.DeviceSessionGuardEntryPoint;
import app.devicesessionguard.injection.DeviceSessionGuardManager;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.internal.UnsafeCasts;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * The app lock. In unlock mode it covers the app until the member proves who they are: a
 * fingerprint when one is enrolled, else the device PIN/pattern/password, or the account password
 * once the fingerprint is locked out; back sends the app to the background, it never skips the
 * check. In setup mode it offers to turn the lock on and verifies the member before it does.
 */
@AndroidEntryPoint
public class DeviceSessionGuardActivity extends SuperActivity implements PasswordLoginIdentityFragment.IdentityListener {
    /**
     * Boolean extra that chooses the mode; onCreate treats an intent without it as unlock mode.
     */
    public static final String EXTRA_UNLOCK = "session_guard_unlock";
    /**
     * Request codes passed to the credential screen, so onActivityResult can tell an unlock answer
     * from a setup answer.
     */
    public static final int REQUEST_UNLOCK_CREDENTIAL = 1101;
    public static final int REQUEST_SETUP_CREDENTIAL = 1102;

    public SignInBinding binding;
    public SignOutViewModel signOutViewModel;
    public DeviceSessionGuardManager guardManager;
    public FingerprintAuthCallback fingerprintCallback;
    public FingerprintBinding fingerprintBinding;
    /**
     * Set once in onCreate; every handler branches on it, so the same event can unlock the app in
     * one mode and just close the screen in the other.
     */
    public boolean unlockMode;
    /**
     * True from the launch of the credential screen until its result arrives, so a second tap on
     * the unlock button does not stack another credential screen.
     */
    public boolean credentialRequested;
    /**
     * Read in onCreate to hand the job manager to the sign-out view model, so injection has to be
     * done before then.
     */
    @Inject public AssistantJobManagerProvider apiJobManagerHandler;

    @Override
    public void injectMembers() {
        // The injected flag makes repeated calls inject only once.
        if (!injected) {
            injected = true;
            ((DeviceSessionGuardEntryPoint) generatedComponent())
                    .injectDeviceSessionGuardActivity(UnsafeCasts.<DeviceSessionGuardActivity>unsafeCast(this));
        }
    }

    /** @param unlock true to unlock the app, false to offer turning the lock on */
    public static Intent createIntent(Context context, boolean unlock) {
        // The new task flag lets a non-activity context start the lock. Clear top with single top
        // reuses an instance already in the task, removing the activities above it, instead of
        // stacking a second lock screen.
        Intent intent = new Intent(context, DeviceSessionGuardActivity.class);
        intent.putExtra(EXTRA_UNLOCK, unlock);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return 1100;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isSwipeDismissEnabled() {
        return false;
    }

    @Override
    public boolean isBackDismissAllowed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started without the extra (settings, program switch, bootstrap): the lock is on, so unlock.
        unlockMode = getIntent().getBooleanExtra(EXTRA_UNLOCK, true);
        binding = DataBindingUtil.setContentView(this, R.layout.session_guard_activity);
        // The view model bound to the layout gets the stored display name and is flagged as a
        // keyguard launch.
        signOutViewModel = SignOutViewModelFactory.create(false, apiJobManagerHandler.getJobManager());
        signOutViewModel.setAccountName(AppPreferences.getUserDisplayName(this));
        signOutViewModel.setKeyguardLaunch(true);
        binding.setItemModel(signOutViewModel);
        guardManager = new DeviceSessionGuardManager(this);
        // Results of an earlier flow must not answer this one.
        EventBus.getDefault().removeStickyEvent(FlowNavigationEvent.class);
        EventBus.getDefault().register(this);

        // Steps start only on a fresh creation. After a recreation the fragment manager restores a
        // password step that was shown, and a credential screen that is still open answers through
        // onActivityResult, so nothing is launched twice.
        if (savedInstanceState == null) {
            if (unlockMode) {
                startUnlock();
            } else {
                guardManager.promptSessionGuard();
            }
        }
    }

    /** Asks for the fingerprint, the device credential or the account password, in that order. */
    public final void startUnlock() {
        // The lockout is checked first so a sensor that has locked out is not asked again, and the
        // fingerprint branch also needs Android 6.0 (API 23). Example: lockout false, a sensor
        // available and API 22 go straight to the device credential screen.
        if (AppPreferences.isFingerprintLockout(this)) {
            showPasswordStep();
        } else if (guardManager.isFingerprintAvailable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showFingerprintStep();
        } else {
            requestDeviceCredential(REQUEST_UNLOCK_CREDENTIAL);
        }
    }

    public final void showFingerprintStep() {
        // Replaces whatever the container shows with the fingerprint prompt, which is inflated
        // straight into the container.
        FrameLayout container = findViewById(R.id.root_container);
        container.removeAllViews();
        fingerprintBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.session_guard_fragment, container, true);
        IconTintViewModel model = new IconTintViewModel();
        model.setText(getString(R.string.session_guard_fingerprint_prompt));
        fingerprintBinding.setModel(model);
        // Cancelling the previous callback first keeps only one authentication listening at a
        // time.
        if (fingerprintCallback != null) {
            fingerprintCallback.cancelAuthentication();
        }
        fingerprintCallback = new FingerprintAuthCallback(guardManager);
        fingerprintCallback.startAuthentication(null);
    }

    public final void showPasswordStep() {
        // Stops the sensor so it no longer listens while the password is typed.
        if (fingerprintCallback != null) {
            fingerprintCallback.cancelAuthentication();
        }
        // commitAllowingStateLoss does not throw when the state is already saved, which matters
        // because this runs from bus events and activity results.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.root_container, PasswordLoginIdentityFragment.newInstance())
                .commitAllowingStateLoss();
    }

    public final void requestDeviceCredential(int requestCode) {
        Intent credentialIntent = guardManager.createCredentialIntent(getString(R.string.session_guard_unlock_description));
        if (credentialIntent == null) {
            // No screen lock any more: only the account password can open the app.
            if (unlockMode) {
                showPasswordStep();
            } else {
                // Setup mode ends here without enabling the lock.
                finish();
            }
            return;
        }
        // Set before launching, so the unlock button is ignored until onActivityResult clears it.
        credentialRequested = true;
        // The confirm screen sends the app to the background; coming back must not lock again.
        WeldaTraApplication.getInstance().skipSessionGuard = true;
        startActivityForResult(credentialIntent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every result, a cancel included, so the unlock button can start another
        // attempt.
        credentialRequested = false;
        if (requestCode == REQUEST_UNLOCK_CREDENTIAL) {
            // A cancelled unlock leaves the lock screen up, and the member can retry through the
            // unlock button.
            if (resultCode == Activity.RESULT_OK) {
                unlock();
            }
        } else if (requestCode == REQUEST_SETUP_CREDENTIAL) {
            // A confirmed setup credential completes the handshake, but the lock is enabled only
            // when flow_handshake_success arrives; a cancel closes setup with nothing stored.
            if (resultCode == Activity.RESULT_OK) {
                guardManager.completeHandshake(true);
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FingerprintVerificationEvent event) {
        switch (event.getCurrentStage()) {
            // Success opens the app in unlock mode and completes the handshake in setup mode.
            case FINGERPRINT_SUCCESS:
                if (unlockMode) {
                    unlock();
                } else {
                    guardManager.completeHandshake(true);
                }
                break;
            case FINGERPRINT_FAIL:
            // Failed or unclear reads only change the prompt text; the callback is not cancelled,
            // so the sensor keeps listening.
            case FINGERPRINT_HELP:
                // Guards events that arrive before the fingerprint view has been inflated.
                if (fingerprintBinding != null && fingerprintBinding.model != null) {
                    fingerprintBinding.model.setText(getString(R.string.session_guard_fingerprint_retry));
                    // Setting the model again makes the binding rebind to the new text.
                    fingerprintBinding.setModel(fingerprintBinding.model);
                }
                break;
            case FINGERPRINT_LOCKOUT:
                // The lockout is stored so that later unlocks go straight to the password step,
                // until a correct password or a completed setup clears it.
                AppPreferences.setFingerprintLockout(this, true);
                if (unlockMode) {
                    showPasswordStep();
                } else {
                    // In setup mode a lockout abandons setup without enabling the lock.
                    finish();
                }
                break;
            case FINGERPRINT_TIMEOUT:
            case FINGERPRINT_CANCEL:
            default:
                // A timeout or cancel leaves a locked app on the lock screen but ends setup.
                if (!unlockMode) {
                    finish();
                }
                break;
        }
    }

    /** The unlock button of the screen (flow_launch_keyguard) asks for the device credential. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlowNavigationEvent event) {
        String code = event.lookupCode;
        // StringUtils treats a null code as no match in every branch.
        if (StringUtils.equals(code, "flow_launch_keyguard")) {
            if (unlockMode && !credentialRequested) {
                requestDeviceCredential(REQUEST_UNLOCK_CREDENTIAL);
            }
        } else if (!unlockMode && StringUtils.equals(code, "flow_handshake_success")) {
            // Setup only: a handshake result never opens a locked app.
            EventBus.getDefault().removeStickyEvent(event);
            // This success check sits before the generic flow_handshake prefix below, which would
            // otherwise close setup without enabling the lock. A stale lockout is cleared so the
            // next unlock tries the fingerprint again.
            AppPreferences.setSessionGuardEnabled(this, true);
            AppPreferences.setFingerprintLockout(this, false);
            finish();
        } else if (!unlockMode && (StringUtils.startsWith(code, "flow_handshake") || StringUtils.equals(code, "flow_device_settings"))) {
            // Any other handshake result, or flow_device_settings, ends setup with the lock left
            // off. Removing the sticky copy keeps it from answering a later setup.
            EventBus.getDefault().removeStickyEvent(event);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceSessionGuardEvent event) {
        // The device credential route reuses requestDeviceCredential with the setup request code.
        // The fingerprint route shows the sensor prompt, whose success completes the handshake
        // because unlockMode is false. Both refusals close the screen, and other stages are
        // ignored.
        UiConstants.BiometricPromptStage stage = event.getCurrentStage();
        if (stage == UiConstants.BiometricPromptStage.KEYGUARD_LOGIN_SETUP) {
            requestDeviceCredential(REQUEST_SETUP_CREDENTIAL);
        } else if (stage == UiConstants.BiometricPromptStage.FINGERPRINT_LOGIN_SETUP) {
            showFingerprintStep();
        } else if (stage == UiConstants.BiometricPromptStage.SESSION_GUARD_REMIND_LATER
                || stage == UiConstants.BiometricPromptStage.SESSION_GUARD_NO_THANKS) {
            finish();
        }
    }

    @Override
    public void onIdentityConfirmed() {
        // A correct password lifts the stored fingerprint lockout, so the next unlock offers the
        // fingerprint again.
        AppPreferences.setFingerprintLockout(this, false);
        unlock();
    }

    public final void unlock() {
        // Releases the sensor before the lock screen closes.
        if (fingerprintCallback != null) {
            fingerprintCallback.cancelAuthentication();
        }
        finish();
    }

    /** The lock cannot be skipped: back leaves the app instead of revealing it. */
    @Override
    public void onBackPressed() {
        if (unlockMode) {
            // moveTaskToBack(true) moves the whole task even when this is not its root activity,
            // so the app stays hidden until it is opened again.
            moveTaskToBack(true);
        } else {
            // Setup can be left with back.
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate; cancelling again covers exits that did not pass
        // through unlock, such as a setup finish.
        EventBus.getDefault().unregister(this);
        if (fingerprintCallback != null) {
            fingerprintCallback.cancelAuthentication();
        }
        super.onDestroy();
    }
}
