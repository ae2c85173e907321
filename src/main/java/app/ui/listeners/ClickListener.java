/*
 * Forwards a view click to a callback along with a position stored at construction, letting one
 * callback tell rows apart.
 */
package app.ui.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public final int position;

    public ClickListener(final ClickCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        this.callback.onViewClicked(position, view);
    }

    public interface ClickCallback {
        void onViewClicked(int position, View view);
    }
}
