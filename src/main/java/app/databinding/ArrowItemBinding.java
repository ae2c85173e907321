/*
 * Binds a ProgramCard to a row that shows its title, subtitle and image, and passes row clicks to
 * a BindingCallback. Setters and observed card changes only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits and updates only the views the set
 * bits cover. The card is watched through observer slot 0, so its property changes reach
 * onFieldChange and then onItemFieldChanged. The callback is bound to no view; onViewClicked reads
 * it, together with the current card, at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ProgramCard;
import app.ui.databinding.BindingCallback;
import app.ui.listeners.ClickListener;

import com.weldatra.hhe.android.googleplay.R;

public class ArrowItemBinding extends ArrowItemBindingBase implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists the one view that has an id but no binding expression, so mapBindings puts it at
        // slot 4 of the five-slot array; slots 0 to 3 hold the root layout and the tagged image,
        // subtitle and title views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 4);
    }

    // bits of the bindings that still have to run
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.view.View.OnClickListener clickListener;

    public ArrowItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ArrowItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the number of observer slots; only slot 0, which holds the card, is used
        // by updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view, and setRootTag then ties the
        // root to this binding.
        this.subtitleView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Built with this binding as its ClickCallback and source id 1, so clicks on the root
        // layout arrive in onViewClicked.
        clickListener = new ClickListener(this, 1);
        // Sets only bit 32 and replaces the all-ones start value, so the first pass fills every
        // view and also attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set from another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // Slot 0 is the only registered slot; any other id gives false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onItemFieldChanged(
                    (ProgramCard) object,
                    fieldId);
        }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable 28 sets the callback and 50 sets the card; an unknown id returns false and
        // nothing is stored.
        if (28 == variableId) {
            setCallback((BindingCallback) variable);
        }
        else if (50 == variableId) {
            setProgramCard((ProgramCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setCallback(@Nullable BindingCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 2 is in none of the masks in executeBindings, so a new callback changes no view
            // and only takes effect at the next click.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setProgramCard(@Nullable ProgramCard ProgramCard) {
        // Moves observer slot 0 from the old card to the new one, so only changes on the card now
        // shown set dirty bits.
        updateRegistration(0, ProgramCard);
        this.mProgramCard = ProgramCard;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public final boolean onItemFieldChanged(ProgramCard ItemModel, int fieldId) {
        // Field 0 means the whole card changed and maps to bit 1; fields 140, 141 and 20 map to
        // bits 4, 8 and 16, and each of these refreshes a single view; any other field returns
        // false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 1L;
                }
                return true;
            }
            case 140: {
                synchronized (this) {
                        mDirtyFlags |= 4L;
                }
                return true;
            }
            case 141: {
                synchronized (this) {
                        mDirtyFlags |= 8L;
                }
                return true;
            }
            case 20: {
                synchronized (this) {
                        mDirtyFlags |= 16L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change that lands during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelSubtitle = null;
        java.lang.String itemModelTitle = null;
        ProgramCard programCard = mProgramCard;
        java.lang.String itemModelImageUrl = null;

        if ((dirtyFlags & 0x3dL) != 0) {
            // 0x29 is bits 32, 8 and 1; for example, a field 141 change sets bit 8, so only the
            // title is read again, while a field 140 change (bit 4) skips this and only reloads
            // the image.
            if ((dirtyFlags & 0x29L) != 0) {
                if (programCard != null) {
                    itemModelTitle = programCard.getTitle();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (programCard != null) {
                    itemModelSubtitle = programCard.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (programCard != null) {
                    itemModelImageUrl = programCard.getImageUrl();
                }
            }
        }
        // Mask 0x31 is bits 32, 16 and 1; with no card the subtitle is set to null text.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemModelSubtitle);
        }
        // The listener is attached only when bit 32 is set, meaning only after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // loadImage receives a null URL when no card is set.
            ProgramCard.loadImage(this.imageView, itemModelImageUrl);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemModelTitle);
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read at click time; a null callback makes the click do nothing, while a
        // null card is still passed to onBind.
        BindingCallback callback = mCallback;
        ProgramCard callbackObject = mProgramCard;
        if (callback != null) {
            callback.onBind(callbackObject);
        }
    }

}
