/*
 * Many views can share one Listener. Each wrapper keeps the source id it was built with, and
 * onClick passes that id with the clicked view, so the listener can tell which callback fired.
 */
package app.generated.callback;

import android.view.View;

/**
 * Click listener of a data binding: forwards each click to the binding with the id of the
 * callback that fired.
 */
public final class OnClickListener implements View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClicked(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClicked(int sourceId, View callbackArg_0);
    }
}
