package app.ui.colors;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.weldatra.hhe.android.googleplay.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.glide.CropAnchor;
import app.glide.RoundedCornersTransformation;

/**
 * Static view, keyboard, screen and drawable helpers shared by screens, bindings and jobs.
 */
public class UiUtils {

    /**
     * Main screen, started by name so this helper does not pull the activity into every caller.
     */
    private static final String MAIN_ACTIVITY = "com.weldatra.advodroid.activity.MainActivity";

    private UiUtils() {
    }

    // -----------------------
    // Drawables and colors
    // -----------------------

    /**
     * Tints the drawable in place; callers pass a mutate()d drawable when it is shared.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return;
        }
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), color);
    }

    public static void tintBackground(Drawable background, int color) {
        if (background == null) {
            return;
        }
        tintDrawable(background.mutate(), color);
    }

    /**
     * Darkens the color by multiplying its HSV value, e.g. a factor of 0.9 gives 90% brightness.
     */
    public static int darkenColor(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Pressed and focused states show the color at 70% opacity, the rest the plain color.
     */
    public static Drawable createStateListDrawable(int color) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        ColorDrawable pressed = new ColorDrawable(ColorUtils.withAlpha(color, 0.7f));
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, pressed);
        stateListDrawable.addState(new int[]{}, new ColorDrawable(color));
        return stateListDrawable;
    }

    /**
     * ALL rounds every corner; LEFT and TOP round only those corners.
     */
    public static BitmapTransformation createCornerTransformation(int radius, CropAnchor cropAnchor) {
        if (cropAnchor == CropAnchor.LEFT) {
            return new RoundedCornersTransformation(radius, RoundedCornersTransformation.CornerType.LEFT);
        } else if (cropAnchor == CropAnchor.TOP) {
            return new RoundedCornersTransformation(radius, RoundedCornersTransformation.CornerType.TOP);
        }
        return new RoundedCorners(Math.max(1, radius));
    }

    public static BitmapTransformation createCornerTransform(int radius, CropAnchor cropAnchor) {
        return createCornerTransformation(radius, cropAnchor);
    }

    /**
     * Sets the drawable as the view's background and closes the progress dialog, if any, once it
     * is shown.
     */
    public static void loadBackground(View view, Drawable drawable, ProgressDialog progressDialog) {
        if (view != null) {
            view.setBackground(drawable);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static boolean isDarkMode(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    // -----------------------
    // Sizes
    // -----------------------

    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Rounds a pixel size that was read as a float (for example from getDimension) to whole pixels.
     */
    public static int asPixel(float value, Context context) {
        return Math.round(value);
    }

    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The width the server sizes images for: the device's portrait width in pixels.
     */
    public static String getDefaultPhoneWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return String.valueOf(Math.min(metrics.widthPixels, metrics.heightPixels));
    }

    /**
     * The current screen width in pixels.
     */
    public static String getDefaultDeviceWidth() {
        return String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    // -----------------------
    // Keyboard
    // -----------------------

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            focused = activity.getWindow().getDecorView();
        }
        hideKeyboardForView(focused);
    }

    public static void hideKeyboardForView(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, 0);
        }
    }

    public static void moveCursorToEnd(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    // -----------------------
    // Windows and navigation
    // -----------------------

    /**
     * Draws behind a transparent status bar and gives the bar the given color (0 = transparent).
     */
    public static void setTransparentStatusBar(Window window, int color) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(color);
    }

    /**
     * Sets fitsSystemWindows on the view and, when recursive, on all its descendants.
     */
    public static void setFitsSystemWindowsRecursive(View view, boolean fitsSystemWindows, boolean recursive) {
        if (view == null) {
            return;
        }
        view.setFitsSystemWindows(fitsSystemWindows);
        if (recursive && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setFitsSystemWindowsRecursive(group.getChildAt(i), fitsSystemWindows, true);
            }
        }
    }

    /**
     * Brings the main screen back to the front and closes the calling activity.
     */
    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, MAIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Tells the user there is no network. With closeOnDismiss the activity finishes when the
     * dialog is dismissed.
     */
    public static void showNetworkOfflineDialog(Activity activity, boolean closeOnDismiss) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(R.string.network_offline)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        if (closeOnDismiss) {
            builder.setOnDismissListener(dialog -> activity.finish());
        }
        builder.show();
    }

    // -----------------------
    // Files
    // -----------------------

    public static File createCacheFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    /**
     * A file in the app's movies folder; the name may start with "/".
     */
    public static File createVideoFile(Context context, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir.getPath() + (name.startsWith("/") ? name : "/" + name));
    }

    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
    }

    /**
     * Writes the drawable as a PNG named after the id into the cache folder and returns its file
     * URI as a string.
     */
    public static String saveDrawableToUri(Context context, Drawable drawable, String id) throws IOException {
        if (drawable == null) {
            return null;
        }
        File file = createCacheFile(context, id + ".png");
        saveBitmap(ColorUtils.toBitmap(drawable), file);
        return Uri.fromFile(file).toString();
    }
}
