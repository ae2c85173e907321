package app.security;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import org.apache.commons.lang3.StringUtils;

import app.consent.AppPreferences;
import app.security.root.RootDetector;

/**
 * Security and access gates in one place: device integrity (root, emulator, debuggable build,
 * screen lock) and what the signed-in member may do, from the session id and the membership status
 * stored for the current program. A guest has joined without an account; a pending guest has
 * started registering but not finished. Everyone else with a session is a full member.
 */
public class DeviceSecurity {

    public static final String STATUS_GUEST = "guest";
    public static final String STATUS_REGISTERING = "registering";

    private DeviceSecurity() {
    }

    // -----------------------
    // Device integrity
    // -----------------------

    public static boolean isRooted(Context context) {
        return RootDetector.isDeviceRooted(context);
    }

    /**
     * A store build that runs as debuggable has been rebuilt or patched.
     */
    public static boolean isTampered(Context context) {
        return isDebuggable(context);
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isEmulator(Context context) {
        String fingerprint = StringUtils.defaultString(Build.FINGERPRINT);
        String model = StringUtils.defaultString(Build.MODEL);
        String hardware = StringUtils.defaultString(Build.HARDWARE);
        String product = StringUtils.defaultString(Build.PRODUCT);
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || product.contains("sdk_gphone")
                || product.equals("google_sdk")
                || product.contains("vbox86p")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    public static boolean isDeviceSafe(Context context) {
        return !isRooted(context) && !isTampered(context);
    }

    /**
     * True when the device is protected by a PIN, pattern or password.
     */
    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return keyguardManager.isDeviceSecure();
        }
        return keyguardManager.isKeyguardSecure();
    }

    // -----------------------
    // Session and membership
    // -----------------------

    public static boolean hasActiveSession(Context context) {
        return StringUtils.isNotBlank(AppPreferences.getSessionId());
    }

    public static boolean isAuthorized(Context context) {
        return hasActiveSession(context);
    }

    public static boolean isGuest(Context context) {
        return hasActiveSession(context)
                && StringUtils.equalsIgnoreCase(STATUS_GUEST, AppPreferences.getProgramMembershipStatus(context));
    }

    public static boolean isGuestMode(Context context) {
        return isGuest(context);
    }

    public static boolean isGuestUser(Context context) {
        return isGuest(context);
    }

    /**
     * Guests are offered to sign in ("Join now"); pending guests to finish registering.
     */
    public static boolean isLoginEnabled(Context context) {
        return isGuest(context);
    }

    public static boolean isPendingGuest(Context context) {
        return hasActiveSession(context)
                && StringUtils.equalsIgnoreCase(STATUS_REGISTERING, AppPreferences.getProgramMembershipStatus(context));
    }

    public static boolean isRegisteringMode(Context context) {
        return isPendingGuest(context);
    }

    public static boolean isRegistrationPending(Context context) {
        return isPendingGuest(context);
    }

    /**
     * A session that is neither a guest's nor a pending guest's.
     */
    public static boolean isRegistered(Context context) {
        return hasActiveSession(context) && !isGuest(context) && !isPendingGuest(context);
    }

    public static boolean hasFullAccess(Context context) {
        return isRegistered(context);
    }

    public static boolean isEnabled(Context context) {
        return isRegistered(context);
    }

    public static boolean isConnected(Context context) {
        return isRegistered(context);
    }

    public static boolean isEmailPreferencesAllowed(Context context) {
        return isRegistered(context);
    }

    /**
     * Guests and pending guests have no password of their own to change.
     */
    public static boolean isRestrictedAccount(Context context) {
        return isGuest(context) || isPendingGuest(context);
    }
}
