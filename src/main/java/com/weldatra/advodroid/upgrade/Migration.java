package com.weldatra.advodroid.upgrade;

import android.content.Context;

/**
 * One step of the upgrade chain that UpgradeHandler runs on start: it brings the stored data from
 * an older app version up to getVersionCode().
 */
public interface Migration {

    /**
     * The version the stored data is at after this step; 0 marks the end of the chain.
     */
    int getVersionCode();

    /**
     * Migrates the stored data; fromVersionCode is the version the data is at before this step.
     */
    void migrate(Context context, int fromVersionCode);

    /**
     * Drops the push registration that was made with the old data, so it is renewed.
     */
    void updateDeviceToken(Context context);
}
