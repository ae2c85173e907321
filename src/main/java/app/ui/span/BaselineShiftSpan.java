/*
 * Moves the spanned text up or down by ratio times the paint's ascent. The same shift is applied
 * when drawing and when measuring, so the measured line fits the drawn text.
 */
package app.ui.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Raises the spanned text by a fraction of its font ascent; 0.5 lifts it by half the height of
 * its capitals, a negative ratio lowers it.
 */
public class BaselineShiftSpan extends MetricAffectingSpan {

    private final float ratio;

    public BaselineShiftSpan(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        shift(tp);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        shift(tp);
    }

    /**
     * Adds to any shift already on the paint, so nested spans stack; an ascent of -20 with ratio
     * 0.5 adds -10, which moves the text up.
     */
    private void shift(TextPaint tp) {
        // ascent() is negative, so a positive ratio moves the baseline up.
        tp.baselineShift += (int) (tp.ascent() * ratio);
    }
}
