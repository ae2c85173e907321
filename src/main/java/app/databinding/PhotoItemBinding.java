/*
 * Binds one photo page to a Feed, a position and a click consumer. The feed's shareable image URLs
 * and the position decide what CarouselCard.loadCarouselImage shows in the photo view, with its
 * progress bar. No variable is observed, so the views update only when a setter replaces a value,
 * and a click on the photo passes the feed to the consumer.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.ImageUrl;
import com.weldatra.hhe.android.googleplay.R;

import java.util.List;

import app.ui.listeners.ClickListener;
import app.feed.cards.CarouselCard;
import app.rx.functions.ResponseConsumer;

public class PhotoItemBinding extends PhotoBinding2 implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static  {
        viewsWithIds.put(R.id.loading, 2);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener mCallback;

    public PhotoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public PhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means nothing is registered for observation, so changes inside a Feed are not seen
        // until setFeed is called again.
        super(bindingComponent, root, 0
            , (PhotoView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        this.photo.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the initial-pass bit and the only one that installs the click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 133, 37 and 50 select position, handler and feed; other ids return false.
        if (133 == variableId) {
            setPosition((Integer) variable);
        }
        else if (37 == variableId) {
            setEventHandler((ResponseConsumer) variable);
        }
        else if (50 == variableId) {
            setFeed((Feed) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable ResponseConsumer eventHandler) {
        // Bit 0x2 matches no mask in executeBindings: the handler is read only at click time, so a
        // new one needs no view update.
        this.handler = eventHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setFeed(@Nullable Feed feed) {
        this.feed = feed;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int positionInt0 = 0;
        List<ImageUrl> feedAttributesShareableImageUrls = null;
        java.lang.Integer position = this.position;
        Feed feed = this.feed;
        Attributes feedAttributes = null;

        // 0xd is 0x8|0x4|0x1: the first pass, a new feed or a new position.
        if ((dirtyFlags & 0xdL) != 0) {

            // read ViewDataBinding.safeUnbox(position)
            positionInt0 = ViewDataBinding.safeUnbox(position);
                // safeUnbox has already turned a null position into 0. A null feed or null
                // attributes leave the URL list null, and the null list is still passed to the
                // loader.
                if (feed != null) {
                    // read feed.attributes
                    feedAttributes = feed.getAttributes();
                }

                if (feedAttributes != null) {
                    // read feed.attributes.shareableImageUrls
                    feedAttributesShareableImageUrls = feedAttributes.getShareableImageUrls();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.photo.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: setPosition(2) sets 0x1; 0x1 & 0xd is nonzero, so the loader gets index 2
            // of the same URL list.
            CarouselCard.loadCarouselImage(this.photo, this.progress, feedAttributesShareableImageUrls, positionInt0);
        }
    }
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // feed
        Feed feed = this.feed;
        // handler
        ResponseConsumer handler = this.handler;

        // The fields are read at click time, so the latest handler and feed apply. With no handler
        // the click does nothing, and the feed passed may be null.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.accept(feed);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
