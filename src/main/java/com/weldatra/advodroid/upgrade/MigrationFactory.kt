/*
 * get maps a stored version code to the next Migration. The cut-off is a strict comparison: 40499
 * yields Migration0_40500, while 40500 or higher yields LatestVersion.
 */
package com.weldatra.advodroid.upgrade

import android.content.Context
import app.upgrade.MigrationRunner
import com.weldatra.advodroid.upgrade.migrations.Migration0_40500

/**
 * Picks the migration that applies to data stored by the given app version. Versions below 40500
 * go through Migration0_40500; anything newer is current, which ends the chain.
 */
object MigrationFactory {

    @JvmStatic
    fun get(fromVersionCode: Int): Migration {
        return if (fromVersionCode < 40500) Migration0_40500() else LatestVersion
    }

    /**
     * End of the chain: the stored data already has the current layout, so there is nothing to
     * convert.
     */
    private object LatestVersion : Migration {
        /**
         * 0 is the end-of-chain marker defined by Migration.
         */
        override fun getVersionCode(): Int = 0

        override fun migrate(context: Context, fromVersionCode: Int) {
        }

        override fun updateDeviceToken(context: Context) {
            MigrationRunner.runMigration(this, context)
        }
    }
}
