/*
 * Redeems an emailed confirmation for the program found from an invite link, then enrolls the
 * account in that program before finishing login. The constructor reports an auth error at once
 * when no program matched the link, and authenticate repeats that check. On a usable response,
 * enrolment runs first. Then the session id and biometric flag are stored, a sticky login event is
 * posted, and the program change is announced. The inherited membership fetch then continues the
 * flow. API and enrolment failures reach the listener's onAuthError, while network errors show the
 * offline dialog instead.
 */
package app.invite.deeplink;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.weldatra.advodroid.api.model.AuthenticationResponse;
import com.weldatra.advodroid.events.LoginSuccessfulEvent;

import com.android.volley.Response;

import app.consent.AppPreferences;
import app.login.authorization.presenter.AuthorizationPresenter;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.devicesessionguard.injection.DeviceSessionGuardManager;
import app.programs.SessionNavigator;
import app.ui.colors.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class ProgramAuthorizationFlow extends AuthorizationPresenter {

    public ProgramAuthorizationFlow(AppCompatActivity activity, Uri loginDeeplink, DeviceSessionGuardManager settings) {
        super(activity, loginDeeplink, settings);
        // program was set by the superclass constructor from cacheManager.getProgramForUri, so
        // injection and lookup have already run here; a missing program is reported with no
        // ApiError.
        if (program == null) {
            listener.onAuthError(null);
        }
    }

    public void authenticate(String email) {
        if (program != null) {
            authenticationService.redeemEmailConfirmation(program.getId(),
                    program.getSlug(),
                    email,
                    new Response.Listener<AuthenticationResponse>() {
                        @Override
                        public void onResponse(AuthenticationResponse response) {
                            // A non-null code marks the redemption as failed. If both code and
                            // data are null, neither branch runs and the listener hears nothing.
                            if (response.getCode() != null) {
                                listener.onAuthError(null);
                            } else if (response.getData() != null) {
                                // Login completes only after enrolment succeeds; an enrolment
                                // error is reported to the listener as an auth error.
                                programsDataRepository.enrollInProgram(program.getId(), program.getIdentifier())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(() -> completeLogin(response),
                                                throwable -> {
                                                    listener.onAuthError(null);
                                                });
                            }
                        }

                        // The session id must be stored before fetchProgramMembership, because
                        // that call reads it back through AppPreferences.getSessionIdFromContext.
                        private void completeLogin(AuthenticationResponse response) throws Exception {
                            AppPreferences.setSessionId(activity, response.getData().getSessionId());
                            AppPreferences.setBiometricAuth(program.getBiometricLoginEnabled());

                            // Posting it sticky lets subscribers that register after this point
                            // still receive the login event.
                            EventBus.getDefault().postSticky(new LoginSuccessfulEvent());
                            SessionNavigator.notifyProgramChanged(program);
                            fetchProgramMembership();
                        }

                    }, new ApiErrorHandler() {
                        @Override
                        public void onNetworkError(ApiError apiError) {
                            super.onNetworkError(apiError);
                            UiUtils.showNetworkOfflineDialog(activity, true);
                        }

                        @Override
                        public void handleApiError(ApiError apiError) {
                            super.handleApiError(apiError);
                            // Only this path hands the listener a real ApiError; the other failure
                            // paths pass null.
                            listener.onAuthError(apiError);
                        }
                    });
        } else {
            listener.onAuthError(null);
        }
    }
}
