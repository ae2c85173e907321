/*
 * Binds a row made of an icon and a label to a ShareTargetViewModel, and sends clicks on either
 * view to a BindingCallback. Setters and field-change callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings then takes a snapshot of the flags under the lock, clears
 * them, and updates only the parts whose bits are set: 0x1 marks the header model, 0x2 the
 * callback, and 0x4 the listener wiring that invalidateAll requests. Clicks read the current
 * fields at click time, so a new callback takes effect without any view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ClickListener;
import app.share.target.ShareTargetViewModel;
import app.ui.databinding.BindingCallback;

public class ClickableItemBinding extends IconTextBinding2 implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // all bits set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final LinearLayout mboundView0;
    public final View.OnClickListener mCallback_2;
    public final View.OnClickListener mCallback_1;

    public ClickableItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 3-slot array from the tagged views. Slot 0 is the root LinearLayout,
        // slot 1 the icon and slot 2 the label, which is how the second constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; setHeaderModel registers the header model in
        // slot 0.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2]);
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // The id given to each ClickListener is what onViewClicked switches on: 2 is attached to
        // the label and 1 to the icon in executeBindings.
        mCallback_2 = new ClickListener(this, 2);
        mCallback_1 = new ClickListener(this, 1);
        // Replaces the initial flags with 0x4, so the first executeBindings attaches the click
        // listeners. Because mask 0x5 contains 0x4, it also runs bindAppInfo even if no model has
        // been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so it drops other pending bits; 0x4 alone is still
            // enough for both checks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one setHeaderModel registers; any other slot reports no change.
        switch (localFieldId) {
            case 0: {
                return onItemFieldChanged((ShareTargetViewModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final void onViewClicked(int viewId, View callbackArg0) {
        // Both ids do the same thing: they pass the current header model, which may be null, to
        // the callback. Nothing happens while no callback is set.
        switch(viewId) {
            case 1: {
                BindingCallback cardModel = this.mCardModel;
                ShareTargetViewModel headerModel = this.mHeaderModel;
                if (cardModel != null) {
                    cardModel.onBind(headerModel);
                }

                break;
            }
            case 2: {
                BindingCallback cardModel = this.mCardModel;
                ShareTargetViewModel headerModel = this.mHeaderModel;
                if (cardModel != null) {
                    cardModel.onBind(headerModel);
                }

                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 28 goes to setCardModel and 50 to setHeaderModel; any other id returns
            // false, telling the caller this layout has no such variable.
            if (28 == variableId) {
                setCardModel((BindingCallback) variable);
            }
            else if (50 == variableId) {
                setHeaderModel((ShareTargetViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    public final boolean onItemFieldChanged(ShareTargetViewModel HeaderModel, int fieldId) {
        // Only fieldId 0, the whole-object change id in data binding, sets bit 0x1; notifications
        // for single properties return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCardModel(BindingCallback CardModel) {
        this.mCardModel = CardModel;
        synchronized(this) {
            // executeBindings tests only masks 0x4 and 0x5, so bit 0x2 changes no view; the
            // callback matters only when a click reads it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setHeaderModel(ShareTargetViewModel HeaderModel) {
        // Moves the slot-0 listener from the old model to the new one, so later notifications from
        // this model reach onFieldChange.
        updateRegistration(0, HeaderModel);
        this.mHeaderModel = HeaderModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter running during binding
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareTargetViewModel headerModel = this.mHeaderModel;

        if ((dirtyFlags & 0x4L) != 0) {

            this.icon.setOnClickListener(mCallback_1);
            this.label.setOnClickListener(mCallback_2);
        }
        // Runs on a header change or a full invalidation. For example, after setHeaderModel the
        // flags are 0x1, and 0x1 & 0x5 = 0x1, so only bindAppInfo runs and the listeners are left
        // as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            ShareTargetViewModel.bindAppInfo(this.label, this.icon, headerModel);
        }
    }
}
