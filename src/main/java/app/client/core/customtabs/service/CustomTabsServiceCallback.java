/*
 * Implemented by code that needs the Custom Tabs client once CustomTabsConnection binds, and
 * notice when it disconnects.
 */
package app.client.core.customtabs.service;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Told when the browser's Custom Tabs service connects or goes away.
 */
public interface CustomTabsServiceCallback {

    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}
