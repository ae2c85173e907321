/*
 * Reads a text appearance style into fields and applies it to a TextPaint. The constructor pulls
 * size, colors, font family, style flags and shadow values from the style resource. getTypeface
 * resolves a Typeface lazily and caches it in the public typeface and typefaceLoaded fields.
 * applyToPaint first calls updateMeasureState, which resolves the typeface and sets typeface,
 * emulated bold or skew and size. It then sets the text and shadow colors from the paint's
 * drawableState.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.weldatra.advodroid.chips.R;

public class TextAppearance {
    public Typeface typeface;
    /**
     * Set once the first getTypeface call finishes, even if every step fell through. Later calls
     * then return the cached typeface without retrying.
     */
    public boolean typefaceLoaded = false;
    public final float textSize;

    public final String fontFamily;
    public final int fontFamilyResId;
    public final boolean textAllCaps;

    public final ColorStateList shadowColor;

    public final float shadowDx;

    public final float shadowDy;

    public final float shadowRadius;

    public final ColorStateList textColor;

    public final ColorStateList textColorHint;
    public final ColorStateList textColorLink;
    public final int textStyle;
    /**
     * Raw android:typeface value. getTypeface maps 1, 2 and 3 to sans-serif, serif and monospace,
     * and any other value to the default face.
     */
    public final int typefaceStyle;

    public TextAppearance(Context context, int styleResId) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, R.styleable.TextAppearance);
        this.textSize = obtainStyledAttributes.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
        this.textColor = TextAppearanceUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColor);
        this.textColorHint = TextAppearanceUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorHint);
        this.textColorLink = TextAppearanceUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        // Defaults to 1 when the attribute is absent, which the last fallback in getTypeface
        // treats as sans-serif.
        this.typefaceStyle = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // resolveResourceId returns an attribute index, not a resource id. The app fontFamily
        // attribute wins when it is set, otherwise android:fontFamily is used, and both the font
        // resource id and the family string are read from that one index.
        int resolveResourceId = TextAppearanceUtils.resolveResourceId(obtainStyledAttributes, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
        this.fontFamilyResId = obtainStyledAttributes.getResourceId(resolveResourceId, 0);
        this.fontFamily = obtainStyledAttributes.getString(resolveResourceId);
        this.textAllCaps = obtainStyledAttributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = TextAppearanceUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
        // Recycled only after every attribute has been read, because the TypedArray must not be
        // read after recycle.
        obtainStyledAttributes.recycle();
    }

    /**
     * Resolves in this order: a font resource through ResourcesCompat, then a family by name, then
     * a platform family chosen by typefaceStyle. textStyle is applied at each step, and the result
     * is cached.
     */
    public Typeface getTypeface(Context context) {
        if (this.typefaceLoaded) {
            return this.typeface;
        }
        // A restricted context skips loading the font resource, so resolution goes straight to the
        // name-based step.
        if (!context.isRestricted()) {
            try {
                Typeface loadedTypeface = ResourcesCompat.getFont(context, this.fontFamilyResId);
                this.typeface = loadedTypeface;
                if (loadedTypeface != null) {
                    this.typeface = Typeface.create(loadedTypeface, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
            } catch (Exception e) {
                // Missing or unsupported font resources are swallowed silently above. Any other
                // failure is only logged, and typeface keeps whatever was assigned, so the
                // fallbacks below still run.
                StringBuilder message = new StringBuilder("Error loading font ");
                message.append(this.fontFamily);
                Log.d("TextAppearance", message.toString(), e);
            }
        }
        if (this.typeface == null) {
            // Looks the family up by its name string and still applies textStyle.
            this.typeface = Typeface.create(this.fontFamily, this.textStyle);
        }
        if (this.typeface == null) {
            // Fall back to the platform family selected by android:typeface
            int style = this.typefaceStyle;
            if (style != 1) {
                if (style != 2) {
                    if (style != 3) {
                        this.typeface = Typeface.DEFAULT;
                    } else {
                        this.typeface = Typeface.MONOSPACE;
                    }
                } else {
                    this.typeface = Typeface.SERIF;
                }
            } else {
                this.typeface = Typeface.SANS_SERIF;
            }
            Typeface typeface = this.typeface;
            if (typeface != null) {
                this.typeface = Typeface.create(typeface, this.textStyle);
            }
        }
        // Marked as loaded whatever the outcome, so later calls skip every step above.
        this.typefaceLoaded = true;
        return this.typeface;
    }

    public void applyToPaint(Context context, TextPaint textPaint) {
        updateMeasureState(context, textPaint);
        ColorStateList colorStateList = this.textColor;
        // Colors come from the paint's drawableState, falling back to the list's default when no
        // state matches. Without a textColor the paint is opaque black (0xFF000000).
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : 0xFF000000);
        float radius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        ColorStateList shadowColors = this.shadowColor;
        // With no shadowColor the shadow layer is still set, using color 0.
        textPaint.setShadowLayer(radius, dx, dy, shadowColors != null ? shadowColors.getColorForState(textPaint.drawableState, shadowColors.getDefaultColor()) : 0);
    }

    /**
     * Sets only what affects measuring: typeface, emulated style and size. Colors are left to
     * applyToPaint.
     */
    public void updateMeasureState(Context context, TextPaint textPaint) {
        boolean fakeBold;
        boolean skew;
        Typeface typeface = getTypeface(context);
        textPaint.setTypeface(typeface);
        // Styles the typeface does not provide itself are emulated on the paint
        int missingStyle = (~typeface.getStyle()) & this.textStyle;
        if ((missingStyle & 1) != 0) {
            fakeBold = true;
        } else {
            fakeBold = false;
        }
        // A missing bit 1 is emulated with fake bold text, and the flag is cleared when the
        // typeface already has it.
        textPaint.setFakeBoldText(fakeBold);
        if ((missingStyle & 2) != 0) {
            skew = true;
        } else {
            skew = false;
        }
        float skewX = 0.0f;
        if (skew) {
            // A missing bit 2 is drawn as a horizontal skew of -0.25. Otherwise the skew is reset
            // to 0.
            skewX = -0.25f;
        }
        textPaint.setTextSkewX(skewX);
        textPaint.setTextSize(this.textSize);
    }
}
