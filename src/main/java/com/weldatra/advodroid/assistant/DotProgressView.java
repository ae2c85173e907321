/*
 * Loading indicator that draws dotAmount dots in a row, three by default. The current dot grows
 * and the one before it shrinks, and the roles move one dot to the right on each cycle.
 * ProgressAnimation repeats without end every animationTime ms and sets progress, which onDraw
 * uses for the two changing radii. On each repeat the listener advances currentDot, wrapping it to
 * 0, and restarts two color animators: forward fades endPaint, the growing dot, from startColor to
 * endColor, and backward fades ringPaint, the shrinking dot, the other way. The animation runs
 * while the view is attached and visible. onMeasure derives the radius and the first dot's x
 * position from the view size.
 */
package com.weldatra.advodroid.assistant;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;

import com.weldatra.hhe.android.googleplay.R;

import androidx.core.content.ContextCompat;

public class DotProgressView extends View {
    /**
     * Paint for the resting dots; endPaint and ringPaint start as copies of it.
     */
    public Paint activePaint;
    public Paint endPaint;
    public Paint ringPaint;
    public float dotRadius;
    public float ringRadius;
    public int startColor;
    public int endColor;
    public int dotAmount;
    public long animationTime;
    /**
     * Growth in pixels for the current cycle, normally 0 to ringRadius − dotRadius.
     * AnticipateOvershootInterpolator pushes the interpolated time briefly below 0 and above 1, so
     * progress dips slightly negative and overshoots.
     */
    public float progress;
    /**
     * Index of the growing dot, kept in 0 to dotAmount − 1 by the repeat listener.
     */
    public int currentDot;
    public float firstDotX;
    public ValueAnimator forwardAnimator;
    public ValueAnimator backwardAnimator;
    /**
     * True until the first repeat; until then no dot is drawn shrinking and the backward animator
     * does not run.
     */
    public boolean firstPass = true;

    public DotProgressView(Context context) {
        super(context);
        initDefaults();
        // initPaints reads startColor, endColor and animationTime, so initDefaults must run first;
        // the setters called later do not update the paints or the animators built here.
        initPaints();
    }

    public DotProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDefaults();
        initPaints();
    }

    public DotProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDefaults();
        initPaints();
    }

    /**
     * Scales the red, green and blue channels of the color by the given ratio, keeping alpha
     * @param color - int representation of color
     * @param ratio - multiplier applied to each color channel
     * @return - int representation of the scaled color
     */
    public static int darkenColor(int color, float ratio) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        // Example: a channel of 100 with ratio 1.1 becomes (int) 110.0 = 110. Negative ratios are
        // clamped to 0.
        r = Math.max((int) (r * ratio), 0);
        g = Math.max((int) (g * ratio), 0);
        b = Math.max((int) (b * ratio), 0);

        return Color.argb(a, r, g, b);
    }

    public final void initDefaults() {
        setDotAmount(3);
        setAnimationTime(350);
        int startColor = ContextCompat.getColor(getContext(), R.color.grey);
        // A ratio above 1 scales every channel up, so endColor is a lighter shade of the grey.
        int endColor = darkenColor(startColor, 1.1f);
        setStartColor(startColor);
        setEndColor(endColor);
    }

    public final void initPaints() {
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        activePaint.setColor(startColor);
        activePaint.setStrokeJoin(Paint.Join.ROUND);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setStrokeWidth(20);
        endPaint = new Paint(activePaint);

        ringPaint = new Paint(activePaint);

        // ofInt with an ArgbEvaluator interpolates each ARGB channel separately instead of the
        // packed integer.
        forwardAnimator = ValueAnimator.ofInt(startColor, endColor);
        forwardAnimator.setDuration(animationTime);
        forwardAnimator.setEvaluator(new ArgbEvaluator());
        forwardAnimator.addUpdateListener(this::updateForwardColor);

        backwardAnimator = ValueAnimator.ofInt(endColor, startColor);
        backwardAnimator.setDuration(animationTime);
        backwardAnimator.setEvaluator(new ArgbEvaluator());
        backwardAnimator.addUpdateListener(this::updateBackwardColor);
    }

    private void updateForwardColor(@NonNull ValueAnimator animator) {
        endPaint.setColor((Integer) animator.getAnimatedValue());
    }

    private void updateBackwardColor(@NonNull ValueAnimator animator) {
        ringPaint.setColor((Integer) animator.getAnimatedValue());
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    public void setDotAmount(int dotAmount) {
        this.dotAmount = dotAmount;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // A new animation starts on every visible call; startAnimation replaces the one already
        // running.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopWaveAnimation();
        } else {
            startWaveAnimation();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startWaveAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopped before super so the infinite animation does not outlive the window.
        stopWaveAnimation();
        super.onDetachedFromWindow();
    }

    public final void startWaveAnimation() {
        ProgressAnimation animation = new ProgressAnimation();
        animation.setDuration(animationTime);
        animation.setRepeatCount(ValueAnimator.INFINITE);

        animation.setInterpolator(new AnticipateOvershootInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // With three dots currentDot goes 0, 1, 2, then 3 is reset to 0. The forward fade
                // restarts each cycle, and the backward fade joins from the second repeat onward.
                incrementCurrentDot(DotProgressView.this);
                if (getCurrentDot(DotProgressView.this) == getDotAmount(DotProgressView.this)) {
                    setCurrentDot(DotProgressView.this, 0);
                }
                getForwardAnimator(DotProgressView.this).start();
                if (!isFirstPass(DotProgressView.this)) {
                    getBackwardAnimator(DotProgressView.this).start();
                }
                setFirstPass(DotProgressView.this, false);
            }
        });

        this.startAnimation(animation);
    }

    public final void stopWaveAnimation() {
        // The redraw afterwards shows the dots with whatever progress was last set.
        this.clearAnimation();
        this.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDots(canvas, progress);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredHeight());
        final int allowedWidth = getAllowedWidth();
        final int allowedHeight = getAllowedHeight();
        // Integer division truncates before the result becomes a float. Example: 300×100 with no
        // padding gives dotRadius 100 / 5 = 20. A tall 90×300 view gives 90 / 3 / 5 = 6.
        if (allowedHeight > allowedWidth) {
            dotRadius = allowedWidth / dotAmount / 5;
        } else {
            dotRadius = allowedHeight / 5;
        }
        // Example: with dotRadius 20, ringRadius = 20 + 6.67 = 26.67.
        ringRadius = dotRadius + dotRadius / 3;
        // Total width is every diameter plus one radius between neighbours. For 3 dots of radius
        // 20 that is 120 + 40 = 160, so in a 300 px view the gap is 70 and firstDotX is 90. The
        // centering uses the full measured width, padding included.
        final float dotsWidth = dotAmount * (2 * dotRadius) + (dotAmount - 1) * dotRadius;
        final float remainedWidth = this.getMeasuredWidth() - dotsWidth;
        final float gap = remainedWidth / 2;
        firstDotX = gap + dotRadius;
    }

    private int getAllowedWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getAllowedHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    public final void drawDots(@NonNull Canvas canvas, float progress) {
        float offset = 0;
        for (int i = 0; i < dotAmount; i++) {
            drawDot(canvas, i, offset, progress);
            // A step of three radii is one diameter plus the one-radius gap used in dotsWidth, so
            // the centers in the example fall at 90, 150 and 210.
            offset += dotRadius * 3;
        }
    }

    // The dot before the current one (the last dot after the first pass wraps) is drawn shrinking.
    public final void drawDot(@NonNull Canvas canvas, int index, float offset, float progress) {
        if (currentDot == index) {
            drawActiveDot(canvas, offset, progress);
        } else if (index != dotAmount - 1 || currentDot != 0 || isFirstPass(this)) {
            final int adjustedCurrentDot = currentDot - 1;
            if (adjustedCurrentDot == index) {
                drawRingDot(canvas, offset, progress);
            } else {
                drawInactiveDot(canvas, offset);
            }
        } else {
            drawRingDot(canvas, offset, progress);
        }
    }

    public final void drawInactiveDot(@NonNull Canvas canvas, float offsetX) {
        // getMeasuredHeight() / 2 is integer division, so an odd height puts the center half a
        // pixel high.
        canvas.drawCircle(firstDotX + offsetX, this.getMeasuredHeight() / 2, dotRadius, activePaint);
    }

    public final void drawRingDot(@NonNull Canvas canvas, float offsetX, float progress) {
        // Shrinks from ringRadius to dotRadius as progress rises, for example from 26.67 to 20,
        // ending where a resting dot begins.
        canvas.drawCircle(firstDotX + offsetX, this.getMeasuredHeight() / 2, ringRadius - progress, ringPaint);
    }

    public final void drawActiveDot(@NonNull Canvas canvas, float offsetX, float progress) {
        // Grows from dotRadius to ringRadius, the reverse of the ring dot, so both changing dots
        // reach their end sizes together.
        canvas.drawCircle(firstDotX + offsetX, this.getMeasuredHeight() / 2, dotRadius + progress, endPaint);
    }

    /**
     * Static accessors through which the animation listener and ProgressAnimation read and write
     * this view's fields. incrementCurrentDot returns the value before it is incremented.
     */
    public static int getCurrentDot(DotProgressView obj) {
        return obj.currentDot;
    }

    public static int setCurrentDot(DotProgressView obj, int value) {
        return obj.currentDot = value;
    }

    public static int incrementCurrentDot(DotProgressView obj) {
        return obj.currentDot++;
    }

    public static int getDotAmount(DotProgressView obj) {
        return obj.dotAmount;
    }

    public static ValueAnimator getForwardAnimator(DotProgressView obj) {
        return obj.forwardAnimator;
    }

    public static boolean isFirstPass(DotProgressView obj) {
        return obj.firstPass;
    }

    public static boolean setFirstPass(DotProgressView obj, boolean value) {
        return obj.firstPass = value;
    }

    public static ValueAnimator getBackwardAnimator(DotProgressView obj) {
        return obj.backwardAnimator;
    }

    public static float setProgress(DotProgressView obj, float value) {
        return obj.progress = value;
    }

    public static float getRingRadius(DotProgressView obj) {
        return obj.ringRadius;
    }

    public static float getDotRadius(DotProgressView obj) {
        return obj.dotRadius;
    }

    public class ProgressAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Recomputed on every frame from the current radii, so a new measure changes the range
            // at once; invalidate then redraws with the new progress.
            setProgress(DotProgressView.this, (getRingRadius(DotProgressView.this) - getDotRadius(DotProgressView.this)) * interpolatedTime);
            DotProgressView.this.invalidate();
        }
    }
}
