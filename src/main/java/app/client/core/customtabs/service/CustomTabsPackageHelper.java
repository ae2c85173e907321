/*
 * Picks one browser package for Custom Tabs by asking PackageManager which apps open web links and
 * which of those also offer the Custom Tabs service. A found package is stored in a static field
 * and returned on later calls.
 */
package app.client.core.customtabs.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the browser package that can show Custom Tabs: the user's default browser when it
 * supports them, otherwise the first installed browser that does.
 */
public final class CustomTabsPackageHelper {

    private static String packageNameToUse;

    private CustomTabsPackageHelper() {
    }

    /**
     * The package to bind to and to launch Custom Tabs in, or null when no installed browser
     * supports them. The answer is kept for the life of the process.
     */
    public static String getPackageName(Context context) {
        // Only a non-null answer is reused; when no browser supports Custom Tabs, the whole lookup
        // runs again on every call.
        if (packageNameToUse != null) {
            return packageNameToUse;
        }

        PackageManager pm = context.getPackageManager();
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0);
        String defaultViewHandlerPackageName = null;
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
        }

        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        // An app that can view the web link counts only if it also exposes the Custom Tabs
        // connection service.
        for (ResolveInfo info : pm.queryIntentActivities(activityIntent, 0)) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }

        // Example: the default browser A lacks the service while B and C have it, so B, the first
        // in query order, is chosen; had A supported it, A would win.
        if (packagesSupportingCustomTabs.isEmpty()) {
            packageNameToUse = null;
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
                && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
            packageNameToUse = defaultViewHandlerPackageName;
        } else {
            packageNameToUse = packagesSupportingCustomTabs.get(0);
        }
        return packageNameToUse;
    }
}
