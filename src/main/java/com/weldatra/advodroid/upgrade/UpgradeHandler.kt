package com.weldatra.advodroid.upgrade

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.CookieManager
import androidx.room.Room
import app.consent.AppPreferences
import app.consent.LandingAssets
import app.api.client.ApiClient
import app.programs.SessionNavigator
import app.web.util.JsonUtils
import app.storage.AppPreferences as StorageAppPreferences
import app.ui.colors.ToastHelper
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.BootStrapResponse
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import com.weldatra.hhe.android.googleplay.R
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.apache.commons.lang3.StringUtils
import java.io.File

/**
 * Routines for the application upgrade handling.
 */
object UpgradeHandler {

    /***
     * This removes all the data in SQLITE database.
     */
    private fun clearSQLiteDB(context: Context) {
        // The tables are cleared on an IO thread and the subscription is not awaited, so this
        // returns before the database is empty.
        Completable.fromAction {
            val db = Room.databaseBuilder(context,ApplicationDataBase::class.java, "room.db")
                    .fallbackToDestructiveMigration()
                    .build()
            db.clearAllTables()
            db.close()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * This clears the SCSTATE, SCBOOTLOADER and APPSTATEMANGER shared prefs.
     */
    @SuppressLint("ApplySharedPref")
    private fun deleteAllSharedPrefs(context: Context) {
        val sharedPrefsDirectory = File(context.filesDir.parentFile.absolutePath + File.separator + "shared_prefs")
        // Only the three exact names are cleared; files whose names carry a suffix are not
        // matched.
        for (sharedPref in sharedPrefsDirectory.listFiles()) {
            if(StringUtils.equalsAny(sharedPref.nameWithoutExtension, "SCSTATE", "SCBOOTLOADER", "APPSTATEMANGER")) {
                // The name is cut at its first dot, so "SCSTATE.xml" opens the preferences named
                // "SCSTATE".
                val prefsName = sharedPref.name.substring(0, sharedPref.name.indexOf("."))
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().commit()
            }
        }
    }

    /**
     *  Returns true when the old preferences still hold values, which forces
     *  all migrations to run again.
     */
    private fun forceMigration(context: Context): Boolean {
        // The name built from an empty string marks the old preferences file; any entry left in it
        // counts as a pending migration.
        val allSharedPrefs = context.getSharedPreferences(AppPreferences.getPreferencesNameFor(""),
                Context.MODE_PRIVATE).all
        return allSharedPrefs.isNotEmpty()
    }

    /**
     *  Returns true when the stored bootstrap is missing or cannot be parsed.
     *
     */
    private fun notAbleToDecrypt(): Boolean {
        val boot = StorageAppPreferences.getBootstrapJson() ?: return true
        return try {
            val bootstrapResponse = JsonUtils.fromJson(boot, BootStrapResponse::class.java)
            bootstrapResponse == null
        } catch (ex: Exception) {
            true
        }

    }

    /**
     *  This logs the user out without asking the user and clears all the data in shared prefs and sqlite
     *
     */
    private fun performFullLogoutSilently(context: Context) {
        // Clearing the component first means later steps do not reuse objects built for the old
        // session.
        ApiClient.getInstance(context).reset()

        deleteAllSharedPrefs(context)

        val instance = CookieManager.getInstance()
        instance.removeAllCookies(null)

        clearSQLiteDB(context)

        LandingAssets.deleteAllExternalFiles()

        // The session state is reset after the stored data is gone, and only then is the launcher
        // opened.
        WeldaTraApplication.getInstance().loadSessionData()

        SessionNavigator.openLauncher(context)
    }

    /**
     * Performs upgrade actions.
     * Clears any preferences if required.
     *
     * Delegates specific migrations to version specific implementations
     * of the Migration interface. See MigrationFactory for details.
     */
    @JvmStatic
    fun upgrade(context: Context) {
        var prevVersion = VersionRepository.getVersionCode(context)

        // update saved version code
        VersionRepository.updateVersionCode(context)
        // The stored version is read before it is overwritten, so the comparison below uses the
        // version from before this launch.
        val forcedMigration = forceMigration(context)

        // bail out if no changes
        if (prevVersion == 40510 && !forcedMigration) {
            return
        }

        // Resetting to 0 makes every migration in the chain apply again, because each one skips
        // only when the starting version is above its own.
        if(forcedMigration) {
            // start over with all migrations
            prevVersion = 0
        }
        val curVersion = prevVersion

        // An unreadable bootstrap ends the upgrade with a full logout, and no migration runs on
        // that launch.
        if (notAbleToDecrypt()) {
            // bootstrap is not decrypted properly, might be messed up..
            // signout users who have logged in
            ToastHelper.showLongToast(R.string.error_security_logout)
            performFullLogoutSilently(context)
            return
        }

        // The loop walks the migration chain from the starting version, each step handing back the
        // version it leaves the data at; for example a start of 0 runs the 40500 step and then
        // continues from 40500. A migration reporting version code 0 ends the chain and is still
        // run once after the loop.
        runBlocking(Dispatchers.Default) {
            var currVersion = curVersion
            var migration: Migration
            do {
                migration = MigrationFactory.get(currVersion)
                if (migration.versionCode != 0) {
                    migration.migrate(context, currVersion)
                    currVersion = migration.versionCode
                }
            } while (migration.versionCode != 0)

            // migration will be zero once we have reached latest version
            migration.migrate(context, currVersion)
        }
    }
}
