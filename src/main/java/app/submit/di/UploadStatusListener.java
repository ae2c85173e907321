package app.submit.di;

import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;

/**
 * Lifecycle callbacks for a single upload entry. SubmissionListAdapter calls onUploadFailed for
 * entries that are in error and not repeatable.
 */
public interface UploadStatusListener {

    /**
     * Called when an upload has failed and should be retried
     * @param model The upload card that failed
     */
    void onUploadFailed(UploadContentShortListCardDataModel model);

    /**
     * Called when an upload has been cancelled
     * @param model the upload card that has been cancelled
     */
    void onUploadCancelled(UploadContentShortListCardDataModel model);

    /**
     * Called when an upload has been removed from the upload list
     * @param model the removed upload
     */
    void onUploadRemoved(UploadContentShortListCardDataModel model);
}
