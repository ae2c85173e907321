/*
 * Draws nothing itself: the line is just the view's background. onMeasure changes only the height,
 * and only when the parent does not fix it.
 */
package com.weldatra.advodroid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A hairline separator: one density-independent pixel high (unless the layout gives a height) in
 * the divider colour, unless the layout sets a background of its own.
 */
public class DividerView extends View {
    /**
     * ARGB value: black with alpha 0x1F.
     */
    public static final int DEFAULT_COLOR = 0x1F000000;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A background given through XML attributes is already applied by the View constructor, so
        // it is kept.
        if (getBackground() == null) {
            setBackgroundColor(DEFAULT_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY height is honoured. Wrap_content or an unspecified height becomes one
        // dp, rounded to pixels and never below 1: at density 2.625 that is 3 px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int hairline = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    getResources().getDisplayMetrics())));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(hairline, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
