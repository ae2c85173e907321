/*
 * Looks for root or debugging signs on the device and reacts when one is found. isDeviceRooted is
 * true if any check hits: adb enabled in global settings, a probed file in one of the listed
 * directories, or test-keys in the build tags. enforceNotRooted runs that check and resets app
 * state when a session is active. It then shows either a non-cancelable dialog leading to
 * developer settings or, when that screen cannot be resolved, a toast.
 */
package app.security.root;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.weldatra.hhe.android.googleplay.R;

import app.security.DeviceSecurity;
import app.programs.SessionNavigator;

import java.io.File;
import timber.log.Timber;

public class RootDetector {

    /**
     * Prefixes are joined to a file name by plain concatenation, for example /system/xbin/ plus su
     * gives /system/xbin/su; hasSuBinary and hasMagisk each probe every entry for one fixed file
     * name.
     */
    public static final String[] ROOT_PATHS = {"/data/local/",
            "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
            "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/",
            "/cache", "/data", "/dev"};


    public static boolean isAdbEnabled(Context context) {
        // A missing setting defaults to 0 and reads as disabled; only the value 1 counts as
        // enabled.
        return 1 == Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0);
    }

    public static boolean hasSuBinary() {
        for (String paths : ROOT_PATHS) {
            String path = paths + "su";
            // The loop stops at the first path that exists.
            if (new File(path).exists()) return true;
        }
        return false;
    }

    public static boolean hasTestKeys() {
        String buildTags = android.os.Build.TAGS;
        // A null Build.TAGS counts as no test keys.
        return buildTags != null && buildTags.contains("test-keys");
    }

    public static boolean hasMagisk() {
        for (String paths : ROOT_PATHS) {
            String path = paths + "magisk";
            if (new File(path).exists()) return true;
        }
        return false;
    }

    public static boolean isDeviceRooted(Context context) {
        // Checks short-circuit in this order, so the file probes are skipped once adb is found
        // enabled.
        return isAdbEnabled(context) || hasSuBinary() || hasMagisk() || hasTestKeys();
    }

    public static void showRootDialog(final Context context) {
        // setCancelable(false) stops back presses and outside taps from dismissing it, so the
        // cancel listener runs only if the dialog is cancelled in code.
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setCancelable(false)
                .setOnCancelListener(dialog -> {
                    // finishAffinity closes this activity and those below it in the same task; any
                    // other context type leaves everything open.
                    if (context instanceof Activity) {
                        ((Activity) context).finishAffinity();
                    }
                })
                .setMessage(context.getString(R.string.message_description))
                .setPositiveButton(R.string.settings, (dialog, which) -> {
                    // The developer settings screen may be missing, so a failed start falls back
                    // to the main settings screen.
                    try {
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                    } catch (Exception e) {
                        e.printStackTrace();
                        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .create()
                .show();
    }

    // Returns false and warns the user when root or debugging traces are found
    public static boolean enforceNotRooted(Context context) {
        if (isDeviceRooted(context)) {
            // Local data is reset only when a session is active; the dialog or toast below is
            // shown either way.
            if (DeviceSecurity.hasActiveSession(context)) {
                SessionNavigator.resetAppState(context, false);
                Timber.d("onActivityResumed: clearLocalDataLogout");
            }
            // Check whether Developer option settings is present or not
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            // resolveActivity returns null when nothing handles the developer settings intent, and
            // then only a toast is shown.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                Toast.makeText(context, context.getString(R.string.message_description), Toast.LENGTH_SHORT).show();
            } else {
                showRootDialog(context);
            }
            return false;
        }
        return true;
    }
}
