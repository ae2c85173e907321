/*
 * Builds two alert dialogs on a given activity. Each is skipped when the activity is null or
 * already finishing, so no dialog is attached to a closing screen. One reports that there is no
 * connection and can close the activity when dismissed. The other offers retry or cancel and
 * cannot be dismissed any other way.
 */
package com.weldatra.advodroid.util.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Standard dialogs for failed requests.
 */
public class DialogUtil {

    private DialogUtil() {
    }

    /**
     * Tells the user there is no connection.
     *
     * @param finishOnDismiss closes the activity when the dialog goes away
     * @param cancelable      lets back or an outside tap close the dialog
     */
    public static void showConnectionError(Activity activity, boolean finishOnDismiss, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(R.string.network_offline)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        if (finishOnDismiss) {
            // Fires on every dismissal (the OK button, back or an outside tap), so any of them
            // closes the activity.
            builder.setOnDismissListener(dialog -> activity.finish());
        }
        builder.show();
    }

    /**
     * Says the request failed and offers to try again; retry runs when the user accepts, cancel
     * closes the activity.
     */
    public static void showRetryDialog(Activity activity, Runnable retry) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Not cancelable: the user must pick retry or cancel, so the dialog cannot go away without
        // one of the two outcomes.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.request_failed)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, (dialog, which) -> {
                    dialog.dismiss();
                    // A null retry just dismisses the dialog and leaves the activity open.
                    if (retry != null) {
                        retry.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .show();
    }
}
