/*
 * Runs the app's bootstrap step before login. On each resume it either reuses bootstrap JSON
 * already stored in preferences or calls detectBootstrap with the package name and platform, then
 * enables a tap-to-continue progress view. A validation token that fails the device check restarts
 * the session and closes the task. When a privacy policy is required, the response is held until
 * the user accepts the policy and the permission request resolves, and only then stored; declining
 * clears the session id and finishes. An existing session id sends the user straight to
 * MainActivity.
 */
package com.weldatra.advodroid.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.api.model.BootStrapResponse;
import com.weldatra.advodroid.baidu.PrivacyPolicyDialogFragment;
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity;
import com.weldatra.advodroid.events.ConnectivityChangeEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.consent.PermissionHelper;
import app.network.request.ProgramApi;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.databinding.ProgressBinding;
import app.devicesessionguard.injection.DeviceSessionGuardManager;
import app.login.BootStrapActivityBase;
import app.login.binding.LoginLinkViewModel;
import app.restrictions.RestrictionsMonitor;
import app.programs.NetworkUtils;
import app.programs.SessionNavigator;
import app.web.util.JsonUtils;
import app.ui.colors.SnackbarHelper;
import app.ui.colors.ToastHelper;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity for running the detectBootStrap network call, which sends the package name of the
 * app and the platform and receives the config for the program.
 */
@AndroidEntryPoint
public class LoginBootStrapActivity extends BootStrapActivityBase
        implements PrivacyPolicyDialogFragment.PolicySelectionListener {

    @Inject
    public ProgramApi apiClient;
    public LoginLinkViewModel loadingState;
    public ProgressBinding binding;
    /**
     * Response held while the privacy-policy and permission steps are pending; set only on that
     * path and stored as JSON once permissions resolve.
     */
    public BootStrapResponse bootStrapResponse;
    /**
     * Link passed in by createIntentWithLink, kept across recreation and handed to the loading
     * state as its URL.
     */
    public String linkData;

    /**
     * CLEAR_TOP finishes any activities above an existing instance of this screen in the task.
     */
    public static Intent createIntent(Context c) {
        Intent i = new Intent(c, LoginBootStrapActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    public static Intent createIntentWithLink(Context c, String link) {
        Intent i = new Intent(c, LoginBootStrapActivity.class);
        // This is the same key that onCreate and onSaveInstanceState use.
        i.putExtra("extra_link_data", link);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        // A restored instance reads the link from saved state rather than from the launching
        // intent.
        linkData = savedInstanceState == null ? i.getStringExtra("extra_link_data")
            : savedInstanceState.getString("extra_link_data");

        binding = DataBindingUtil.setContentView(this, R.layout.login_bootstrap);

        // The loading model starts with the awaiting_awesomeness text and is updated later by
        // startBootstrap and handleBootStrapResponse.
        loadingState = new LoginLinkViewModel(R.string.awaiting_awesomeness);
        binding.setProgressModel(loadingState);
    }

    @Override
    public void onDestroy() {
        // The guard screen starts after this activity is gone for good (not recreated), and only
        // when a program login exists, the device supports it and the user has turned it on.
        super.onDestroy();

        // Show the device session guard when the user is logged in and the guard is enabled
        if (!isChangingConfigurations() && app.storage.AppPreferences.isProgramLoggedIn() &&
                DeviceSessionGuardManager.canUseFingerprintLogin() &&
                AppPreferences.isSessionGuardEnabled(this)) {
            Intent guardIntent = new Intent(this, DeviceSessionGuardActivity.class);
            guardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(guardIntent);
        }
    }

    @Override public void onResume() {
        super.onResume();

        // Registration is paired with onPause, so a reconnection restarts the bootstrap only while
        // this screen is in front; each resume also reruns startBootstrap.
        EventBus.getDefault().register(this);
        startBootstrap();
    }

    @Override public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Keeps linkData for the restore branch in onCreate.
        outState.putString("extra_link_data", linkData);
        super.onSaveInstanceState(outState);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
        grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stores the held response and enables the loading view whatever the grant results are;
        // this completes the privacy-policy path, where bootStrapResponse was kept back.
        app.storage.AppPreferences.setBootstrapJson(JsonUtils.toJson(bootStrapResponse));
        loadingState.setEnabled(true);
    }

    @Subscribe
    public void onEvent(ConnectivityChangeEvent event) {
        // Only a reconnection restarts the bootstrap; other connectivity changes are ignored.
        if (event.isReconnected()) {
            startBootstrap();
        }
    }

    public final void startBootstrap() {
        // The JSON lives in app.storage.AppPreferences, not the imported AppPreferences. A blank
        // value means nothing is stored yet, so the network call is made; otherwise the screen
        // goes straight to tap-to-continue.
        String response = app.storage.AppPreferences.getBootstrapJson();
        if (StringUtils.isBlank(response)) {
            requestBootStrap();
        } else {
            loadingState.setColor(R.string.tap_to_continue);
            loadingState.setEnabled(true);
            loadingState.setHighlighted(true);
        }
    }

    public final void requestBootStrap() {
        // The activity itself is also passed, and success goes to handleBootStrapResponse; only
        // connection and timeout errors are customised here.
        apiClient.detectBootstrap(
                getPackageName(),
                getString(R.string.platform),
                this,
                this::handleBootStrapResponse, new ApiErrorHandler() {
                    @Override public void onConnectionError(ApiError error) {
                        SnackbarHelper.showOfflineSnackbarForContext(LoginBootStrapActivity.this,
                                false, true);
                    }

                    // On timeout the loading view is highlighted, and the snackbar's retry reruns
                    // startBootstrap, which skips the network if JSON has been stored in the
                    // meantime.
                    @Override public void onTimeoutError(ApiError error) {
                        super.onTimeoutError(error);
                        loadingState.setHighlighted(true);
                        SnackbarHelper.showNetworkTimeoutSnackbarForContext(LoginBootStrapActivity.this,
                                new Runnable(){
                                    @Override
                                    public void run(){
                                        LoginBootStrapActivity.this.startBootstrap();
                                    }
                                });
                    }
                });
    }

    /**
     * Rejects a response whose validation token is present but not valid for this device.
     * Otherwise either shows the privacy policy or stores the bootstrap JSON and, when a session
     * already exists, redirects to the main activity; the loading state is then highlighted.
     */
    private void handleBootStrapResponse(BootStrapResponse response) {
        // The device check applies only when a non-empty token exists; a null response or a
        // missing mobileApp skips it.
        if (response != null
            && response.mobileApp != null
            && StringUtils.isNotEmpty(response.mobileApp.validationToken)
            && !RestrictionsMonitor.isTokenValid(this, response.mobileApp.validationToken)) {

            ToastHelper.showLongToast(R.string.authentication_fail);
            // restartSession and then finishAffinity closes this activity and those below it in
            // the task, so nothing is stored.
            SessionNavigator.restartSession(this);
            finishAffinity();
            return;
        }

        if (NetworkUtils.isPrivacyPolicyRequired()) {
            // The response is held rather than stored; storing waits for onPolicySelected and the
            // permission outcome, and the view stays disabled until then.
            bootStrapResponse = response;
            showPrivacyPolicy();
        } else {
            app.storage.AppPreferences.setBootstrapJson(JsonUtils.toJson(response));
            // With a session id the user goes to MainActivity, the program lookup is cleared, and
            // the tap-to-continue setup below is skipped.
            if (redirectIfLoggedIn()){
                app.storage.AppPreferences.setProgramLookup("");
                return;
            }

            loadingState.setEnabled(true);
        }

        // Reached on the policy path and on the no-session path; the stored link becomes the
        // loading view's URL.
        loadingState.setColor(R.string.tap_to_continue);
        loadingState.setHighlighted(true);
        loadingState.setUrl(linkData);
    }

    public final void showPrivacyPolicy() {
        DialogFragment dialogFragment = PrivacyPolicyDialogFragment.newInstance(this, false);
        dialogFragment.show(getSupportFragmentManager(), "privacyPolicyPicker");
        // Not cancelable, so back presses and outside taps do not dismiss it, and the user must
        // choose through onPolicySelected.
        dialogFragment.setCancelable(false);
    }

    public final boolean redirectIfLoggedIn(){
        // Any non-blank session id counts as logged in.
        if (StringUtils.isNotBlank(AppPreferences.getSessionIdFromContext(this))){
            startActivity(MainActivity.createLaunchIntent(this));
            finish();
            return true;
        }
        return false;
    }

    public final void requestPermissions() {
        // Each permission is mapped to the explanation text that PermissionHelper receives for it,
        // using request code 0.
        HashMap<String, String> permissions = new HashMap<>();
        permissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.write_to_external_storage));
        permissions.put(Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.permission_for_gps_access));
        PermissionHelper.checkPermissions(
                permissions,
                null,
                0, new PermissionHelper.PermissionCallback() {
                    @Override public void onPermissionDenied(int requestCode) {
                        // A denial stores the held response and enables the view, the same steps
                        // onRequestPermissionsResult takes; a grant does nothing here.
                        app.storage.AppPreferences.setBootstrapJson(JsonUtils.toJson(bootStrapResponse));
                        loadingState.setEnabled(true);
                    }

                    @Override public void onPermissionGranted(int requestCode) {
                        // Nothing to do here
                    }
                },
                this, false);
    }

    @Override
    public void onPolicySelected(boolean accepted) {
        // Accepting moves on to the permission request; declining clears the session id and closes
        // the screen without storing the response.
        if (accepted)
            requestPermissions();
        else {
            AppPreferences.setSessionId(this, null);
            finish();
        }
    }
}
