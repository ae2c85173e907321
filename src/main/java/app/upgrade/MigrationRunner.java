/*
 * Clears the stored device token. When NetworkUtils reports no connection, it then passes an empty
 * Intent and the context to ActionDialogs for handling.
 */
package app.upgrade;

import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.upgrade.Migration;

import app.consent.AppPreferences;
import app.programs.ActionDialogs;
import app.programs.NetworkUtils;

public final class MigrationRunner {
    public static void runMigration(Migration migration, Context context) {
        AppPreferences.setDeviceToken(null);
        if (!NetworkUtils.isConnected()) {
            ActionDialogs.Companion.handleIntent(new Intent(), context);
        }
    }
}
