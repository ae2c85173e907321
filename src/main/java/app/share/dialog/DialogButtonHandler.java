/*
 * Holds one AlertDialog and two optional listeners supplied by injection; each click method acts
 * only when its listener is set.
 */
package app.share.dialog;

import android.content.DialogInterface;

import javax.inject.Inject;

/**
 * Cancels the dialog and delegates onPositiveClick and onNegativeClick
 * to an OnClickListener.
 */
public class DialogButtonHandler {

    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    @Inject
    public DialogButtonHandler(androidx.appcompat.app.AlertDialog dialog,
                               DialogInterface.OnClickListener positiveListener,
                               DialogInterface.OnClickListener negativeListener) {
        this.dialog = dialog;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    public void onPositiveClick() {
        // With no listener the dialog stays open and nothing happens.
        if(positiveListener != null) {
            // The dialog is cancelled before the listener runs, so the listener receives an
            // already cancelled dialog, with BUTTON_POSITIVE as the button id.
            dialog.cancel();
            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }

    public void onNegativeClick() {
        // Same order as onPositiveClick, with BUTTON_NEGATIVE.
        if(negativeListener != null) {
            dialog.cancel();;
            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
