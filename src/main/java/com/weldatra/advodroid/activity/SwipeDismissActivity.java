/*
 * Turns a fling into a back press for screens that opt in. When isSwipeDismissEnabled returns true
 * at creation, touch events go first to a GestureDetector whose listener checks the fling's start
 * and end points against distance and speed thresholds. Subclasses choose the direction, LEFT by
 * default, and can veto dismissal through isBackDismissAllowed. Both touch overrides print any
 * exception and return false instead of letting it escape.
 */
package com.weldatra.advodroid.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class SwipeDismissActivity extends FeedSuperActivity {

    /**
     * Stays null when swipe dismiss is disabled, which makes both touch overrides fall back to the
     * superclass handling.
     */
    public GestureDetector gestureDetector;

    public abstract boolean isSwipeDismissEnabled();

    public enum SwipeDirection {
        LEFT,
        DOWN
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked only once here, so a later change in the answer has no effect on this instance.
        if (isSwipeDismissEnabled()) {
            gestureDetector = new GestureDetector(this, new SwipeGestureListener());
        }
    }

    public SwipeDirection getSwipeDirection() {
        return SwipeDirection.LEFT;
    }

    public boolean isBackDismissAllowed() {
        return true;
    }

    /**
     * A fling the detector consumes never reaches child views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When a detector exists, its result replaces the superclass handling entirely.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (gestureDetector != null) {
                return gestureDetector.onTouchEvent(event);
            }
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // GestureDetector can pass a null event; such flings are ignored.
            if (e1 == null || e2 == null) {
                return false;
            }
            try {
                // The pointer index comes from the action's index bits and is 0 for a
                // single-finger action.
                int index1 = (e1.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int index2 = (e2.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                // LEFT mode dismisses on a mostly horizontal fling toward larger x: vertical drift
                // of at most 150 px, x travel over 250 px and horizontal speed over 200 px/s.
                // Example: start (100,500), end (420,560) and velocityX 900 give a drift of 60 and
                // travel of 320, so back is pressed.
                if (getSwipeDirection() == SwipeDirection.LEFT) {
                    //is there more horizontal movement than vertical
                    if (Math.abs(e1.getY(index1) - e2.getY(index2)) > 150) {
                        return false;
                    }

                    //check for a longer swipe and make sure it is at least a certain
                    //speed
                    if (e2.getX(index2) - e1.getX(index1) > 250 && Math.abs(velocityX) > 200
                            && isBackDismissAllowed()) {
                        onBackPressed();
                        return true;
                    }
                } else if (getSwipeDirection() == SwipeDirection.DOWN) {
                    // Check if there's more vertical movement than horizontal
                    if (Math.abs(e1.getX(index1) - e2.getX(index2)) > 150) {
                        // In DOWN mode a horizontal drift over 150 px rejects the fling; a
                        // dismissal then needs downward travel over 250 px and a vertical speed
                        // over 200 px/s.
                        return false;
                    }
                    // Check for a longer downward swipe with sufficient speed
                    if (e2.getY(index2) - e1.getY(index1) > 250 && Math.abs(velocityY) > 200
                            && isBackDismissAllowed()) {
                        onBackPressed();
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
