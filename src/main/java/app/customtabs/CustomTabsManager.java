package app.customtabs;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.CustomTabStartedEvent;

import app.client.core.customtabs.service.CustomTabsConnection;
import app.client.core.customtabs.service.CustomTabsPackageHelper;
import app.client.core.customtabs.service.CustomTabsServiceCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Manager that provides a nominal interface for interacting with Custom Tabs
 */
public class CustomTabsManager implements CustomTabsServiceCallback {

    /**
     * Fallbacks used when a Custom Tab cannot be opened.
     */
    public interface FallbackHandler {
        void onCustomTabFallback(Activity activity, Feed feed, String title, String subtitle, String contentType, String labels);

        void onBrowserFallback(Context context, String url);

    }

    public interface SessionCallback {
        /**
         * Called when the connection to the Custom Tabs Service is lost.
         */
        void onSessionClosed();

        /**
         * Called when the Custom Tabs Service is connected.
         */
        void onSessionOpened();
    }

    /**
     * Created lazily without locking, so getInstance is meant for a single thread.
     */
    public static CustomTabsManager sInstance;

    /**
     * Session with Custom Tabs Service
     */
    public CustomTabsSession session;

    /**
     * Custom Tabs Client
     */
    public CustomTabsClient customTabsClient;

    /**
     * Custom Tabs bind service connection
     */
    public CustomTabsServiceConnection serviceConnection;

    /**
     * Listener for the Custom Tabs Service connection state.
     */
    public SessionCallback listener;

    public static CustomTabsManager getInstance(){
        //Singleton class
        if (sInstance == null) {
            sInstance = new CustomTabsManager();
        }
        return sInstance;
    }

    public static void openCustomTab(
            Activity activity,
            CustomTabsIntent customTabsIntent,
            Uri uri,
            FallbackHandler handler,
            Feed feed, String title,
            String subtitle,
            String contentType,
            String labels,
            boolean useFallback) {
        // A null package means no browser supporting Custom Tabs is installed.
        String packageName = CustomTabsPackageHelper.getPackageName(activity);

        //If we cant find a package name, it means there's no browser that supports Chrome Custom Tabs installed.
        //In this case, we open web url via fallback.
        if (packageName == null || useFallback) {
            if (handler != null) {
                handler.onCustomTabFallback(activity, feed, title, subtitle, contentType, labels);
            }
        } else {
            // The started event is posted before launch so listeners see it even if the launch
            // itself throws.
            EventBus.getDefault().post(new CustomTabStartedEvent());
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
            // Set after launching so returning from the tab skips the resume guard.
            WeldaTraApplication.getInstance().skipGuardOnResume = true;
        }
    }

    /**
     * Launches the URL with customtab if given, or the browser.
     *
     */
    public static void launchUrl(Context context, CustomTabsIntent customTabsIntent, String url, FallbackHandler handler) {
        String packageName = CustomTabsPackageHelper.getPackageName(context);

        //If we cant find a package name, it means there's no browser that supports Chrome Custom Tabs installed.
        //In this case, we open web url via fallback.
        if (packageName == null || customTabsIntent == null) {
            if (handler != null) {
                handler.onBrowserFallback(context, url);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(context, Uri.parse(url));
            WeldaTraApplication.getInstance().skipGuardOnResume = true;
        }
    }

    @Override
    public void onServiceDisconnected() {
        // Client and session are dropped together, since a session is useless without its client.
        customTabsClient = null;
        session = null;
        if (listener != null) {
            listener.onSessionClosed();
        }
    }

    @Override
    public void onServiceConnected(CustomTabsClient client) {
        customTabsClient = client;

        //Pre-warm the browser.
        customTabsClient.warmup(0L);
        if (listener != null) {
            listener.onSessionOpened();
        }
    }

    /**
     * Creates a new CustomTabsSession when the client is connected.
     *
     * @return The new session, or null if not connected.
     */
    public CustomTabsSession getOrCreateSession() {
        // Always discards the previous session; callers that want to reuse one should use
        // getSessionIfBound.
        session = null;
        if (customTabsClient != null) {
            session = customTabsClient.newSession(null);
        }
        return session;
    }

    public void bindService() {
        // Already connected, so binding again would create a second connection.
        if (customTabsClient != null) {
            return;
        }

        // The application context is used so the binding does not outlive an activity.
        Context context = WeldaTraApplication.getInstance().getApplicationContext();
        String packageName = CustomTabsPackageHelper.getPackageName(context);
        if (packageName == null) {
            return;
        }
        serviceConnection = new CustomTabsConnection(this);
        CustomTabsClient.bindCustomTabsService(context, packageName, serviceConnection);
    }


    /**
     * Reuses the current session, creating one only when the client is bound; returns null when
     * unbound.
     */
    public CustomTabsSession getSessionIfBound() {
        if (customTabsClient == null) {
            session = null;
        } else if (session == null) {
            session = customTabsClient.newSession(null);
        }
        return session;
    }


    /**
     * Does nothing if never bound; otherwise clears all connection state so bindService can bind
     * again.
     */
    public void unbindService2() {
        if (serviceConnection == null)
            return;

        Context context = WeldaTraApplication.getInstance().getApplicationContext();

        context.unbindService(serviceConnection);
        customTabsClient = null;
        session = null;
        serviceConnection = null;
    }
}
