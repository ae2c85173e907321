/*
 * Reads and writes the stored version through AppPreferences and looks up the installed version
 * code through PackageManager. getVersionCode treats a stored 0 as never written, and
 * updateVersionCode overwrites the stored value with the installed code.
 */
package com.weldatra.advodroid.upgrade

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.storage.AppPreferences

/**
 * The app version code the stored data was last written by (APPSTATEMANGER "version"), read by
 * UpgradeHandler to choose the migrations to run.
 */
object VersionRepository {

    /**
     * The installed version when no version was ever stored: a fresh install has nothing to migrate
     * (data from before versioning is found by UpgradeHandler's old preferences check).
     */
    @JvmStatic
    fun getVersionCode(context: Context): Int =
        AppPreferences.getVersion().takeIf { it != 0 } ?: installedVersionCode(context)

    /**
     * Stores the version code of the installed app.
     */
    @JvmStatic
    fun updateVersionCode(context: Context) {
        // After this, getVersionCode returns the installed code, so MigrationFactory gives the end
        // of the chain once that code is 40500 or above.
        AppPreferences.setVersion(installedVersionCode(context))
    }

    @JvmStatic
    fun installedVersionCode(context: Context): Int {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 the long version code is narrowed to Int, keeping its low 32 bits; older
            // releases read the deprecated int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // A failed lookup of the app's own package yields 0.
            0
        }
    }
}
