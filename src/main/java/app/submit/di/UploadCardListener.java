package app.submit.di;

import android.view.View;

import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;

/**
 * Click callbacks for the buttons on one entry of the uploading card. Each call passes the clicked
 * view and the entry's data model.
 */
public interface UploadCardListener {

    /**
     * Triggered when retry button is clicked in a uploading card
     * @param view the clickedView
     * @param model the parent card model
     */
    void onRetryUploadingClick(View view, UploadContentShortListCardDataModel model);

    /**
     * Triggered when user clicks on the remove from the uplaoding list button(X)
     * on an uplaoding card
     * @param view the clickedView
     * @param model the parent card model
     */
    void onRemoveFromUplodingListClick(View view, UploadContentShortListCardDataModel model);

    /**
     * Triggered when cancel button is clicked in a uploading card once an
     * uploading has been initiatated.
     * @param view the clickedView
     * @param model the parent card model
     */
    void onCancelUploadingClick(View view, UploadContentShortListCardDataModel model);
}
