/*
 * Passes a view's focus gain or loss to a callback with a position stored at construction, so one
 * callback can handle many rows and tell them apart.
 */
package app.ui.listeners;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final FocusCallback callback;
    public final int position;

    public FocusChangeListener(final FocusCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onFocusChange(final View view, final boolean isFocused) {
        this.callback.onFocusChanged(position, view, isFocused);
    }

    public interface FocusCallback {
        void onFocusChanged(int position, View view, boolean isFocused);
    }
}
