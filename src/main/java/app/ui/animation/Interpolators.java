package app.ui.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Static instances of reusable {@link android.animation.TimeInterpolator} objects
 */
public class Interpolators {
    public static final TimeInterpolator linear = new LinearInterpolator();
    public static final TimeInterpolator easeIn = new c.p.a.a.b_2();
    public static final TimeInterpolator easeOut = new c.p.a.a.a();
    public static final TimeInterpolator easeInOut = new c.p.a.a.c_2();
    public static final TimeInterpolator decelerate = new DecelerateInterpolator();
}
