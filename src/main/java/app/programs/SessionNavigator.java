/*
 * Moves the app between sessions and programs. It clears cookies, caches and preferences, then
 * sends the user to the launcher, the program list, the session lock screen or the main screen.
 * switchToProgram and resetAppState tear state down before any navigation, so the next screen
 * starts from cleared data, and clearSession does the final cookie and data wipe with an optional
 * restart. Program changes are announced on the EventBus through a sticky SwitchProgramEvent,
 * ProgramMembershipDataChanged and AssetsUpdatedEvent.
 */
package app.programs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity;
import com.weldatra.advodroid.events.AssetsUpdatedEvent;
import com.weldatra.advodroid.events.ProgramMembershipDataChanged;
import com.weldatra.advodroid.events.SwitchProgramEvent;
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramMembership;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.api.client.ApiClient;
import app.devicesessionguard.injection.DeviceSessionGuardManager;
import app.ui.colors.ToastHelper;
import app.security.DeviceSecurity;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Session and program-switching navigation helpers.
 */
public class SessionNavigator {
    public static void clearSession(Context context, boolean restartApp) {
        // Passing null means no completion callback; the method goes on without waiting for
        // removal to finish.
        CookieManager.getInstance().removeAllCookies(null);
        WeldaTraApplication.getInstance().clearAllData();

        if (restartApp) {
            openLauncher(context);
        }
    }

    public static void switchToProgram(Context context, String programId) {
        WeldaTraApplication.getInstance().flush();
        ApiClient.getInstance(context).reset();
        // Teardown applies to the given programId. The stored program id and slug are then
        // blanked, so no program is current when the next screen opens.
        CacheManager.instance.putProgramDataLogout(programId);
        AppPreferences.clearUserPreferences(programId);
        WeldaTraApplication.getInstance().clearProgramData(programId);
        app.storage.AppPreferences.setProgramId("");
        app.storage.AppPreferences.setProgramIdSlug("");

        // With more than one cached program the user chooses again from the list; otherwise the
        // app restarts from the launcher.
        if (CacheManager.instance.getProgramDataCache().hasMultiplePrograms()) {
            Intent multiTenantProgramIntent = MultitenantProgamListActivity.createIntent(context, true);
            multiTenantProgramIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            multiTenantProgramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(multiTenantProgramIntent);
        } else {
            openLauncher(context);
        }
    }

    public static void applyMembership(ProgramMembership programMembership) {
        WeldaTraApplication app = WeldaTraApplication.getInstance();
        // Both flags are computed from the same comparison; membershipChanged is posted with the
        // event, combined with advocateChanged.
        boolean membershipChanged = !StringUtils.equals(
                AppPreferences.getProgramMembershipStatus(app),
                programMembership.getstatus()
        );
        boolean membershipStatusChanged = !StringUtils.equals(
                AppPreferences.getProgramMembershipStatus(app),
                programMembership.getstatus()
        );

        boolean advocateChanged = !StringUtils.equals(
                AppPreferences.getProfileId(),
                programMembership.getAdvocateId()
        );

        // The comparisons above must run before these setters. Afterwards the stored values would
        // equal the new ones, and both flags would be false.
        AppPreferences.setProgramMembershipId(app, programMembership.getId());
        AppPreferences.setProgramMembershipStatus(app, programMembership.getstatus());
        AppPreferences.setDontShowPrivateUserDialog(app, programMembership.getPrivateProfileWarning());
        AppPreferences.setProfileId(app, programMembership.getAdvocateId());
        AppPreferences.setFeedFilters(programMembership.getFeedFilters());
        // The event's flag is true when either the status or the advocate id differs. For example,
        // an unchanged status with a new advocate id still gives true.
        EventBus.getDefault().post(new ProgramMembershipDataChanged(membershipChanged || advocateChanged));

        NetworkUtils.useBaiduPush();
    }

    public static boolean isDeviceSafe() {
        // True only when both the root check and the tamper check report false.
        return !DeviceSecurity.isRooted(WeldaTraApplication.getInstance())
                && !DeviceSecurity.isTampered(WeldaTraApplication.getInstance());
    }

    public static void openLauncher(Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        // Clearing the task leaves the launcher as the only activity, so back cannot reach screens
        // from the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void resetAppState(Context context, boolean restartApp) {
        // Order matters here. In-memory state, the API client, stored state and caches are cleared
        // before clearSession, which may start the launcher. The widget is refreshed last so that
        // it reads the cleared state.
        WeldaTraApplication.getInstance().flush();
        ApiClient.getInstance(context).reset();
        app.storage.AppPreferences.clearAppState();
        AppPreferences.clearPreferences(context);
        CacheManager.clearInstanceData();
        clearSession(context, restartApp);
        AssistantWidgetService.Companion.broadcastUpdate(context);
    }

    public static void restartSession(Context context) {
        // Only a multitenant app with more than one cached program goes back to the program list;
        // otherwise the app gets a full reset and restart.
        if (app.storage.AppPreferences.isMultitenant() && CacheManager.instance.getProgramDataCache().getPrograms().size() > 1) {
            switchToProgram(context, AppPreferences.getCurrentAccountKey());
        } else {
            resetAppState(context, true);
        }
    }

    public static void switchProgramAndRefreshWidget(Context context, String programId) {
        switchToProgram(context, programId);
        AssistantWidgetService.Companion.broadcastUpdate(context);
    }

    public static void notifyProgramChanged(Program newProgram) {
        Program applicableProgram = CacheManager.instance.getProgramDataCache().getProgram();
        if (applicableProgram == null || applicableProgram.getHideProgramNameOnLogin() != newProgram.getHideProgramNameOnLogin()) {
            EventBus.getDefault().post(new AssetsUpdatedEvent(newProgram.getIdentifier()));
        }
    }

    public static void handleSessionExpired(Context context) {
        ToastHelper.showToastWithDuration(context, R.string.session_expired, Toast.LENGTH_SHORT);
        restartSession(context);
    }

    public static void openProgram(Activity context, String programId, boolean finishCurrentActivity, String territory, CacheManager cacheManager) {
        switchProgramAndNavigate(context, programId, finishCurrentActivity, "", territory, cacheManager);
    }

    public static void switchProgramAndNavigate(Activity context, String programId, boolean finishCurrentActivity, String programSlug, String territory, CacheManager cacheManager) {
        // The account key is programId followed by territory, so "abc" and "US" give "abcUS". The
        // flush happens only when switching to a different key and both programs are cached with
        // differing getSegaBaseUrl values.
        if (!StringUtils.equals(programId + territory, AppPreferences.getCurrentAccountKey())) {
            Program program = cacheManager.getProgramById(programId + territory);
            Program currentProgram = cacheManager.getProgramById(AppPreferences.getCurrentAccountKey());
            if (program != null && currentProgram != null
                    && !StringUtils.equals(currentProgram.getSegaBaseUrl(), program.getSegaBaseUrl())) {
                WeldaTraApplication.getInstance().flush();
            }
        }
        app.storage.AppPreferences.setProgramId(programId);
        // The stored slug is programId plus territory, not the programSlug argument. programSlug
        // is used only for the event and the session key.
        app.storage.AppPreferences.setProgramIdSlug(programId + territory);

        // The event is posted sticky, so subscribers that register after this post still receive
        // it.
        EventBus.getDefault().postSticky(new SwitchProgramEvent(programId, programSlug, territory, null));
        CacheManager.clearInstanceCaches();
        CacheManager.instance.setSessionKey(programSlug);

        // The lock screen takes priority when fingerprint login is available and the guard is
        // enabled. Otherwise the main screen starts only when this activity is the task root, so a
        // task with screens below this one keeps them.
        if (DeviceSessionGuardManager.canUseFingerprintLogin() && AppPreferences.isSessionGuardEnabled(context)) {
            final Intent lockIntent = new Intent(context, DeviceSessionGuardActivity.class);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(lockIntent);

        } else if (context.isTaskRoot()) {
            Intent launchMainIntent = MainActivity.createLaunchIntent(context);
            context.startActivity(launchMainIntent);
        }

        if (finishCurrentActivity) {
            context.finish();
        }
    }
}
