/*
 * Gives the closing card of the following carousel a click handler that forwards taps to the bound
 * ExploreCard. setImageItemModel registers the card as observed field 0 and marks bit 0x1, but
 * executeBindings acts only on bit 0x2, attaching mCallback1 to the card view on each full rebind.
 * The model is read at tap time in onViewClicked rather than during binding, so a model set later
 * still receives the next tap. The image and caption views are found by id and are not written
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.feed.channel.ExploreCard;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds the explore card that closes the following carousel; a tap on the card opens the explore
 * screen through the card model. Bits: 0x1 model, 0x2 full rebind.
 */
public class CarouselFollowingFooterCardBinding extends ImageItemBinding implements app.ui.listeners.ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.explore_image, 1);
        // Index 0 is the CardView root, found by its binding tag; the image and caption have no
        // expressions and come in by id.
        sViewsWithIds.put(R.id.explore_caption, 2);
    }

    public final androidx.cardview.widget.CardView mboundView0;
    public final android.view.View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public CarouselFollowingFooterCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CarouselFollowingFooterCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // One ClickListener with source id 1 is made here and reused, so each full rebind
        // reattaches the same object.
        mCallback1 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setImageItemModel((ExploreCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageItemModel(ExploreCard value) {
        updateRegistration(0, value);
        this.mImageItemModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageItemModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeImageItemModel(int fieldId) {
        // Only fieldId 0, a change of the whole card, marks bit 0x1; single-property changes
        // return false and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        ExploreCard imageItemModel = this.mImageItemModel;
        // Example: after construction the flags are 0x2, so the listener is attached. A later
        // setImageItemModel leaves only 0x1, and 0x1 & 0x2 is zero, so that pass leaves the
        // listener as it was.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // The model is read at tap time; a card without a model ignores the tap.
        ExploreCard imageItemModel = mImageItemModel;
        if (imageItemModel != null) {
            imageItemModel.onExploreClick(callbackArg_0);
        }
    }
}
