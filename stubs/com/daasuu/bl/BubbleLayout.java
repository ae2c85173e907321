// Stand-in for BubbleLayout (com.daasuu:BubbleLayout, not served by the registry): a frame that
// draws a speech bubble (rounded box with an arrow on its left side, filled and outlined) behind
// its children, which it lays out inside the bubble.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float arrowPosition;
    private final float cornersRadius;
    private final float strokeWidth;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These values are fixed and attrs is ignored; the library reads arrow size and position,
        // corners, colours and stroke from its bl_ XML attributes.
        arrowWidth = dp(8);
        arrowHeight = dp(8);
        arrowPosition = dp(12);
        cornersRadius = 0f;
        strokeWidth = dp(1);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(0xFF7A7A7A);
        setWillNotDraw(false);
        int inset = (int) Math.ceil(strokeWidth);
        setPadding(getPaddingLeft() + (int) arrowWidth + inset, getPaddingTop() + inset,
                getPaddingRight() + inset, getPaddingBottom() + inset);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2f;
        box.set(arrowWidth + half, half, getWidth() - half, getHeight() - half);
        path.reset();
        float arrowTop = Math.min(arrowPosition, Math.max(box.height() - arrowHeight, 0f)) + box.top;
        path.addRoundRect(box, cornersRadius, cornersRadius, Path.Direction.CW);
        Path arrow = new Path();
        arrow.moveTo(box.left, arrowTop);
        arrow.lineTo(half, arrowTop + arrowHeight / 2f);
        arrow.lineTo(box.left, arrowTop + arrowHeight);
        arrow.close();
        path.op(arrow, Path.Op.UNION);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        super.onDraw(canvas);
    }
}
