/*
 * Keeps one rounded shape in two forms, rect for filling the background and clipPath for clipping
 * the inner drawable. Both are rebuilt whenever the bounds change, so draw only reads them. With a
 * null inner drawable only the coloured shape is drawn, and the intrinsic size is -1. Alpha
 * reaches both layers, while a colour filter affects only the inner drawable.
 */
package app.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Avatar drawn as a rounded square: the background colour fills the rounded shape and the given
 * drawable is drawn over it, clipped to the same corners.
 */
public class RoundedAvatarDrawable extends Drawable {

    private final Drawable drawable;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stored as a float though passed as an int. The same radius is used on both axes, so the
     * corners are circular arcs.
     */
    private final float cornerRadius;
    private final RectF rect = new RectF();
    private final Path clipPath = new Path();

    public RoundedAvatarDrawable(Drawable drawable, int backgroundColor, int cornerRadius) {
        this.drawable = drawable;
        this.cornerRadius = cornerRadius;
        backgroundPaint.setColor(backgroundColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // rect and clipPath stay empty until the first bounds change, so a draw before setBounds
        // paints nothing visible.
        rect.set(bounds);
        // Reset first, or addRoundRect would add a second shape to the old one on each resize.
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        if (drawable != null) {
            // The inner drawable gets the full bounds; its corners are trimmed by the clip at draw
            // time, not by its size.
            drawable.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        if (drawable != null) {
            // The save count is kept so restoreToCount removes exactly this clip and leaves the
            // caller's canvas as it was.
            int save = canvas.save();
            canvas.clipPath(clipPath);
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 means no intrinsic size, so the view's own size decides.
        return drawable != null ? drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the rounded corners leave transparent pixels whatever the
        // inner drawable is.
        return PixelFormat.TRANSLUCENT;
    }
}
