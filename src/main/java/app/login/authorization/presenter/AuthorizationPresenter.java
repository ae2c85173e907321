/*
 * Shared login logic for authorization screens. It resolves the program for an invite link. After
 * a subclass has stored a session, it fetches the account's program membership, applies it, and
 * loads the profile before moving on to the session-guard prompt or the main screen. The
 * constructor prepares a non-cancelable progress dialog and requires the host activity to be the
 * AuthorizationListener. It then injects the API and cache fields and only afterwards looks up the
 * program, since that lookup needs cacheManager. fetchProgramMembership leads to
 * processMembership, which runs applyMembership on an IO thread and fetchProfile after it.
 */
package app.login.authorization.presenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.model.ProfileDataResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.login.programlist.ProgramListActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.hhe.android.googleplay.R;

import com.android.volley.Response;

import app.consent.AppPreferences;
import app.consent.LandingAssets;
import app.network.request.AuthenticationApi;
import app.network.request.ProfileApi;
import app.network.request.ProgramApi;
import app.program.domain.ProgramRepositoryImpl;
import app.devicesessionguard.injection.DeviceSessionGuardManager;
import app.programs.SessionNavigator;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.ui.colors.ToastHelper;
import app.ui.colors.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class AuthorizationPresenter {

    /**
     * The host activity must implement these callbacks. onAuthError gets null when there is no API
     * error to pass, such as when no program was found.
     */
    public interface AuthorizationListener {
        void onShowMessage(String message);
        void onAuthenticated(AuthenticationFlowResponse response, String email);
        void onAuthError(@Nullable ApiError apiError);
    }

    @Inject
    public AuthenticationApi authenticationService;
    @Inject
    public ProgramApi adminService;
    @Inject
    public CacheManager cacheManager;
    @Inject
    public ProgramRepositoryImpl programsDataRepository;
    @Inject
    public ProfileApi userActionService;

    public AuthorizationListener listener;
    public AppCompatActivity activity;
    public ProgressDialog progressDialog;
    public DeviceSessionGuardManager settings;

    /**
     * null when the cache has no program for the link; subclasses check it before use.
     */
    public Program program;

    public AuthorizationPresenter(AppCompatActivity activity, Uri inviteLink, DeviceSessionGuardManager settings) {
        this.activity = activity;
        this.settings = settings;
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage( this.activity.getResources().getString(R.string.awaiting_awesomeness));

        // Any host that does not implement the listener fails construction with a
        // ClassCastException, so listener is never null afterward.
        if (this.activity instanceof AuthorizationListener) {
            listener = (AuthorizationListener) this.activity;
        } else {
            throw new ClassCastException ("Hosting activity must implement AuthorizationNotificationUIInterface");
        }

        // Must run before the next line, which dereferences the injected cacheManager.
        WeldaTraApplication.getAppEntryPoint().inject(this);

        program = cacheManager.getProgramForUri(inviteLink);
    }

    /**
     * Applies the current membership, then deletes every landing asset for the stored program slug
     * before copying the backgrounds again, so only fresh copies remain. Any exception propagates
     * to processMembership's Completable.
     */
    private void applyMembership(@NonNull ProgramMembershipResponse programMembershipResponse) throws Exception {
        SessionNavigator.applyMembership(programMembershipResponse.getCurrentProgramMemberShip());
        LandingAssets.deleteAllAssets(activity, app.storage.AppPreferences.getProgramIdSlug());
        LandingAssets.copyLandingBackgrounds(activity, app.storage.AppPreferences.getProgramIdSlug());
    }

    public void fetchProgramMembership() {
        adminService.getProgramMembership(AppPreferences.getSessionIdFromContext(activity),
                AppPreferences.getCurrentAccountId(),
                new Response.Listener<ProgramMembershipResponse>() {
                    @Override
                    public void onResponse(ProgramMembershipResponse programMembershipResponse) {
                        // A null response or missing current membership stops the flow here: no
                        // favorite is set, no profile is fetched, and the listener is not
                        // notified.
                        if (null == programMembershipResponse || null == programMembershipResponse.getCurrentProgramMemberShip()) {
                            return;
                        }
                        final String slug = app.storage.AppPreferences.getProgramIdSlug();
                        // The favorite flag is set fire-and-forget. Its errors are swallowed, and
                        // processMembership does not wait for it.
                        programsDataRepository.setFavorite(slug, true)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> { }, throwable -> { });

                        processMembership(programMembershipResponse);
                    }
                },
                new ApiErrorHandler(){

                    @Override
                    public void onNetworkError(ApiError apiError) {
                        super.onNetworkError(apiError);
                        UiUtils.showNetworkOfflineDialog(activity, true);
                    }

                    @Override
                    public void handleApiError(ApiError apiError) {
                        super.handleApiError(apiError);
                        // A membership API error discards all stored preferences, including the
                        // session, and sends the user back to the program list to start over.
                        AppPreferences.clearPreferences(activity);
                        activity.startActivity(new Intent(activity, ProgramListActivity.class));
                        ToastHelper.showToastText(activity, activity.getResources()
                                .getString(R.string.login_error_screen), android.widget.Toast.LENGTH_LONG);
                        activity.finish();
                    }

                    @Override
                    public void onTimeoutError(ApiError apiError) {
                        super.onTimeoutError(apiError);
                    }
                }
        );
    }
    public final void fetchProfile(){
        userActionService.getProfileData(AppPreferences.getSessionIdFromContext(activity),
                AppPreferences.getStoredProfileId(activity),
                AppPreferences.getCurrentAccountId(),
                new Response.Listener<ProfileDataResponse>() {
                    @Override
                    public void onResponse(ProfileDataResponse profileDataResponse) {
                        cacheManager.saveEventData(profileDataResponse.getData());

                        // The session-guard prompt needs all three: fingerprint support, a
                        // non-null settings, and the remind preference. Otherwise MainActivity
                        // starts with NEW_TASK and CLEAR_TASK, which empties the back stack of
                        // login screens, and this activity finishes.
                        if (DeviceSessionGuardManager.canUseFingerprintLogin() && settings != null && AppPreferences.isSessionGuardRemind(activity)) {
                            settings.promptSessionGuard();
                        }else {
                            activity.startActivity(
                                    MainActivity.createIntentWithFlags(activity, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK ));
                            activity.finish();
                        }
                    }
                },
                new ApiErrorHandler(){

                    @Override
                    public void onNetworkError(ApiError apiError) {
                        super.onNetworkError(apiError);
                        UiUtils.showNetworkOfflineDialog(activity, true);
                    }

                    // Apart from the base handling, an API error here leaves the user on the
                    // current screen.
                    @Override
                    public void handleApiError(ApiError apiError) {
                        super.handleApiError(apiError);
                    }

                    @Override
                    public void onTimeoutError(ApiError apiError) {
                        super.onTimeoutError(apiError);
                    }
                }
        );
    }

    /**
     * If applyMembership throws, the Completable errors, fetchProfile is skipped, and the empty
     * error consumer drops the failure silently.
     */
    public final void processMembership(@NonNull ProgramMembershipResponse programMembershipResponse) {
        // applyMembership runs first and fetchProfile only after it completes, on the scheduler
        // given to subscribeOn.
        Completable.fromAction(() -> applyMembership(programMembershipResponse))
                .doOnComplete(this::fetchProfile)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, throwable -> { });
    }
}
