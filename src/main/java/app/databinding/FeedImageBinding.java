/*
 * Binds a feed image layout to a Feed and a position. Whenever either changes, executeBindings
 * pulls the background image URL list from the feed's attributes and passes it, with the position,
 * the image view and the progress bar, to CarouselCard.loadCarouselImage. Neither input is
 * observed, so only the setters and invalidateAll mark work, and changes inside the Feed after
 * setFeed do not trigger a rebind. Bits 0x1 (position), 0x2 (feed) and 0x4 (full refresh) all fall
 * inside the single mask 0x7, so any change reloads the image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.cards.CarouselCard;
import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.ImageUrl;
import com.weldatra.advodroid.customviews.AspectRatioImageView;
import com.weldatra.hhe.android.googleplay.R;

import java.util.List;

public class FeedImageBinding extends FeedImageBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 2);
    }

    public long dirtyFlags = -1;
    /**
     * Holds slot 0 of the bindings array. Inside the constructor the name root means the passed-in
     * view, so this.root is needed to reach this field.
     */
    public final RelativeLayout root;

    public FeedImageBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of slots: the root in 0, the image in 1 and the progress bar in 2, which
        // sViewsWithIds maps by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FeedImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields matches onFieldChange having no cases: this binding observes nothing.
        super(bindingComponent, root, 0
                , (AspectRatioImageView) bindings[1]
                , (ProgressBar) bindings[2]
        );
        this.image.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 133 and 50 are the ids that setPosition and setFeed also pass to notifyPropertyChanged;
        // any other id returns false.
        if (133 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (50 == variableId) {
            setFeed((Feed) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFeed(Feed Feed) {
        this.feed = Feed;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer position = this.position;

        Feed feed = this.feed;

        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        List<ImageUrl> backgroundImageUrls = null;
        Attributes modelAttributes = null;


        // safeUnbox turns a null position into 0, so an unset position loads the image at index 0.
        if ((dirtyFlags & 0x7L) != 0) {




                // read androidx.databinding.ViewDataBinding.safeUnbox(position)
                androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);

                // A null feed, or a feed whose attributes are null, leaves backgroundImageUrls
                // null, and loadCarouselImage is still called with that null list.
                if (feed != null) {
                    // read model.attributes
                    modelAttributes = feed.getAttributes();
                }
                if (modelAttributes != null) {
                    // read model.attributes.backgroundImageUrls
                    backgroundImageUrls = modelAttributes.getBackgroundImageUrls();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CarouselCard.loadCarouselImage(this.image, this.progressBar, backgroundImageUrls, androidxDatabindingViewDataBindingSafeUnboxPosition);
        }
    }
}
