/*
 * A Drawable that fills a rounded rectangle in one color and draws a wrapped drawable on top of
 * it, both over the same bounds. Bounds, alpha and color filter changes are forwarded to the
 * wrapped drawable so both layers stay in step.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectBackgroundDrawable extends Drawable {
    /**
     * Set in onBoundsChange; draw uses it as the rectangle to fill.
     */
    public RectF bounds;
    public int radius;
    public Paint paint;
    public Drawable wrappedDrawable;

    public RoundRectBackgroundDrawable(Drawable self, int color, int radius) {
        Paint paint = new Paint(1);
        this.paint = paint;
        paint.setColor(color);
        this.wrappedDrawable = self;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rectF = this.bounds;
        int cornerRadius = this.radius;
        // The fill is drawn first so the wrapped drawable paints over it. The same radius is used
        // on both axes.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, this.paint);
        this.wrappedDrawable.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return -1;
    }

    @Override
    public void onBoundsChange(Rect rect) {
        this.bounds = new RectF(rect);
        this.wrappedDrawable.setBounds(rect);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        this.wrappedDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        this.wrappedDrawable.setColorFilter(colorFilter);
    }
}
