package app.ui.colors;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Makes round avatar drawables showing initials on a colored disc, for profiles without a picture.
 * The builder's size is the width in pixels of the darker ring around the disc.
 */
public class AvatarDrawables {

    private static final AvatarDrawables DEFAULT = new AvatarDrawables(0);

    private final int borderSize;

    private AvatarDrawables(int borderSize) {
        this.borderSize = borderSize;
    }

    public static AvatarDrawables getInstance() {
        return DEFAULT;
    }

    public Builder newBuilder() {
        return new Builder(borderSize);
    }

    /**
     * @param radius radius of the disc in pixels; the drawable is twice that wide and high
     */
    public Drawable createDrawable(String initials, int color, int radius) {
        return new InitialsDrawable(initials, color, radius, borderSize);
    }

    public static class Builder {
        private int size;

        Builder(int size) {
            this.size = size;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public AvatarDrawables build() {
            return new AvatarDrawables(size);
        }
    }

    private static class InitialsDrawable extends Drawable {
        private final String text;
        private final int radius;
        private final int border;
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        InitialsDrawable(String text, int color, int radius, int border) {
            this.text = text == null ? "" : text.toUpperCase();
            this.radius = radius;
            this.border = border;
            fill.setColor(color);
            ring.setColor(UiUtils.darkenColor(color, 0.8f));
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeWidth(border);
            textPaint.setColor(ColorUtils.isLightColor(color) ? Color.BLACK : Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            float r = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(cx, cy, r, fill);
            if (border > 0) {
                canvas.drawCircle(cx, cy, r - border / 2f, ring);
            }
            textPaint.setTextSize(r * 0.8f);
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, cx, baseline, textPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return radius * 2;
        }

        @Override
        public int getIntrinsicHeight() {
            return radius * 2;
        }

        @Override
        public void setAlpha(int alpha) {
            fill.setAlpha(alpha);
            ring.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            fill.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
