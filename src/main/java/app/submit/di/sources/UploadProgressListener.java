package app.submit.di.sources;

import androidx.annotation.CallSuper;
import androidx.annotation.StringRes;

/**
 * Messages of a media source for the user. Errors and statuses are shown through onToast,
 * formatted messages through onToastFormatted; onMessage overrides must keep calling super.
 */
public abstract class UploadProgressListener implements MessageListener {

    public UploadProgressListener() {
    }

    @CallSuper
    @Override
    public void onMessage(@StringRes int messageId, Object... args) {

        ListenerDispatcher.dispatchMessage(this, messageId, args);
    }

    public void onError(@StringRes int messageResourceId) { onToast(messageResourceId); }

    public void onStatus(@StringRes int messageResourceId) { onToast(messageResourceId); }

    /**
     * Shows the message; the default shows nothing.
     */
    public void onToast(@StringRes int id) {}

    /**
     * Shows the message formatted with the arguments; the default shows nothing.
     */
    public void onToastFormatted(@StringRes int formatId, Object... args) {}
}
