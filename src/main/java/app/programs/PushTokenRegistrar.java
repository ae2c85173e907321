/*
 * Registers this device's push token with the server, or removes that registration, and records
 * the outcome in AppPreferences. Each constructor injects the ProgramApi through the app entry
 * point, so apiService is set before any call. registerDevice builds a request holding either a
 * Baidu device entry, which uses the ids from the four-argument constructor, or a standard entry.
 * sendRegistration then posts it under the stored session id. The success callbacks save the token
 * and set the registered flag to true or false.
 */
package app.programs;

import android.content.Context;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.model.PushNotificationRequestResponse;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.ProgramApi;

import javax.inject.Inject;

import timber.log.Timber;

/** 
 * For sending device tokens to the server
 * and when un-registering
*/
public class PushTokenRegistrar {

    public String deviceToken;
    /**
     * Both Baidu ids stay null when the two-argument constructor is used; only the Baidu branch of
     * registerDevice reads them.
     */
    public String baiduChannelId;
    public String baiduUserId;


    public Context context;

    @Inject
    public transient ProgramApi apiService;

    public PushTokenRegistrar(Context context, String deviceToken) {
        super();
        this.context = context;
        this.deviceToken = deviceToken;

        // Fills apiService, which registerDevice and unregisterDevice both call.
        WeldaTraApplication.getAppEntryPoint().inject(this);
    }

    public PushTokenRegistrar(Context context, String deviceToken, String channelId, String userId) {
        super();
        this.context = context;
        this.deviceToken = deviceToken;
        this.baiduChannelId = channelId;
        this.baiduUserId = userId;

        WeldaTraApplication.getAppEntryPoint().inject(this);
    }
    /**
     * The id sent to the server is the session id stored in preferences, not the push token.
     */
    public static String getRegistrationId(Context context) {
        return AppPreferences.getSessionIdFromContext(context);
    }

    /**
     * The response body is ignored; only the token and the registered flag are saved.
     */
    private void onRegisterSuccess(PushNotificationRequestResponse response){
        AppPreferences.setDeviceToken(deviceToken);
        AppPreferences.setRegisteredPushNotificationWithServer(true);
    }

    private void onUnregisterSuccess(String response){
        Timber.e("Push notification unregistred success");
        // The token is kept even after unregistering; only the flag goes back to false.
        AppPreferences.setDeviceToken(deviceToken);
        AppPreferences.setRegisteredPushNotificationWithServer(false);
    }
    
    public void registerDevice(){
        PushNotificationRequestResponse pushNotificationRequestResponse =
                new PushNotificationRequestResponse();

        // The entry type depends only on NetworkUtils.useBaiduPush(). The account id is read from
        // preferences at call time.
        if (NetworkUtils.useBaiduPush()) {
            pushNotificationRequestResponse.addPushNotificationDevice(
                    new PushNotificationRequestResponse.PushNotificationBaiduDevice(context.getPackageName(),
                            deviceToken,
                            context.getString(R.string.platform),
                            AppPreferences.getCurrentAccountId(),
                            this.baiduChannelId,
                            this.baiduUserId));
        }else {
            // Register the device with the backend using the package name and token
            pushNotificationRequestResponse.addPushNotificationDevice(
                    new PushNotificationRequestResponse.PushNotificationDevice(context
                            .getPackageName(),
                            deviceToken,
                            context.getString(R.string.platform),
                            AppPreferences.getCurrentAccountId()));
        }

        sendRegistration(context, pushNotificationRequestResponse);
    }

    public final void sendRegistration(Context context, PushNotificationRequestResponse pushNotificationRequestResponse) {

        String registrationId = getRegistrationId(context);

        apiService.registerPushDevice(registrationId,
                pushNotificationRequestResponse,
                this::onRegisterSuccess,
                new ApiErrorHandler(){
                    @Override
                    public void handleApiError(ApiError error) {
                        // The base handler runs first and then the failure is logged. Preferences
                        // are left untouched, so the registered flag keeps its previous value.
                        super.handleApiError(error);
                        Timber.e("Failed to register token with Mojo");
                    }
                });
    }

    public void unregisterDevice(){
        final String registrationId = getRegistrationId(context);

        apiService.unregisterPushDevice(registrationId,
                this::onUnregisterSuccess,
                new ApiErrorHandler(){
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        super.onErrorResponse(error);
                        Timber.e("Faild to unregister push notification");
                    }
                });
    }
}
