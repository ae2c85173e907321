/*
 * Divides the screen width by a desired cell size and rounds to the nearest whole count.
 */
package app.consent.media.picker.internal.utils;

import android.content.Context;

/**
 * Grid column counts for the picker.
 */
public final class ColumnUtils {

    private ColumnUtils() {
    }

    /**
     * How many columns of about expectedSize pixels fit the screen width, at least one.
     */
    public static int spanCount(Context context, int expectedSize) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        float expected = (float) screenWidth / (float) expectedSize;
        // Rounds rather than truncates: 1080 / 400 = 2.7 gives 3, and a width under half the size
        // rounds to 0, which becomes 1.
        int spanCount = Math.round(expected);
        if (spanCount == 0) {
            spanCount = 1;
        }
        return spanCount;
    }
}
