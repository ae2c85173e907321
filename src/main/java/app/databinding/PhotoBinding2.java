/*
 * Holds a PhotoView and a ProgressBar, plus the Feed, ResponseConsumer handler and Integer
 * position that the layout binds for one photo page.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.rx.functions.ResponseConsumer;

import com.github.chrisbanes.photoview.PhotoView;
import com.weldatra.advodroid.api.model.feed.Feed;

public abstract class PhotoBinding2 extends ViewDataBinding {
    public final PhotoView photo;
    public final ProgressBar progress;
    public Feed feed;
    public ResponseConsumer handler;
    /**
     * A boxed Integer, so the position can be null when unset.
     */
    public Integer position;

    public PhotoBinding2(Object obj, View view, int localFieldCount, PhotoView photoView, ProgressBar progressBar) {
        super(obj, view, localFieldCount);
        this.photo = photoView;
        this.progress = progressBar;
    }
}
