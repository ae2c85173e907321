/*
 * Forwards a compound button's checked change to a callback with a list position fixed when the
 * listener was made, so one callback can serve many rows.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckedCallback callback;
    /**
     * Fixed for the listener's life; a rebound row needs a new instance to report a new position.
     */
    public final int position;

    public CheckedChangeListener(final CheckedCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        this.callback.onChecked(position, compoundButton, isChecked);
    }

    public interface CheckedCallback {
        void onChecked(int position, CompoundButton view, boolean isChecked);
    }
}
