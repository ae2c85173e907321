/*
 * A bindable holder for one flag: setLoading stores the value and then notifies observers under
 * FIELD_LOADING, so bound views read isLoading again.
 */
package app.video.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * State of the video player screen that its layout observes: whether the video is still loading.
 */
public class VideoModel extends BaseObservable {

    /**
     * Data-binding field id of "loading".
     */
    private static final int FIELD_LOADING = 58;

    private boolean loading;

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Fires on every call, even when the value did not change.
        notifyPropertyChanged(FIELD_LOADING);
    }
}
