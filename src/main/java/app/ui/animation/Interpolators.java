/*
 * Holds one shared instance of each common animation timing curve, so animations reuse these
 * instead of creating new interpolator objects.
 */
package app.ui.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Static instances of reusable {@link android.animation.TimeInterpolator} objects
 */
public class Interpolators {
    public static final TimeInterpolator linear = new LinearInterpolator();
    /**
     * FastOutLinearIn starts slowly and ends at full speed, while LinearOutSlowIn below does the
     * reverse.
     */
    public static final TimeInterpolator easeIn = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
    public static final TimeInterpolator easeOut = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
    public static final TimeInterpolator easeInOut = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    /**
     * Uses the default factor, so motion slows steadily toward the end.
     */
    public static final TimeInterpolator decelerate = new DecelerateInterpolator();
}
