/*
 * Positions are computed as offsets from the anchor's bottom-left corner. The caller's x and y are
 * adjusted by the measured popup size and the anchor size. They are then either passed to a
 * drop-down or added to the anchor's window position. The content view must be set before
 * showOnAnchor, because it is measured there.
 */
package com.weldatra.advodroid.ui.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

/**
 * A popup placed relative to an anchor view: above, below or level with it vertically and
 * centred, left, right or edge-aligned horizontally, plus an offset.
 */
public class RelativePopupWindow extends PopupWindow {
    /** Vertical positions. */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;
    /** Horizontal positions. */
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    public RelativePopupWindow(Context context) {
        super(context);
    }

    /**
     * Shows the popup next to the anchor.
     *
     * @param fitInScreen keep the popup inside the screen (a drop-down); otherwise it is placed at
     *                    the computed window position even if that is partly off screen
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        // With clipping on, the window is kept within the screen; with it off, the window may
        // extend past the edges.
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        // The popup has not been laid out yet, so its content is measured here against the
        // window's width and height to learn its size before the offsets use it.
        content.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int popupWidth = content.getMeasuredWidth();
        int popupHeight = content.getMeasuredHeight();

        // Each case moves the popup's top away from the anchor's bottom. ABOVE puts the popup's
        // bottom at the anchor's top, ALIGN_BOTTOM and ALIGN_TOP line up the matching edges, and
        // CENTER lines up the vertical centres. For example, an anchor of 100x40, a popup of
        // 200x60, ABOVE and x = y = 0 give y = -100.
        switch (vertPos) {
            case VERTICAL_ABOVE:
                y -= popupHeight + anchor.getHeight();
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y -= popupHeight;
                break;
            case VERTICAL_CENTER:
                y -= anchor.getHeight() / 2 + popupHeight / 2;
                break;
            case VERTICAL_ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            case VERTICAL_BELOW:
            default:
                break;
        }
        // Counting from the anchor's left edge: LEFT puts the popup's right edge at the anchor's
        // left, ALIGN_RIGHT lines up the right edges, and RIGHT starts the popup at the anchor's
        // right edge. With the sizes above, CENTER gives x = 50 - 100 = -50.
        switch (horizPos) {
            case HORIZONTAL_LEFT:
                x -= popupWidth;
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x -= popupWidth - anchor.getWidth();
                break;
            case HORIZONTAL_CENTER:
                x += anchor.getWidth() / 2 - popupWidth / 2;
                break;
            case HORIZONTAL_RIGHT:
                x += anchor.getWidth();
                break;
            case HORIZONTAL_ALIGN_LEFT:
            default:
                break;
        }
        if (fitInScreen) {
            // Offsets of a drop-down are taken from the anchor's bottom-left corner.
            PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY);
        } else {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Adding the anchor height gives the same bottom-left reference as the drop-down
            // branch, in window coordinates.
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + x, location[1] + anchor.getHeight() + y);
        }
    }

    private static int measureSpec(int size) {
        // WRAP_CONTENT is measured without a limit; any other value is an exact size, with
        // negatives clamped to 0.
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(Math.max(size, 0), View.MeasureSpec.EXACTLY);
    }
}
