/*
 * Runtime-permission helpers that collect the permissions not yet granted and may show a rationale
 * dialog first. They then request the permissions through the fragment when one is given,
 * otherwise through the activity. When nothing is missing, the PermissionCallback gets
 * onPermissionGranted at once, and when the user cancels a dialog it gets onPermissionDenied. The
 * result of an actual system request arrives through the platform's onRequestPermissionsResult,
 * not through this callback.
 */
package app.consent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.ui.common.permission.PermissionDialogFragment;
import com.weldatra.hhe.android.googleplay.R;

import app.ui.colors.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PermissionHelper {

    public static void requestPermissionsWith(List<String> permissions, int requestCode, Activity activity, Fragment fragment) {
        requestPermissionsNow(permissions, requestCode, activity, fragment);
    }

    /**
     * Adds the permission to requestList only if it is not granted and returns
     * shouldShowRequestPermissionRationale for it. A granted permission returns true. So false
     * means denied with no rationale suggested, which on the platform happens on a first request
     * and after "don't ask again".
     */
    public static boolean addPermissionIfDenied(List<String> requestList, String permission, Activity activity) {
        boolean shouldProvideRationale = true;
        if (!isPermissionGranted(permission, activity)) {
            requestList.add(permission);
            shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }

        return shouldProvideRationale;
    }

    /**
     * Joins, with commas, the descriptions of denied permissions whose rationale flag is false.
     * Example: "Camera" and "Storage" give "Camera,Storage", prefixed with
     * R.string.permission_helper unless isFirstTimeRequest is set. Denied permissions whose flag
     * is true are requested without being described. A null activity makes this a no-op, with no
     * callback.
     */
    public static void checkPermissions(Map<String, String> permissionsWithDescription, Fragment fragment, int requestCode, PermissionCallback permissionCallback, Activity activity, boolean isFirstTimeRequest) {
        if (activity == null) {
            return;
        }

        List<String> requestList = new ArrayList<>();
        StringBuilder descriptionBuilder = new StringBuilder();

        String message = null;
        // The descriptions follow the map's key order, which a HashMap does not fix.
        for (String permission : permissionsWithDescription.keySet()) {
            boolean shouldProvideRationale = addPermissionIfDenied(requestList, permission, activity);
            if (!shouldProvideRationale) {
                String permissionMessage = permissionsWithDescription.get(permission);
                descriptionBuilder.append(permissionMessage).append(",");
            }
        }

        if (descriptionBuilder.length() > 0) {
            // trim last
            descriptionBuilder.setLength(descriptionBuilder.length() - 1);

            String prefix = isFirstTimeRequest ? "" : activity.getString(R.string.permission_helper);
            message = prefix + descriptionBuilder.toString();
        }

        if (requestList.size() > 0) {
            // With a message, the request waits for the dialog's OK button, and Cancel reports
            // denial. Without a message, the request goes out directly.
            if (StringUtils.isNotEmpty(message)) {
                UiUtils.hideKeyboard(activity);
                showRationaleDialog(message,
                        (dialog, which) -> requestPermissionsNow(requestList, requestCode, activity, fragment),
                        (dialog, which) -> {
                            if (permissionCallback != null) {
                                permissionCallback.onPermissionDenied(requestCode);
                            }
                        },
                        activity);
            } else {
                PermissionHelper.requestPermissionsNow(requestList, requestCode, activity, fragment);
            }
        } else {
            if (permissionCallback != null) {
                permissionCallback.onPermissionGranted(requestCode);
            }
        }
    }

    public static void checkSinglePermission(String permissionToRequest,
                                             String message,
                                             Activity activity,
                                             int RequestCode,
                                             PermissionCallback permissionCallback) {
        HashMap<String, String> permissions = new HashMap<>();
        permissions.put(permissionToRequest, message);
        // Passes isFirstTimeRequest as false, so any shown message carries the permission_helper
        // prefix. It passes no fragment, so the request goes through the activity.
        checkPermissions(permissions, null, RequestCode, permissionCallback, activity, false);
    }

    /**
     * Unlike checkPermissions, the rationale flag is ignored here. If any permission is missing
     * and rationaleMessage is non-empty, the themed PermissionDialogFragment is shown with the
     * caller's title and message.
     */
    public static void checkPermissionsWithRationale(Map<String, String> permissions,
                                                     String rationaleMessage,
                                                     String rationaleTitle,
                                                     int theme,
                                                     Fragment fragment,
                                                     final int requestCode,
                                                     final PermissionCallback permissionCallback,
                                                     final Activity activity) {
        final List<String> requestList = new ArrayList<>();
        for (String permission : permissions.keySet()) {
            addPermissionIfDenied(requestList, permission, activity);
        }

        if (requestList.size() > 0) {
            if (StringUtils.isNotEmpty(rationaleMessage)) {
                UiUtils.hideKeyboard(activity);
                showPermissionDialog(rationaleMessage,
                        rationaleTitle,
                        theme,
                        (dialog, which) -> requestPermissionsWith(requestList, requestCode, activity, fragment),
                        (dialog, which) -> {
                            if (permissionCallback != null) {
                                permissionCallback.onPermissionDenied(requestCode);
                            }
                        },
                        activity);
            } else {
                requestPermissionsNow(requestList, requestCode, activity, fragment);
            }
        } else {
            if (permissionCallback != null) {
                permissionCallback.onPermissionGranted(requestCode);
            }
        }
    }

    public static boolean isPermissionGranted(String permission, Activity activity) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sets the application's skipGuardOnResume flag before every request. The fragment path wins
     * when both a fragment and an activity are given, and with neither only the flag is set.
     */
    public static void requestPermissionsNow(List<String> requestList, int requestCode, Activity activity, Fragment fragment) {
        WeldaTraApplication.getInstance().skipGuardOnResume = true;

        if (fragment != null) {
            fragment.requestPermissions(requestList.toArray(new String[requestList.size()]), requestCode);
        } else if (activity != null) {
            ActivityCompat.requestPermissions(activity, requestList.toArray(new String[requestList.size()]), requestCode);
        }
    }

    /**
     * The activity is cast to FragmentActivity to get the support fragment manager, so any other
     * Activity throws ClassCastException.
     */
    public static void showPermissionDialog(String message, String title, int theme,
                                            DialogInterface.OnClickListener okListener,
                                            DialogInterface.OnClickListener cancelListener,
                                            Activity activity) {

        PermissionDialogFragment.newInstance(message,
                title,
                theme,
                okListener,
                cancelListener)
                .show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "PermissionDialogFragment");

    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog without
     * running one of the two listeners.
     */
    public static void showRationaleDialog(String message,
                                           DialogInterface.OnClickListener okListener,
                                           DialogInterface.OnClickListener cancelListener,
                                           Activity activity) {
        new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.ok), okListener)
                .setNegativeButton(activity.getString(R.string.cancel), cancelListener)
                .create().show();
    }

    /**
     * Notified only for outcomes decided inside this helper: everything already granted, or the
     * rationale dialog cancelled.
     */
    public interface PermissionCallback {
        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode);
    }
}
