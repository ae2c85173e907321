/*
 * Helpers for the landing and login screens. They read theme colors from the shared cache, save
 * assistant assets and toolbar settings in AppPreferences, and manage background images under the
 * app's external files directory. Event files live under <external files>/<eventId>/login_assets,
 * poll_assets or program_assets, and joinPath appends a file name to one of those folders.
 * copyLandingBackgrounds copies the login backgrounds into program_assets so the
 * getProgram…Drawable methods can load them later. Each drawable getter returns null when its file
 * is missing.
 */
package app.consent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantAssets;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.programs.FileUtils;
import app.ui.colors.ColorUtils;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class LandingAssets {

    /**
     * Each of the five color getters passes a cached color string to ColorUtils.parseColorOr, with
     * R.color.grey as the alternative. Accent, primary and secondary come from the program data
     * cache, while tertiary and highlight are read from CacheManager directly.
     */
    public static int getCacheColorAccent(Context context) {
        return ColorUtils.parseColorOr(
                CacheManager.Companion.getInstance().getProgramDataCache().getThemeColor(),
                R.color.grey,
                context);
    }

    public static int getCacheColorPrimary(Context context) {
        return ColorUtils.parseColorOr(
                CacheManager.Companion.getInstance().getProgramDataCache().getCachedPrimaryColor(),
                R.color.grey,
                context);
    }

    public static int getCacheColorSecondary(Context context) {
        return ColorUtils.parseColorOr(
                CacheManager.Companion.getInstance().getProgramDataCache().getCachedSecondaryColor(),
                R.color.grey,
                context);
    }

    public static int getCacheColorTertiary(Context context) {
        return ColorUtils.parseColorOr(
                CacheManager
                        .Companion
                        .getInstance()
                        .getTertiaryColor(),
                R.color.grey,
                context);
    }

    public static int getCacheColorHighlight(Context context) {
        return ColorUtils.parseColorOr(
                CacheManager.Companion.getInstance().getHighlightColor(),
                R.color.grey,
                context);
    }

    /**
     * Stores the color in preferences as the program toolbar title color. Nothing here touches a
     * window, so screens must read that preference to apply the color.
     */
    public static void setStatusBarColor(int color) {
        AppPreferences.setProgramToolbarTitleColor(WeldaTraApplication.getInstance(), color);
    }

    /**
     * Only two asset names are recognised, and for both the assetUrl field is what gets stored,
     * even for the prompt label. Other names are skipped. Because the list is walked in order, a
     * later duplicate name overwrites an earlier one.
     */
    public static void cacheAssistantAssets(List<AssistantAssets> assistantAssets) {
        for (AssistantAssets asset : assistantAssets) {
            if (StringUtils.equals(asset.assetName,
                    "assistant_avatar")) {
                AppPreferences.setAssistantAvatarImageUrl(asset.assetUrl);
            } else if (StringUtils.equals(asset.assetName,
                    "assistant_command_prompt_label")) {
                AppPreferences.setAssistantCommandPromptLabel(asset.assetUrl);
            }
        }
    }

    /**
     * Picks a contrasting toolbar title color, white for a mostly dark drawable and black
     * otherwise, and saves the dark flag with it. Any exception falls back to white with the dark
     * flag set to true.
     */
    public static void updateStatusBarForDrawable(Context context, Drawable drawable) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = ColorUtils.toBitmap(drawable);
            boolean isDark = ColorUtils.isMostlyDark(bitmap, 250, 250);
            LandingAssets.setStatusBarColor(isDark ? Color.WHITE : Color.BLACK);
            AppPreferences.setProgramToolbarIsDark(isDark);
        } catch (Exception e) {
            Timber.d(e);
            LandingAssets.setStatusBarColor(Color.WHITE);
            AppPreferences.setProgramToolbarIsDark(true);
        }
    }

    /**
     * Deletes every entry directly under the external files root, which includes every per-event
     * folder. It does nothing when that directory is null (storage unavailable) or when listFiles
     * returns null or nothing.
     */
    public static void deleteAllExternalFiles() {
        File externalFilesDir = WeldaTraApplication.getInstance().getExternalFilesDir(null);

        if (externalFilesDir != null) {
            File[] files = externalFilesDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    FileUtils.delete(file);
                }
            }
        }
    }

    public static void deleteLoginAssets(Context context, String eventId) {
        FileUtils.delete(
                getLoginAssetsDir(context, eventId)
        );
    }

    public static void deletePollAssets(Context context, String eventId) {
        FileUtils.delete(
                getPollAssetsDir(context, eventId)
        );
    }

    /**
     * Removes the program and poll folders for the event but leaves login_assets in place. Call
     * deleteLoginAssets as well to clear those.
     */
    public static void deleteAllAssets(Context context, String eventId) {
        FileUtils.delete(
                getProgramAssetsDir(context, eventId)
        );

        deletePollAssets(context, eventId);
    }

    public static void deleteExternalFile(String filename) {
        FileUtils.delete(new File(WeldaTraApplication.getInstance().getExternalFilesDir(null) +
                File.separator + filename));
    }

    /**
     * Each login background is looked up first in login_assets and, if it is absent there, in
     * program_assets. A copy is made only for a source that exists. IOException from a copy is
     * ignored, so the target may simply stay missing and the matching getter then returns null.
     */
    public static void copyLandingBackgrounds(Context context, String eventId) {
        File loginFile = new File(joinPath(getLoginLandingBgName(),
                getLoginAssetsDir(context, eventId)));
        File blurredLoginFile = new File(joinPath(getLoginBlurredBgName(),
                getLoginAssetsDir(context, eventId)));

        if(!loginFile.exists()) {
            loginFile = new File(joinPath(getLoginLandingBgName(),
                    getProgramAssetsDir(context, eventId)));
        }

        if(!blurredLoginFile.exists()) {
            blurredLoginFile = new File(joinPath(getLoginBlurredBgName(),
                    getProgramAssetsDir(context, eventId)));
        }

        File landingFile = new File(joinPath(getProgramLandingBgName(),
                getProgramAssetsDir(context, eventId)));
        File blurredLandingFile = new File(joinPath(getProgramBlurredBgName(),
                getProgramAssetsDir(context, eventId)));

        // mkdirs creates both the event folder and program_assets when neither exists yet.
        if(!landingFile.getParentFile().exists()) {
            landingFile.getParentFile().mkdirs();
        }

        if(loginFile.exists()) {
            try {
                FileUtils.copy(loginFile, landingFile);
            } catch (IOException ignored) {

            }
        }

        if(blurredLoginFile.exists()) {
            try {
                FileUtils.copy(blurredLoginFile, blurredLandingFile);
            } catch (IOException ignored) {

            }
        }
    }

    /**
     * The file name comes first and the directory second. Example: joinPath("a.png", new
     * File("/ext/42/program_assets")) gives "/ext/42/program_assets/a.png".
     */
    public static String joinPath(String filename, File dir) {
        final StringBuilder sb = new StringBuilder();
        sb.append(dir).append("/").append(filename);
        final String joined = sb.toString();
        sb.setLength(0);
        return joined;
    }

    /**
     * Example: with external files dir /ext/files and eventId 42, this is
     * /ext/files/42/login_assets. The poll and program folders follow the same pattern. None of
     * these getters creates the directory.
     */
    public static File getLoginAssetsDir(Context context, String eventId) {
        return new File(
                context.getExternalFilesDir(null) +
                File.separator +
                eventId +
                File.separator +
                "login_assets");
    }

    public static File getLoginAssetFile(Context context, String filename, String eventId) {
        return new File(getLoginAssetsDir(context, eventId), filename);
    }

    public static String getLoginLandingBgName() {
        return "login_landing_bg.png";
    }

    public static String getLoginBlurredBgName() {
        return "login_landing_blurred_bg.png";
    }

    public static File getPollAssetsDir(Context context, String eventId) {
        return new File(
                context.getExternalFilesDir(null) +
                File.separator +
                eventId +
                File.separator +
                "poll_assets");
    }

    public static File getPollAssetFile(Context context, String filename, String eventId) {
        return new File(getPollAssetsDir(context, eventId), filename);
    }

    /**
     * Deletes the file if present and returns a fresh File for the same path. That file no longer
     * exists unless the delete failed, so the caller can write new content to it.
     */
    public static File deletePollAssetFile(Context context, String filename, String eventId) {
        File file = new File(getPollAssetsDir(context, eventId), filename);
        if (file.exists()) {
            file.delete();
            file = new File(getPollAssetsDir(context, eventId), filename);
        }

        return file;
    }

    public static File getProgramAssetsDir(Context context, String eventId) {
        return new File(
                context.getExternalFilesDir(null) +
                File.separator +
                eventId +
                File.separator +
                "program_assets");
    }

    public static String getProgramLandingBgName() {
        return "program_landing_bg.png";
    }

    /**
     * Returns null when the file is missing and also when Drawable.createFromPath cannot decode
     * it. The log line records only whether the file exists.
     */
    public static Drawable getProgramLandingDrawable(Context context, String eventId) {
        File file = new File(joinPath(getProgramLandingBgName(),
                getProgramAssetsDir(context, eventId)));

        Drawable drawable = null;

        if(file.exists()) {
            String path = file.getAbsolutePath();
            drawable = Drawable.createFromPath(path);
        }

        Timber.d("Program drawable exists == %s", file.exists());

        return drawable;
    }

    /**
     * Same lookup as getProgramLandingDrawable but in login_assets, and without logging.
     * getLoginBlurredDrawable and getProgramBlurredDrawable repeat it for the blurred images.
     */
    public static Drawable getLoginLandingDrawable(Context context, String eventId) {
        File file = new File(joinPath(getLoginLandingBgName(),
                getLoginAssetsDir(context, eventId)));

        Drawable drawable = null;

        if(file.exists()) {
            String path = file.getAbsolutePath();
            drawable = Drawable.createFromPath(path);
        }

        return drawable;
    }

    public static Drawable getLoginBlurredDrawable(Context context, String eventId) {
        File file = new File(joinPath(getLoginBlurredBgName(),
                getLoginAssetsDir(context, eventId)));

        Drawable drawable = null;

        if(file.exists()) {
            String path = file.getAbsolutePath();
            drawable = Drawable.createFromPath(path);
        }

        return drawable;
    }

    public static String getProgramBlurredBgName() {
        return "program_landing_blurred_bg.png";
    }

    public static Drawable getProgramBlurredDrawable(Context context, String eventId) {
        File file = new File(joinPath(getProgramBlurredBgName(),
                getProgramAssetsDir(context, eventId)));

        Drawable drawable = null;

        if(file.exists()) {
            String path = file.getAbsolutePath();
            drawable = Drawable.createFromPath(path);
        }

        Timber.d("Blurred drawable exists == %s", file.exists());

        return drawable;
    }

    /**
     * Path directly under the external files root, outside any event folder. deleteExternalFile
     * builds the same layout from the application instance.
     */
    public static File getExternalFile(Context context, String filename) {
        return new File(
                context.getExternalFilesDir(null) +
                File.separator +
                filename);
    }
}
