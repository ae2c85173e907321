// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the API ships as a
// jar outside any package registry): why a player could not be initialized.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    UNKNOWN_ERROR,
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED,
    SERVICE_INVALID,
    ERROR_CONNECTING_TO_SERVICE,
    CLIENT_LIBRARY_UPDATE_REQUIRED,
    NETWORK_ERROR,
    DEVELOPER_KEY_INVALID,
    INVALID_APPLICATION_SIGNATURE;

    /** The errors the user can fix by installing, updating or enabling the YouTube app. */
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED || this == SERVICE_DISABLED;
    }

    /**
     * A dialog that explains the error and offers to fix it: the YouTube app's store page for a
     * missing or outdated app, its settings page for a disabled one. The fixing activity is started
     * for a result with the given request code.
     */
    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        final Intent fix;
        final String message;
        final String action;
        if (this == SERVICE_DISABLED) {
            fix = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", YouTubeIntents.YOUTUBE_PACKAGE, null));
            message = "The YouTube app is disabled on this device.";
            action = "Enable YouTube app";
        } else if (this == SERVICE_MISSING) {
            fix = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + YouTubeIntents.YOUTUBE_PACKAGE));
            message = "The YouTube app is missing from this device.";
            action = "Get YouTube app";
        } else {
            fix = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + YouTubeIntents.YOUTUBE_PACKAGE));
            message = "This video needs an updated version of the YouTube app.";
            action = "Update YouTube app";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        if (isUserRecoverableError()) {
            builder.setPositiveButton(action, (dialog, which) -> {
                try {
                    activity.startActivityForResult(fix, requestCode);
                } catch (ActivityNotFoundException e) {
                    dialog.dismiss();
                }
            });
        }
        return builder.create();
    }
}
