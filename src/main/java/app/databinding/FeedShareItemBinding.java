/*
 * Binds a shareable feed item, an ImageModel, to a container, two images and a title and
 * description, and sends a container tap to a FeedCardClickHandler. setItem, setPosition,
 * setViewModel and onChangeItem each set one bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits and updates only the views whose mask they hit. Only
 * the item is observed, in slot 0. Position and handler never start a bind and are read fresh in
 * onViewClicked. Bit 0x20, set by invalidateAll, falls within every mask, so the first pass fills
 * every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;
import app.profile.cards.ImageModel;
import app.ui.listeners.ClickListener;
import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

public class FeedShareItemBinding extends ImageBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @Nullable
    public final android.view.View.OnClickListener containerClickListener;
    @NonNull
    public final android.widget.FrameLayout shareContainer;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView descriptionView;

    public FeedShareItemBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings gathers 5 tagged views: 0 is the container, 1 and 2 are the icon and image
        // passed to ImageBinding, 3 is the title and 4 is the description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FeedShareItemBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.icon.setTag(null);
        this.image.setTag(null);
        this.shareContainer = (android.widget.FrameLayout) bindings[0];
        this.shareContainer.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[4];
        this.descriptionView.setTag(null);
        setRootTag(root);
        // listeners
        containerClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. The other bits are 0x1 item replaced, 0x2
                // position, 0x4 handler, 0x8 item field 182 and 0x10 item field 52.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A null position throws when the cast unboxes it to int.
        if (133 == variableId) {
            setPosition((int) variable);
        }
        else if (26 == variableId) {
            setViewModel((FeedCardClickHandler) variable);
        }
        else if (50 == variableId) {
            setItem((ImageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FeedCardClickHandler viewModel) {
        this.mItemModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setItem(@Nullable ImageModel item) {
        // Slot 0 follows the current item, so its later property changes reach onChangeItem. A
        // null item clears the slot.
        updateRegistration(0, item);
        this.mImageModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ImageModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(ImageModel FeedVideoModel, int fieldId) {
        // Field 0 is a change of the whole item. Field 182 dirties only the title (mask 0x29), and
        // field 52 dirties only the description text (mask 0x31). Other ids return false and set
        // no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageModelTitle = null;
        boolean imageModelgetfeedgetAttributescanShare = false;
        ImageModel imageModel = this.mImageModel;
        java.lang.String imageModelDescription = null;
        int imageModelfeedgetAttributescanShare50 = 0;
        Feed imageModelfeed = null;
        Attributes imageModelfeedAttributes = null;


        // 0x39 joins every item bit with 0x20. A change of position or handler alone (0x2 or 0x4)
        // skips all reads and all view updates.
        if ((dirtyFlags & 0x39L) != 0) {

                if((dirtyFlags & 0x29L) != 0) {
                        if (imageModel != null) {
                            // read imageModel.title
                            imageModelTitle = imageModel.getTitle();
                        }
                }
                if((dirtyFlags & 0x21L) != 0) {


                        // Each step checks for null, so a missing item, feed or attributes leaves
                        // canShare false and the image VISIBLE.
                        if (imageModel != null) {
                            // read imageModel.feed
                            imageModelfeed = imageModel.feed;
                        }
                        if (imageModelfeed != null) {
                            // read feed.getAttributes()
                            imageModelfeedAttributes = imageModelfeed.getAttributes();
                        }
                        if (imageModelfeedAttributes != null) {

                            // read feed.getAttributes().getCanShare()
                            imageModelgetfeedgetAttributescanShare = imageModelfeedAttributes.getCanShare();
                        }
                        // The bits 0x40 and 0x80 only record the branch taken in the local copy;
                        // mDirtyFlags is not changed.
                        if((dirtyFlags & 0x21L) != 0) {
                            if(imageModelgetfeedgetAttributescanShare) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                        // read feed.getAttributes().getCanShare() ? View.GONE : View.VISIBLE
                        imageModelfeedgetAttributescanShare50 = (imageModelgetfeedgetAttributescanShare) ? View.GONE : View.VISIBLE;
                }
                if((dirtyFlags & 0x31L) != 0) {
                        if (imageModel != null) {
                            // read imageModel.description
                            imageModelDescription = imageModel.getDescription();
                        }
                }
        }
        // When the item is replaced or a full refresh runs, the icon and description adapters run
        // again and the image visibility is set. For example, canShare true gives View.GONE, so
        // the image is hidden.
        if ((dirtyFlags & 0x21L) != 0) {

            ImageModel.bindIcon(this.icon, imageModel);
            this.image.setVisibility(imageModelfeedgetAttributescanShare50);
            // bindDescription runs before the plain setText below. When both masks hit, as on a
            // full refresh, the text from getDescription is written last.
            ImageModel.bindDescription(this.descriptionView, imageModel);
        }
        // Only a full refresh reaches this step, so the foreground drawable and the click listener
        // are set once per invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            FeedItemViewModel.bindForeground(this.shareContainer, Converters.convertColorToDrawable(getColorFromResource(this.shareContainer, R.color.black_10_fade)));
            this.shareContainer.setOnClickListener(containerClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, imageModelTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, imageModelDescription);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        int positionVal = this.mPosition;
        FeedCardClickHandler viewModelVal = this.mItemModel;
        ImageModel imageModelVal = this.mImageModel;



        // Values are read at tap time, so the latest position, handler and item apply. If the
        // handler or the item is null, the tap does nothing. sourceId is not checked, because the
        // constructor creates only the listener with id 1.
        if ((((viewModelVal) != (null)) && ((imageModelVal) != (null)))) {



            // The icon view is passed, not the tapped container, together with the item's feed and
            // the position.
            viewModelVal.onItemClick(icon, imageModelVal.feed, positionVal);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
