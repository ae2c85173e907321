/*
 * Maps biometric session-guard and fingerprint verification stages to analytics event names and
 * sends them with location and program context. Both stage handlers end in trackWithErrorCode. It
 * gathers the membership id, brand id and cached profile cursor from app-wide singletons, adds an
 * optional error title and status code, and tracks through an Analytics.EventBuilder. Stages
 * without a mapping send nothing.
 */
package app.analytics.event;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.DeviceSessionGuardEvent;
import com.weldatra.advodroid.events.FingerprintVerificationEvent;

import app.analytics.Analytics;
import app.consent.AppPreferences;
import app.profile.model.ProfileResponse;

import org.apache.commons.lang3.StringUtils;


public class FingerprintTracking {
    public static void trackSessionGuard(DeviceSessionGuardEvent evt, String location) {
        String eventName = null;
        // Both setup stages share the enable event. Any other stage leaves eventName null, and the
        // blank check below skips tracking.
        switch (evt.getCurrentStage()) {
            case FINGERPRINT_LOGIN_SETUP: eventName = "ADV:BiometricPrompt:enable"; break;
            case KEYGUARD_LOGIN_SETUP: eventName = "ADV:BiometricPrompt:enable"; break;
            case SESSION_GUARD_PROMPT_DISPLAY: eventName = "ADV:BiometricPrompt:display"; break;
            case SESSION_GUARD_REMIND_LATER: eventName = "ADV:BiometricPrompt:remindlater"; break;
            case SESSION_GUARD_NO_THANKS: eventName = "ADV:BiometricPrompt:no"; break;
        }

        if (StringUtils.isNotBlank(eventName)) {
            track(eventName, location);
        }
    }

    /**
     * The three failure stages share one error event and differ only in error_title. Each passes
     * code -1, so status_code is sent as "-1".
     */
    public static void trackFingerprint(FingerprintVerificationEvent evt, String location) {
        switch (evt.getCurrentStage()) {
            case FINGERPRINT_CANCEL:
                track("ADV:BiometricEnable:cancel", location);
                break;
            case FINGERPRINT_FAIL:
                trackWithErrorCode("ADV:BiometricEnable:error", location, "fingerprint_nomatch", -1);
                break;
            case FINGERPRINT_LOCKOUT:
                trackWithErrorCode("ADV:BiometricEnable:error", location, "too_many_tries", -1);
                break;
            case FINGERPRINT_SUCCESS:
                track("ADV:BiometricEnable:success", location);
                break;
            case FINGERPRINT_TIMEOUT:
                trackWithErrorCode("ADV:BiometricEnable:error", location, "timeout", -1);
                break;
        }
    }

    /**
     * track and trackWithError pass code 0, which trackWithErrorCode treats as no status code; a
     * null error is skipped by the blank check.
     */
    public static void track(String eventName, String location) {
        trackWithError(eventName, location, null);
    }

    public static void trackWithError(String eventName, String location, String error) {
        trackWithErrorCode(eventName, location, error, 0);
    }

    /**
     * Reads CacheManager.instance directly, so it must exist before any call. Location, membership
     * and brand go through put, so null or blank values are left out.
     */
    public static void trackWithErrorCode(String eventName, String location, String error, int code) {
        WeldaTraApplication appInstance = WeldaTraApplication.getInstance();
        Analytics.EventBuilder builder = new Analytics.EventBuilder(appInstance);
        String programMembershipId = AppPreferences.getProgramMembershipId(appInstance);
        String brandId = CacheManager.instance.getProgramDataCache().getBrandId();
        // A cached profile's cursor is sent as advocate_id, which stops attachDefaults from adding
        // the stored profile id.
        ProfileResponse profileModel = CacheManager.instance.getLatestEvent();
        if (profileModel != null) {
            builder.put("advocate_id", profileModel.getCursor());
        }
        if (StringUtils.isNotBlank(error)) {
            builder.put("error_title", error);
        }
        if (code != 0) {
            builder.put("status_code", String.valueOf(code));
        }
        builder.put("location", location)
                .put("context", "touch")
                .put("program_membership_id", programMembershipId)
                .put("brand_id", brandId)
                .track(eventName);
    }
}
