/*
 * Static accessors over one SharedPreferences file, chosen per program. getPreferences derives the
 * file name from the current program slug each time it is called, so every read and write follows
 * whichever program is current at that moment. Plain flags and strings go through getEditor and
 * apply(). Session, profile and membership values go through EncryptedPreferences against the same
 * file. Feed filters are stored as a JSON array string and decoded with Gson. clearUserPreferences
 * wipes a named program's file and also the scratch file. Many of the Context parameters are never
 * read.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedFilter;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import app.storage.EncryptedPreferences;
import app.web.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Instrumented
public class AppPreferences {

    public static boolean isProgramToolbarDark() {
        // Returns false until a value has been stored for the current program's file.
        return getPreferences().getBoolean("program_toolbar_is_dark", false);
    }

    public static int getProgramToolbarTitleColor(Context context) {
        // The fallback is the white colour resource, read through the given context. A colour that
        // was stored earlier always wins over it.
        return getPreferences().getInt("program_toolbar_title_color", context.getResources().getColor(R.color.white));
    }

    /**
     * A new editor is made for the current file on each call. Edits are lost unless apply or
     * commit runs on that same editor.
     */
    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static SharedPreferences getPreferences() {
        // The file name is looked up on every call, so a program switch takes effect on the next
        // access. MODE_PRIVATE keeps the file to this app.
        return WeldaTraApplication.getInstance().getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
    }

    public static void setBooleanPref(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor();

        editor.putBoolean(key, value);
        // apply() writes to memory at once and to disk in the background, and it reports no
        // failure back.
        editor.apply();
    }

    public static void setAssistantBootstrap(String assistantBootstrap) {
        SharedPreferences.Editor editor = getEditor();

        editor.putString("assistant_bootstrap", assistantBootstrap);
        editor.apply();
    }

    public static void setAssistantCommandPromptLabel(String assistantCommandPromptLabel) {
        SharedPreferences.Editor editor = getEditor();

        editor.putString("assistant_command_prompt_label", assistantCommandPromptLabel);
        editor.apply();
    }

    public static void setAssistantAvatarImageUrl(String assistantAvatarImageUrl) {
        SharedPreferences.Editor editor = getEditor();

        editor.putString("assistant_avatar_image_url", assistantAvatarImageUrl);
        editor.apply();
    }

    public static void setBiometricAuth(boolean biometricAuth) {
        SharedPreferences.Editor editor = getEditor();

        editor.putBoolean("biometric_auth", biometricAuth);
        editor.apply();
    }

    public static void setContentSettings(String contentSettings) {
        SharedPreferences.Editor editor = getEditor();

        editor.putString("content_settings", contentSettings);
        editor.apply();
    }

    public static void setProgramMembershipId(Context context, String programMembershipId) {
        // The value is encrypted by EncryptedPreferences before it is stored under this key. The
        // context argument is never read.
        EncryptedPreferences.writeEncrypted("program_membership_id", programMembershipId, getPreferences());
    }

    public static void setDeviceToken(String deviceToken) {
        SharedPreferences.Editor editor = getEditor();

        editor.putString("device_token", deviceToken);
        editor.apply();
    }

    public static void setFingerprintLockout(Context context, boolean fingerprintLockout) {
        SharedPreferences.Editor editor = getEditor();

        editor.putBoolean("fingerprint_lockout", fingerprintLockout);
        editor.apply();
    }

    public static void setHtmlText(String htmlText) {
        SharedPreferences.Editor editor = getEditor();

        editor.putString("html_text", htmlText);
        editor.apply();
    }

    public static void setDontShowPrivateUserDialog(Context context, boolean dontShowPrivateUserDialog) {
        SharedPreferences.Editor editor = getEditor();

        editor.putBoolean("dont_show_private_user_dialog", dontShowPrivateUserDialog);
        editor.apply();
    }

    public static void setProfileId(Context context, String profileId) {
        EncryptedPreferences.writeEncrypted("profile_id", profileId, getPreferences());
    }

    public static void setFeedFilters(List<FeedFilter> feedFilters) {
        // A null list is ignored and the stored filters stay as they were. An empty list is stored
        // as an empty JSON array.
        if (feedFilters != null) {
            String feedFiltersJsonArray = JsonUtils.toJson(feedFilters);
            setFeedFiltersRaw(feedFiltersJsonArray);
        }
    }

    public static void setFeedFiltersRaw(String feedFiltersJsonArray) {
        SharedPreferences.Editor editor = getEditor();

        editor.putString("feed_filters", feedFiltersJsonArray);
        editor.apply();
    }

    public static void setProgramMembershipStatus(Context context, String programMembershipStatus) {
        EncryptedPreferences.writeEncrypted("program_membership_status", programMembershipStatus, getPreferences());
    }

    public static void setRegisteredPushNotificationWithServer(boolean registeredPushNotificationWithServer) {
        SharedPreferences.Editor editor = getEditor();

        editor.putBoolean("registered_push_notification_with_server", registeredPushNotificationWithServer);
        editor.apply();
    }

    public static void setSessionGuardRemind(Context context, boolean sessionGuardRemind) {
        SharedPreferences.Editor editor = getEditor();

        editor.putBoolean("session_guard_remind", sessionGuardRemind);
        editor.apply();
    }

    public static void setSessionGuardEnabled(Context context, boolean sessionGuardEnabled) {
        SharedPreferences.Editor editor = getEditor();

        editor.putBoolean("session_guard_enabled", sessionGuardEnabled);
        // Changing session guard in either direction also clears the fingerprint lockout, in the
        // same apply.
        editor.putBoolean("fingerprint_lockout", false);
        editor.apply();
    }

    public static void setSessionId(Context context, String sessionId) {
        EncryptedPreferences.writeEncrypted("session_id", sessionId, getPreferences());
    }

    public static void setSessionType(Context context, String sessionType) {
        EncryptedPreferences.writeEncrypted("session_type", sessionType, getPreferences());
    }

    public static void setProgramToolbarIsDark(boolean isDark) {
        SharedPreferences.Editor editor = getEditor();

        editor.putBoolean("program_toolbar_is_dark", isDark);

        editor.apply();
    }

    public static void setProgramToolbarTitleColor(Context context, int color) {
        SharedPreferences.Editor editor = getEditor();

        editor.putInt("program_toolbar_title_color", color);

        editor.apply();
    }

    /**
     * Only the current program's file is cleared. Other programs' files and the scratch file are
     * left as they are.
     */
    public synchronized static void clearPreferences(Context context) {
        SharedPreferences.Editor editor = getEditor();

        editor.clear();
        editor.apply();
    }

    public synchronized static void clearUserPreferences(String userId) {
        // The userId is used as the slug, so the file cleared is "SCSTATE" followed by that id.
        SharedPreferences.Editor editor = WeldaTraApplication.getInstance()
                .getSharedPreferences(getPreferencesNameFor(userId), Context.MODE_PRIVATE)
                .edit();
        editor.clear();
        editor.apply();

        // The scratch file is cleared as well, whatever userId was passed in.
        editor = WeldaTraApplication.getInstance()
                .getSharedPreferences(getScratchPreferencesName(), Context.MODE_PRIVATE)
                .edit();
        editor.clear();
        editor.apply();
    }

    public static String getAssistantCommandPromptLabel() {
        // When no label has been stored, the run_command string resource is returned.
        return getPreferences().getString("assistant_command_prompt_label",
                WeldaTraApplication.getInstance().getString(R.string.run_command));
    }

    public static String getAssistantAvatarImageUrl() {
        return getPreferences().getString("assistant_avatar_image_url", "");
    }

    public static boolean isBiometricAuth() {
        return getPreferences().getBoolean("biometric_auth", false);
    }

    public static boolean getBooleanPref(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static String getUserDisplayName(Context context) {
        // The display name is used only if it is not blank and is at most 25 characters long.
        // Example: a 26-character display name falls back to getName(), while a 25-character one
        // is returned as is.
        String programDisplayName = CacheManager.instance.getProgramDataCache().getDisplayName();
        if (StringUtils.isBlank(programDisplayName) || (programDisplayName.length() > 25)) {
            return CacheManager.instance.getProgramDataCache().getName();
        }
        return programDisplayName;
    }

    public static String getProgramMembershipId(Context context) {
        return EncryptedPreferences.readEncrypted("program_membership_id", getPreferences(), null);
    }

    public static boolean isFingerprintLockout(Context context) {
        return getPreferences().getBoolean("fingerprint_lockout", false);
    }

    public static String getHtmlText() {
        return getPreferences().getString("html_text", "");
    }

    public static String getPreferencesName() {
        // Example: slug "abc" gives "SCSTATEabc", with no separator. A null or blank slug gives
        // the scratch file name, so values written before any program is set land there.
        return StringUtils.isNotBlank(app.storage.AppPreferences.getProgramIdSlug())
                ? "SCSTATE" + app.storage.AppPreferences.getProgramIdSlug()
                : "SCSTATE_SCRATCH";
    }

    public static String getPreferencesNameFor(String slug) {
        return "SCSTATE" + slug;
    }

    public static boolean isDontShowPrivateUserDialog(Context context) {
        return getPreferences().getBoolean("dont_show_private_user_dialog", false);
    }

    public static String getProfileId() {
        return EncryptedPreferences.readEncrypted("profile_id", getPreferences(), null);
    }

    /**
     * Reads the same key as getProfileId. The context argument is ignored.
     */
    public static String getStoredProfileId(Context ignored) {
        return EncryptedPreferences.readEncrypted("profile_id", getPreferences(), null);
    }

    public static List<FeedFilter> getFeedFilters() {
        SharedPreferences pref = getPreferences();
        // Null is the default here, so a missing key and a blank stored string take the same path.
        String feedFilterArrayJson = pref.getString("feed_filters", null);
        List<FeedFilter> feedFilterList = null;
        if (StringUtils.isNotBlank(feedFilterArrayJson)) {
            Type listOfFeedFilterType = new TypeToken<List<FeedFilter>>() {
            }.getType();
            feedFilterList = JsonUtils.getGson().fromJson(feedFilterArrayJson, listOfFeedFilterType);
        }

        // The list can still be null when Gson returns null, for example if the stored text is the
        // JSON literal null. The empty list from Collections.emptyList cannot be modified, so
        // callers must not add to it.
        if (feedFilterList == null) {
            feedFilterList = Collections.emptyList();
        }

        return feedFilterList;
    }

    public static String getCurrentAccountId() {
        // Both account accessors pass through to app.storage.AppPreferences and do not read this
        // file.
        return app.storage.AppPreferences.getProgramId();
    }

    public static String getCurrentAccountKey() {
        return app.storage.AppPreferences.getProgramIdSlug();
    }

    public static String getProgramMembershipStatus(Context context) {
        // Returns "unknown" when nothing has been stored yet.
        return EncryptedPreferences.readEncrypted("program_membership_status", getPreferences(), "unknown");
    }

    public static boolean isRegisteredPushNotificationWithServer() {
        return getPreferences().getBoolean("registered_push_notification_with_server", false);
    }

    public static boolean isSessionGuardRemind(Context context) {
        // The default is true, so reminders stay on until a false value is stored.
        return getPreferences().getBoolean("session_guard_remind", true);
    }

    public static boolean isSessionGuardEnabled(Context context) {
        return getPreferences().getBoolean("session_guard_enabled", false);
    }

    /**
     * The user's answer to the Google Play services prompt; false until one is stored.
     */
    public static boolean getPlayServicesPreference() {
        return getPreferences().getBoolean("play_services_preference", false);
    }

    public static void setPlayServicesPreference(boolean playServicesPreference) {
        // Uses the same key that getPlayServicesPreference reads, and writes it through the shared
        // boolean helper.
        setBooleanPref("play_services_preference", playServicesPreference);
    }

    public static String getSessionId() {
        return EncryptedPreferences.readEncrypted("session_id", getPreferences(), null);
    }

    public static String getSessionIdFromContext(Context context) {
        return getSessionId();
    }

    public static String getSessionType() {
        // Returns "email" when no session type has been stored.
        return EncryptedPreferences.readEncrypted("session_type", getPreferences(), "email");
    }

    public static String getScratchPreferencesName() {
        // This is the same name getPreferencesName falls back to when no program is set.
        return "SCSTATE_SCRATCH";
    }
}
