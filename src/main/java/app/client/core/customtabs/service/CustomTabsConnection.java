/*
 * Relays Custom Tabs service connect and disconnect events to a callback that it holds only
 * weakly.
 */
package app.client.core.customtabs.service;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * Binding to the browser's Custom Tabs service that forwards the connection state to a callback.
 * The callback is held weakly so the binding does not keep it alive.
 */
public class CustomTabsConnection extends CustomTabsServiceConnection {

    /**
     * Once the callback has been collected, get returns null and each later event is dropped
     * without effect.
     */
    private final WeakReference<CustomTabsServiceCallback> callbackRef;

    public CustomTabsConnection(CustomTabsServiceCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // The reference is read once into a local, so the callback cannot vanish between the null
        // check and the call.
        CustomTabsServiceCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onServiceConnected(client);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        CustomTabsServiceCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onServiceDisconnected();
        }
    }
}
