/*
 * Touch listener that forwards every event to a GestureDetector and turns a drag into one of four
 * swipe hooks for subclasses to override. The inner listener finds the dominant axis of movement
 * since the touch went down and calls a hook once that axis passes 100 pixels.
 */
package app.submitcontent.swipe;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import timber.log.Timber;

public class SwipeTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context){
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is returned as the consumed flag.
        return gestureDetector.onTouchEvent(event);
    }


    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            try {
                // Measured from the down event, not from the previous move, so distances add up;
                // since onScroll repeats during one drag, a hook can fire on each later move, e.g.
                // at 120, 150 and 180 px.
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Equal distances count as vertical; e.g. diffX 150 with diffY 40 is a right
                // swipe, and diffX 80 with diffY 30 fires nothing.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100) {
                        if (diffX > 0) {
                            return onSwipeRight();
                        } else {
                            return onSwipeLeft();
                        }
                    }
                } else {
                    if (Math.abs(diffY) > 100) {
                        if (diffY > 0) {
                            return onSwipeDown();
                        } else {
                            return onSwipeUp();
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception, including one thrown by a hook, is logged and the scroll reported
                // as not handled.
                Timber.e(e);
            }
            return false;
        }


        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event keeps the detector receiving the rest of the gesture.
            return true;
        }
    }

    public boolean onSwipeUp() {
        // throws a NullPointerException unless overridden
        throw null;
    }

    public boolean onSwipeDown() {
        // The default hooks leave the scroll unhandled.
        return false;
    }

    public boolean onSwipeLeft() {
        return false;
    }

    public boolean onSwipeRight() {
        return false;
    }
}
