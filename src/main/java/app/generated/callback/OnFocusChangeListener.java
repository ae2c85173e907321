/*
 * The same forwarding pattern as the click wrapper, applied to focus. The fixed source id, the
 * view and whether it gained focus go unchanged to Listener.onFocusChanged, so one listener can
 * serve many views. Both fields are public and final and are set only in the constructor.
 */
package app.generated.callback;

import android.view.View;

/**
 * Focus listener of a data binding: forwards each focus change to the binding with the id of the
 * callback that fired.
 */
public final class OnFocusChangeListener implements View.OnFocusChangeListener {
    public final Listener mListener;
    public final int mSourceId;

    public OnFocusChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onFocusChange(View callbackArg_0, boolean callbackArg_1) {
        mListener.onFocusChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void onFocusChanged(int sourceId, View callbackArg_0, boolean callbackArg_1);
    }
}
