package app.ui.colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.weldatra.hhe.android.googleplay.R;

import java.util.Random;

/**
 * Color parsing, alpha and state-list helpers on top of androidx ColorUtils.
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Parses a color string such as "#ff8800"; a blank or unparsable value gives the color
     * resource instead.
     */
    public static int parseColorOr(String color, int defaultColorRes, Context context) {
        if (color != null && !color.trim().isEmpty()) {
            try {
                return Color.parseColor(color.trim());
            } catch (IllegalArgumentException ignored) {
            }
        }
        return ContextCompat.getColor(context, defaultColorRes);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * Replaces the alpha with the given fraction, e.g. 0.5f gives half opacity.
     */
    public static int withAlpha(int color, float alpha) {
        return setAlphaComponent(color, Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
    }

    /**
     * Scales the color's own alpha by the factor.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The RGB complement of the color, at the given opacity.
     */
    public static int invertedWithAlpha(int color, float alpha) {
        int inverted = Color.rgb(255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
        return withAlpha(inverted, alpha);
    }

    public static boolean isLightColor(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5;
    }

    /**
     * Picks one of the feed card colors from the palette resource.
     */
    public static int randomFeedColor(Random random, Context context) {
        int[] palette = context.getResources().getIntArray(R.array.feed_card_colors);
        if (palette.length == 0) {
            return Color.GRAY;
        }
        return palette[random.nextInt(palette.length)];
    }

    public static ColorStateList createCheckedStateList(int checkedColor, int uncheckedColor) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{checkedColor, uncheckedColor});
    }

    public static ColorStateList createSelectorStateList(int selectedColor, int pressedColor, int defaultColor) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{selectedColor, pressedColor, defaultColor});
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Samples the bitmap scaled down to at most sampleWidth x sampleHeight and tells whether more
     * than half of the pixels are dark.
     */
    public static boolean isMostlyDark(Bitmap bitmap, int sampleWidth, int sampleHeight) {
        int width = Math.min(sampleWidth, bitmap.getWidth());
        int height = Math.min(sampleHeight, bitmap.getHeight());
        Bitmap sample = Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), false);
        int dark = 0;
        int total = sample.getWidth() * sample.getHeight();
        for (int x = 0; x < sample.getWidth(); x++) {
            for (int y = 0; y < sample.getHeight(); y++) {
                if (!isLightColor(sample.getPixel(x, y))) {
                    dark++;
                }
            }
        }
        return dark * 2 > total;
    }
}
