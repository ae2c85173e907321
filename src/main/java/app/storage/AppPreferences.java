/*
 * Static access to two private SharedPreferences files: one for app and program state, one for the
 * bootstrap JSON. Program ids, lookups, program responses and the bootstrap JSON go through
 * EncryptedPreferences. Version, consent, first-load flag, email lookup, notifications and the
 * unique id are stored as plain values. The bootstrap getters parse the stored JSON on each call
 * and fall back to empty or false results when parts are missing. clearAppState wipes the app
 * file, keeps the unique id across the wipe and clears per-program preferences.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.BootStrapResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramResponse;

import app.web.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class AppPreferences {

    /**
     * Keys in the app state file, except BOOTSTRAP_JSON, which is only used with the bootstrap
     * file.
     */
    private static final String PROGRAM_ID = "program_id";
    private static final String PROGRAM_ID_SLUG = "program_id_slug";
    private static final String PROGRAM_LOOKUP = "program_lookup";
    private static final String PROGRAM_EMAIL_LOOKUP = "program_email_lookup";
    private static final String PROGRAM_RESPONSE = "program_response";
    private static final String PROGRAM_LOGGED_INTO = "program_logged_into";
    private static final String PROGRAM_NOTIFICATION = "sc_notifications";
    private static final String BOOTSTRAP_JSON = "bootstrap_json";
    private static final String IS_PROGRAM_LOGGED_INTO = "is_program_logged_into";
    private static final String VERSION = "version";
    private static final String DATADOG_TRACKING_TYPE = "datadog_tracking_consent";

    /**
     * Names of the two preference files: bootstrap data and app state.
     */
    private static final String SCBOOTLOADER = "SCBOOTLOADER";
    private static final String APPSTATEMANGER = "APPSTATEMANGER";
    private static final String FIRST_LOAD = "first_load";
    private static final String UNIQUE_ID = "unique_id";

    public static SharedPreferences getAppPrefs() {
        return WeldaTraApplication.getInstance().getSharedPreferences(APPSTATEMANGER, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getAppEditor() {
        // Each call opens a fresh editor, so every setter below commits only its own change
        // through apply.
        return getAppPrefs().edit();
    }

    public static SharedPreferences getBootstrapPrefs() {
        return WeldaTraApplication.getInstance().getSharedPreferences(SCBOOTLOADER, Context.MODE_PRIVATE);
    }

    // -----------------------
    // Clean up
    // -----------------------
    public static void clearAppState() {
        List<Program> loggedinUsers = CacheManager.instance.getProgramDataCache().getPrograms();
        // The unique id is read, or created, before the wipe so it can be written back after clear
        // removes it.
        String uniqueId = getOrCreateUniqueId();
        // Opens the same file as getAppPrefs, using its literal name.
        SharedPreferences preferences = WeldaTraApplication.getInstance().getSharedPreferences("APPSTATEMANGER", Context.MODE_PRIVATE);
        //clear app's KV pairs
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        // apply updates memory at once and writes later, so setUniqueId below sees the cleared
        // state and its write is queued after this one.
        edit.apply();
        //re-apply the UID
        setUniqueId(uniqueId);
        // remove all the preference that was created for different prog
        for (Program user : loggedinUsers) {
            // Per-program preferences are cleared through the AppPreferences class of another
            // package, keyed by each program's identifier.
            app.consent.AppPreferences.clearUserPreferences(user.getIdentifier());
        }
    }

    public static void clearProgramData() {
        // Both keys are overwritten through the encrypted write path with a null value instead of
        // being removed.
        EncryptedPreferences.writeEncrypted(PROGRAM_RESPONSE, null, getAppPrefs());
        EncryptedPreferences.writeEncrypted(PROGRAM_LOGGED_INTO, null, getAppPrefs());
    }

    // -----------------------
    // Getters data
    // -----------------------
    public static String getBifrostUrl() {
        // Returns an empty string, never null, when bootstrap data, the mobile app section or a
        // non-blank URL is missing.
        String bifrostUrl = "";
        BootStrapResponse bootStrapResponse = getBootStrapResponse();
        if(bootStrapResponse!= null){
            if(bootStrapResponse.getMobileApp()!= null) {
                if (StringUtils.isNotBlank(bootStrapResponse.getMobileApp().bifrostUrl)) {
                    bifrostUrl = bootStrapResponse.getMobileApp().bifrostUrl;
                }
            }
        }

        return bifrostUrl;
    }

    public static BootStrapResponse getBootStrapResponse() {
        String bootstrapJson = getBootstrapJson();
        // The stored JSON is read, decrypted and parsed again on every call; nothing is cached.
        return JsonUtils.fromJson(bootstrapJson, BootStrapResponse.class);
    }

    public static String getBootstrapJson() {
        return EncryptedPreferences.readEncrypted(AppPreferences.BOOTSTRAP_JSON, getBootstrapPrefs(), null);
    }

    public static String getProgramId() {
        // An absent id comes back as the empty-string default without any decryption attempt.
        return EncryptedPreferences.readEncrypted(AppPreferences.PROGRAM_ID, getAppPrefs(), "");
    }

    public static String getProgramIdSlug() {
        return EncryptedPreferences.readEncrypted(AppPreferences.PROGRAM_ID_SLUG, getAppPrefs(), "");
    }

    public static int getVersion() {
        return getAppPrefs().getInt(AppPreferences.VERSION, 0);
    }

    public static String getDatadogConsent() {
        return getAppPrefs().getString(AppPreferences.DATADOG_TRACKING_TYPE, "");
    }

    public static boolean isFirstLoad() {
        // Defaults to true, so a fresh install reports first load until setFirstLoad(false) is
        // stored.
        return getAppPrefs().getBoolean(AppPreferences.FIRST_LOAD, true);
    }


    public static boolean isMultitenant() {
        BootStrapResponse bootStrapResponse = getBootStrapResponse();
        boolean isMultitenant = false;
        if(bootStrapResponse!= null) {
            if (bootStrapResponse.getMobileApp() != null) {
                // Missing bootstrap data or a missing app section leave the result false.
                isMultitenant = bootStrapResponse.getMobileApp().getIsMultitenant();
            }
        }
        return isMultitenant;
    }

    public static List<Program> getLoggedInPrograms() {
        // An empty default means no stored programs, and the empty list is handed to the parser as
        // its default.
        String programResponseJson = EncryptedPreferences.readEncrypted(AppPreferences.PROGRAM_LOGGED_INTO, getAppPrefs(), "");
        List<Program> programList = new ArrayList<>();
        if(StringUtils.isNotEmpty(programResponseJson)){
            // TypeToken captures the generic List<Program> type so Gson builds Program elements.
            Type type = new TypeToken<List<Program>>() {
            }.getType();
            programList = JsonUtils.fromJsonTypeWithDefault(programResponseJson, type, programList);
        }
        return programList;
    }

    public static String getProgramEmailLookup() {
        // Plain read, unlike the encrypted program lookup key.
        return getAppPrefs().getString(AppPreferences.PROGRAM_EMAIL_LOOKUP, "");
    }

    public static String[] getProgramLookupArray() {
        String programLookup = getProgramLookup();
        // StringUtils.split merges adjacent commas and returns null for a null input, so "a,,b"
        // gives [a, b].
        return StringUtils.split(programLookup, ",");
    }

    /**
     * True while a discovery lookup ("stage,endpoint,value") is stored, i.e. the user found
     * programs on the multi-tenant login and should pick one from the list.
     */
    public static boolean isNewProgramCreated() {
        String[] lookup = getProgramLookupArray();
        // Because split merges empty parts, "a,,c" yields only 2 tokens and fails the length
        // check.
        return lookup != null && lookup.length == 3;
    }

    public static String getProgramLookup() {
        return EncryptedPreferences.readEncrypted(AppPreferences.PROGRAM_LOOKUP, getAppPrefs(), null);
    }

    public static ProgramResponse getProgramResponse() {
        // The null default means a missing response reaches fromJson as null.
        String programResponseJson = EncryptedPreferences.readEncrypted(AppPreferences.PROGRAM_RESPONSE, getAppPrefs(), null);
        return JsonUtils.fromJson(programResponseJson, ProgramResponse.class);
    }

    public static Set<String> getNotifications() {
        // Returns null when no set is stored; SharedPreferences does not allow callers to modify
        // the returned set.
        return getAppPrefs().getStringSet(AppPreferences.PROGRAM_NOTIFICATION, null);
    }

    public static String getOrCreateUniqueId() {
        SharedPreferences prefs = getAppPrefs();
        String uniqueId = prefs.getString(AppPreferences.UNIQUE_ID, "");
        // The id is generated and saved only when none is stored; later calls return the saved
        // one.
        if (uniqueId.isEmpty()) {
            uniqueId = UUID.randomUUID().toString();
            getAppEditor()
                    .putString(AppPreferences.UNIQUE_ID, uniqueId)
                    .apply();
        }
        return uniqueId;
    }

    public static String getValidationToken() {
        String validationToken = "";
        BootStrapResponse bootStrapResponse = getBootStrapResponse();
        if(bootStrapResponse != null){
            if(bootStrapResponse.getMobileApp() != null) {
                // The token is passed through as stored, so it can be null or blank when the app
                // section holds no token.
                validationToken = bootStrapResponse.getMobileApp().validationToken;
            }
        }
        return validationToken;
    }

    public static boolean isProgramLoggedIn() {
        // Anything but a case-insensitive "true", including null, parses to false.
        return Boolean.parseBoolean(
                EncryptedPreferences.readEncrypted(AppPreferences.IS_PROGRAM_LOGGED_INTO, getAppPrefs(), "false")
        );
    }

    public static void clearEmailLookup() {
        // Stores an empty string instead of removing the key; readers get the same empty default
        // either way.
        setProgramEmailLookup("");
    }

    //// --------------------------------------------------
    // Setter
    // -------------------------------------------------

    public static void setProgramIdSlug(String slug) {
        EncryptedPreferences.writeEncrypted(AppPreferences.PROGRAM_ID_SLUG, slug, getAppPrefs());
    }

    public static void setVersion(int version) {
        getAppEditor().putInt(VERSION, version)
                .apply();
    }

    public static void setDatadogConsent(String str) {
        getAppEditor().putString(DATADOG_TRACKING_TYPE, str)
                .apply();
    }

    public static void setProgramLoggedIn(boolean isLoggedIn) {
        getAppEditor()
                .putString(IS_PROGRAM_LOGGED_INTO, String.valueOf(isLoggedIn))
                .apply();
    }

    public static void setFirstLoad(boolean firstLoad) {
        getAppEditor().putBoolean(AppPreferences.FIRST_LOAD, firstLoad).apply();
    }

    public static void setUniqueId(String uniqueId) {
        // Blank ids are ignored, so the stored id is never replaced by an empty one.
        if (StringUtils.isNotBlank(uniqueId))
            getAppEditor().putString(AppPreferences.UNIQUE_ID, uniqueId).apply();
    }

    public static void setProgramEmailLookup(String lookups) {
        getAppEditor().putString(AppPreferences.PROGRAM_EMAIL_LOOKUP, lookups).apply();
    }

    public static void setBootstrapJson(String bootstrapJson) {
        // Written to the bootstrap file, which clearAppState does not clear.
        EncryptedPreferences.writeEncrypted(AppPreferences.BOOTSTRAP_JSON, bootstrapJson, getBootstrapPrefs());
    }

    public static void setProgramId(String programId) {
        EncryptedPreferences.writeEncrypted(AppPreferences.PROGRAM_ID, programId, getAppPrefs());
    }

    public static void setProgramResponse(String jsonResponse) {
        EncryptedPreferences.writeEncrypted(AppPreferences.PROGRAM_RESPONSE, jsonResponse, getAppPrefs());
    }

    public static void setProgramLookup(String lookup) {
        EncryptedPreferences.writeEncrypted(AppPreferences.PROGRAM_LOOKUP, lookup, getAppPrefs());
    }

    public static void setNotifications(Set<String> notificationSet) {
        // Passing null removes the key, as putStringSet treats null like remove.
        getAppEditor().putStringSet(AppPreferences.PROGRAM_NOTIFICATION, notificationSet)
                .apply();
    }
}
