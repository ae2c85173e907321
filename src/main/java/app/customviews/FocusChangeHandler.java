/*
 * Has the same shape as a view focus listener: the view and its new state.
 */
package app.customviews;

import android.view.View;

/**
 * Focus callback a card model hands to its bound views.
 */
public interface FocusChangeHandler {
    void onFocusChange(View view, boolean hasFocus);
}
