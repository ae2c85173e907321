/*
 * Static helper that starts MainActivity, from any context, with the launch intent MainActivity
 * builds.
 */
package app.navigation.tabs;

import android.content.Context;

import com.weldatra.advodroid.activity.MainActivity;

/**
 * Opens the main screen on its default tab, for screens that were the root of their task and
 * would otherwise leave the app without a screen when closed.
 */
public final class TabNavigator {

    /**
     * No instances; only the static method is meant to be used.
     */
    private TabNavigator() {
    }

    public static void launchDefaultTab(Context context) {
        context.startActivity(MainActivity.createLaunchIntent(context));
    }
}
