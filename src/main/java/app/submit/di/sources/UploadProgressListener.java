package app.submit.di.sources;

import androidx.annotation.CallSuper;
import androidx.annotation.StringRes;

/**
 * Default no-op hooks. Subclasses override onError and onStatus, and onMessage overrides must keep
 * calling super.
 */
public abstract class UploadProgressListener implements MessageListener {

    public UploadProgressListener() {
    }

    @CallSuper
    @Override
    public void onMessage(@StringRes int messageId, Object... args) {

        ListenerDispatcher.dispatchMessage(this, messageId, args);
    }

    public void onError(@StringRes int messageResourceId) {}

    public void onStatus(@StringRes int messageResourceId) {}
}
