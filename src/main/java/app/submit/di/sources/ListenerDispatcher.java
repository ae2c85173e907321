/*
 * Sends a formatted message to onToastFormatted when the listener is an UploadProgressListener;
 * any other listener gets nothing.
 */
package app.submit.di.sources;

import androidx.annotation.StringRes;

public final class ListenerDispatcher {

    public static void dispatchMessage(MessageListener listener, @StringRes int message, Object... args) {
        if (listener instanceof UploadProgressListener) {
            ((UploadProgressListener) listener).onToastFormatted(message, args);
        }
    }

}
