// Part of the stand-in for the K4LVideoTrimmer video trimmer module (its library,
// life.knowledge4:k4l-video-trimmer, is served only outside this registry): what the trimmer
// reports to its host.
package core.main.app.trimmer.listener;

import android.net.Uri;

public interface OnTrimVideoListener {
    void onTrimStarted();

    /** The trimmed video, or the original one when the whole of it was kept. */
    void onTrimResult(Uri uri);

    void onCancel();

    void onError(String message, Throwable error);

    /** The selected part would still be larger than the size limit; the estimate in bytes. */
    void onSizeExceeded(long minimumSize);

    /** The selected part is longer than the duration limit, in seconds. */
    void onDurationExceeded(long maxDuration);
}
