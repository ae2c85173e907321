/*
 * Static helpers that read colors, drawables and text appearances from a TypedArray. When the
 * attribute references a resource id, they resolve it through AppCompatResources; otherwise they
 * read the attribute value directly.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class TextAppearanceUtils {
    private TextAppearanceUtils() {
    }

    /**
     * An attribute that references a resource is loaded through AppCompatResources. An inline
     * value, a zero id or a null result falls back to TypedArray.getColorStateList, which returns
     * null for an undefined attribute.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Follows the same order as getColorStateList, but for drawables.
     */
    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Returns whichever attribute index holds a value, preferring index over fallbackIndex. The
     * caller reads the actual value from that index.
     */
    public static int resolveResourceId(TypedArray typedArray, int index, int fallbackIndex) {
        return typedArray.hasValue(index) ? index : fallbackIndex;
    }

    /**
     * Returns null when the attribute is absent or is not a resource reference (id 0). Otherwise
     * it builds a TextAppearance from the referenced style.
     */
    public static TextAppearance createTextAppearance(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return new TextAppearance(context, resourceId);
            }
        }
        return null;
    }
}
