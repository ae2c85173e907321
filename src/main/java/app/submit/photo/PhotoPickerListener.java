/*
 * Callbacks the picker's host implements: start an activity for a result, receive the finished
 * Uri, and handle cancellation.
 */
package app.submit.photo;

import android.content.Intent;
import android.net.Uri;

public interface PhotoPickerListener {
    void startActivityForResult(Intent makeGetContentIntent, int requestCode);

    void onUriReady(Uri uri);

    /**
     * Reached through ContentPickerManager.cancel, which the photo dialog's third item triggers.
     */
    void onCancel();
}
