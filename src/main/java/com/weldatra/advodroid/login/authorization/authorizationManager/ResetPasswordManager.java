/*
 * Drives the password screens of the login flow. It takes ResetPasswordEvent and SubmissionEvent
 * posts from the default EventBus and calls the authentication service for a token reset, an
 * invite acceptance or a registration. It then closes the activity, opens another screen or
 * reports to the listener. EventBus registration follows the owner's lifecycle, so events are
 * handled only between resume and pause. The three submitting methods show the progress dialog
 * before calling the service, and their response and error handlers dismiss it. Methods that need
 * the program report an auth error to the listener when it is null, except loadAuthFlow, which
 * then does nothing.
 */
package com.weldatra.advodroid.login.authorization.authorizationManager;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.model.AuthenticationResponse;
import com.weldatra.advodroid.events.LoginSuccessfulEvent;
import com.weldatra.advodroid.events.ResetPasswordEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.devicesessionguard.injection.DeviceSessionGuardManager;
import app.login.authorization.presenter.AuthorizationPresenter;
import app.login.template.AuthTemplateResolver;
import app.programs.SessionNavigator;
import app.security.DeviceSecurity;
import app.ui.colors.SnackbarHelper;
import app.ui.colors.ToastHelper;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import com.android.volley.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResetPasswordManager extends AuthorizationPresenter implements LifecycleObserver {

    /**
     * Set to true only in resetPassword's API error handler, when the first error code is not "1";
     * nothing in this class sets it back to false.
     */
    public boolean passwordResetRequested;

    public ResetPasswordManager(AppCompatActivity activity, LifecycleOwner lifecycleOwner, Uri deepLink , final DeviceSessionGuardManager guardManager) {
        super(activity, deepLink, guardManager);
        // Registering as observer makes the owner's resume and pause events toggle the EventBus
        // registration below.
        lifecycleOwner.getLifecycle().addObserver(this);
        // Only a deep link whose whole string is "update_password" loads the program from the
        // cache by the current account key; any other link keeps whatever program the superclass
        // left and reports an auth error at once if that is null.
        if (StringUtils.equals(deepLink.toString(), "update_password")) {
            program = cacheManager.getProgram(AppPreferences.getCurrentAccountKey());


        } else {
            if(program == null) {
                listener.onAuthError(null);
            }

        }

    }

    private void onAuthFlowLoaded(AuthenticationFlowResponse result) {
        // Uses program without a null check; loadAuthFlow only issues the request while program is
        // non-null.
        listener.onAuthenticated(result, program.getIdentifier());
    }

    private void onSubmissionResponse(final SubmissionEvent event, AuthenticationResponse result) {
        // The success response of submitPassword is routed here too, so success and API error both
        // end with the dialog dismissed and the activity finished.
        handleSubmissionFailure(event);
    }
    private void onPasswordUpdateSuccess(AuthenticationResponse result) {
        progressDialog.dismiss();
        ToastHelper.showLongToast(R.string.password_update_success);
        activity.finish();
    }

    /**
     * Dismisses the progress dialog, restarts the session when the stage is locked
     * and closes the activity.
     */
    public final void handleSubmissionFailure(SubmissionEvent event) {
        // The null checks let this run even when no dialog or activity is set; a "locked" stage
        // (matched in any case, e.g. "LOCKED") restarts the session before the activity is closed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (StringUtils.equalsIgnoreCase(event.getStage(), "locked")) {
            SessionNavigator.restartSession(WeldaTraApplication.getInstance());
        }

        if (activity != null) {
            activity.finish();
        }
    }


    /**
     * Request Authentication flow
     */
    public void requestAuthFlow(String context) {
        if (program != null) {
            // Passes the given context with the program id and slug; success hands the flow
            // response and program identifier to the listener, an API error goes to the listener
            // after the base handler runs, and a network error only shows the offline snackbar.
            authenticationService.resetPassword(context, program.getId(), program.getSlug(),
                    new Response.Listener<AuthenticationFlowResponse>() {
                        @Override
                        public void onResponse(AuthenticationFlowResponse response) {
                            listener.onAuthenticated(response, program.getIdentifier());
                        }
                    }, new ApiErrorHandler() {
                        @Override
                        public void onNetworkError(ApiError apiError) {
                            super.onNetworkError(apiError);
                            SnackbarHelper.showOfflineSnackbar(activity, true);
                        }

                        @Override
                        public void handleApiError(ApiError apiError) {
                            super.handleApiError(apiError);
                            listener.onAuthError(apiError);
                        }
                    });
        } else {
            listener.onAuthError(null);
        }
    }

    /**
     * api call to load authentication flows
     */
    public void loadAuthFlow() {
        if (program != null) {
            // Only network errors are overridden here, so other errors get the default
            // ApiErrorHandler handling and the listener hears nothing.
            authenticationService.requestPasswordReset(
                    this::onAuthFlowLoaded,
                    new ApiErrorHandler() {
                        @Override
                        public void onNetworkError(ApiError apiError) {
                            SnackbarHelper.showOfflineSnackbar(activity, true);
                        }
                    }
            );
        }
    }

    public final void updatePassword(final ResetPasswordEvent event) {
        // The dialog is shown before the program check, so the null-program branch reports the
        // auth error with the dialog still up.
        progressDialog.show();
        if (program != null) {
            authenticationService.acceptInvite(program.getId(), program.getSlug(), event.username,
                    event.password, event.endPoint, new Response.Listener<AuthenticationResponse>() {
                        @Override
                        public void onResponse(AuthenticationResponse response) {
                            progressDialog.dismiss();
                            // A non-null code sends the user to the program list; otherwise
                            // non-null data starts enrollment, and a response with neither just
                            // leaves the dialog dismissed.
                            if (response.getCode() != null) {
                                activity.startActivity(new Intent(activity, ProgramListActivity.class));
                                activity.finish();
                            } else if (response.getData() != null) {
                                // Enrollment failures are reported to the listener as an auth
                                // error.
                                programsDataRepository.enrollInProgram(program.getId(), program.getIdentifier())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(() -> completeLogin(response), throwable -> {
                                            listener.onAuthError(null);
                                        });
                            }
                        }

                        private void completeLogin(AuthenticationResponse response) throws Exception {
                            // Stores the session id and biometric flag before posting the sticky
                            // LoginSuccessfulEvent, so subscribers that register later still
                            // receive it and find the session already saved.
                            AppPreferences.setSessionId(activity, response.getData().getSessionId());
                            AppPreferences.setBiometricAuth(program.getBiometricLoginEnabled());
                            EventBus.getDefault().postSticky(new LoginSuccessfulEvent());
                            SessionNavigator.notifyProgramChanged(program);
                            fetchProgramMembership();
                        }
                    }, new ApiErrorHandler() {
                        @Override
                        public void onNetworkError(ApiError apiError) {
                            super.onNetworkError(apiError);
                            progressDialog.dismiss();
                            SnackbarHelper.showOfflineSnackbar(activity, true);
                        }

                        @Override
                        public void handleApiError(ApiError apiError) {
                            super.handleApiError(apiError);
                            progressDialog.dismiss();
                            // Only the first error item is checked; code "1" posts its localized
                            // title as a SubmissionErrorEvent and keeps the activity open, e.g. so
                            // the form can show it.
                            if (apiError.hasErrors()) {
                                ApiError.ErrorItem error = apiError.getErrors().get(0);
                                if (StringUtils.equalsIgnoreCase(error.getCode(), "1")) {
                                    EventBus.getDefault().post(new SubmissionErrorEvent(error.getLocalizedTitle()));
                                    return;
                                }
                            }

                            // Any other error on an insecure device opens either the multitenant
                            // login with the default flow code or the program list, chosen by the
                            // storage preferences flag; on a secure device nothing opens, and in
                            // both cases the activity then finishes.
                            if(!DeviceSecurity.isDeviceSecure(activity)) {
                                // run multi tenant code
                                if (app.storage.AppPreferences.isMultitenant()) {
                                    activity.startActivity(MultiTenantLoginActivity.createIntent(activity, AuthTemplateResolver.defaultFlowCode, ""));
                                } else {
                                    activity.startActivity(new Intent(activity, ProgramListActivity.class));
                                }
                            }
                            activity.finish();
                        }
                    });
        } else {
            listener.onAuthError(null);
        }
    }

    public final void submitPassword(final SubmissionEvent event) {
        progressDialog.show();
        // Uses the current account id and key rather than the program, so it runs even when
        // program is null.
        authenticationService.registerUser(AppPreferences.getCurrentAccountId(),
                AppPreferences.getCurrentAccountKey(), event.getEmail(),
                event.getPassword(), true, event.getEndPoint(),
                response -> onSubmissionResponse(event, response),
                new ApiErrorHandler() {
                    @Override
                    public void onNetworkError(ApiError apiError) {
                        super.onNetworkError(apiError);
                        progressDialog.dismiss();
                        SnackbarHelper.showOfflineSnackbar(activity, false);
                    }

                    @Override
                    public void handleApiError(ApiError apiError) {
                        // The base handler is not called here; every API error ends in
                        // handleSubmissionFailure.
                        handleSubmissionFailure(event);
                    }

                    @Override
                    public void onTimeoutError(ApiError apiError) {
                        super.onTimeoutError(apiError);
                        progressDialog.dismiss();
                        // The retry action calls submitPassword again with the same event, which
                        // shows the dialog again and repeats the whole request.
                        SnackbarHelper.showNetworkTimeoutSnackbarForContext(activity,
                                () -> retrySubmission(event));
                    }

                    private void retrySubmission(SubmissionEvent event) {
                        submitPassword(event);
                    }
                }
        );
    }

    public final void resetPassword(final ResetPasswordEvent event) {
        progressDialog.show();
        if (program != null) {
            // The event's token and password go to the service with the program id; success shows
            // a toast and finishes the activity.
            authenticationService.changePassword(program.getId(), event.token,
                    event.password, event.endPoint,
                    response -> this.onPasswordUpdateSuccess(response),
                    new ApiErrorHandler() {
                        @Override
                        public void onNetworkError(ApiError apiError) {
                            super.onNetworkError(apiError);
                            progressDialog.dismiss();
                            SnackbarHelper.showOfflineSnackbar(activity, true);
                        }

                        @Override
                        public void handleApiError(ApiError apiError) {
                            progressDialog.dismiss();
                            // With no error items only the dialog is dismissed; code "1" posts the
                            // localized title, any other code, e.g. "3", is passed as the message
                            // key to the listener after the flag is set.
                            if (apiError.hasErrors()) {
                                ApiError.ErrorItem error = apiError.getErrors().get(0);

                                String code = error.getCode();
                                if (StringUtils.equalsIgnoreCase(code, "1")) {
                                    EventBus.getDefault().post(new SubmissionErrorEvent(error.getLocalizedTitle()));
                                    return;
                                }
                                passwordResetRequested = true;
                                listener.onShowMessage(code);
                            }
                        }

                        @Override
                        public void onTimeoutError(ApiError apiError) {
                            super.onTimeoutError(apiError);
                            progressDialog.dismiss();
                            SnackbarHelper.showNetworkTimeoutSnackbarForContext(activity,
                                    () -> retryResetPassword(event));
                        }

                        private void retryResetPassword(ResetPasswordEvent event) {
                            resetPassword(event);
                        }
                    }
            );
        } else {
            listener.onAuthError(null);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPaused() {
        // Unregistering on pause and registering on resume keeps one registration at a time, which
        // EventBus needs because registering the same subscriber twice throws.
        EventBus.getDefault().unregister(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResumed() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(ResetPasswordEvent event) {
        // A blank username updates the password (old and new one, with the session), otherwise
        // the password is reset with the token the event carries as its username
        if (StringUtils.isBlank(event.username)) {
            resetPassword(event);
        } else {
            updatePassword(event);
        }

    }

    @Subscribe
    public void onEvent(final SubmissionEvent event) {
        // Every SubmissionEvent received while registered starts a new registration request.
        submitPassword(event);
    }
}
