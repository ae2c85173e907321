/*
 * Gives the directory under the app's internal files where logs are kept, creating it on first
 * use.
 */
package com.weldatra.advodroid.util;

import android.content.Context;

import java.io.File;

/**
 * Where recorded logs go: the "logs" folder in the app's private files, which holds logs.txt.
 */
public class LogFileUtil {

    private LogFileUtil() {
    }

    /**
     * The log folder (created on demand); FileLogTree writes logs.txt into it.
     */
    public static File getLogFile(Context context) {
        File dir = new File(context.getFilesDir(), "logs");
        // The directory is returned even when mkdirs reports failure, so writers must cope with it
        // missing.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
