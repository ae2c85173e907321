/*
 * Sets a view to GONE or VISIBLE when an animation ends, picked by the flag given at construction.
 */
package app.assistant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public View view;

    public boolean goneOnEnd;

    public VisibilityAnimatorListener(View view, boolean goneOnEnd) {
        this.view = view;
        this.goneOnEnd = goneOnEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With a null view the callback does nothing.
        if (view != null) {
            view.setVisibility(goneOnEnd ? View.GONE : View.VISIBLE);
        }
    }
}
