package app.programs;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folders: temporary files that may be deleted once used (and by the system when
 * space runs low).
 */
public class CacheDirs {

    private CacheDirs() {
    }

    public static String getCacheDir(Context context) {
        return context.getCacheDir().getPath();
    }

    /**
     * "images" in the cache folder, for cropped and edited pictures waiting to be uploaded.
     */
    public static File imageDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
