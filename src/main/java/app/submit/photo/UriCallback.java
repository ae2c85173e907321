/*
 * Single-method callback that receives a downloaded media Uri, or null when the download failed.
 */
package app.submit.photo;

import android.net.Uri;

public interface UriCallback {
    void onResult(Uri uri);
}
