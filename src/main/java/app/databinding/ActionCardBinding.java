/*
 * Binds a card layout to a ShareItemViewModel and a DialogButtonHandler. The setters and the
 * item's observed property changes set bits in mDirtyFlags and request a rebind. executeBindings
 * later copies only the affected item values into the views. Bit 0x1 means the item was replaced,
 * 0x4, 0x8 and 0x10 mark single item properties, and 0x20 marks a full pass. Clicks on the main
 * and close buttons arrive through two ClickListener objects and are routed by onViewClicked to
 * whichever handler is current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.share.dialog.DialogButtonHandler;
import app.share.dialog.model.ShareItemViewModel;
import app.ui.listeners.ClickListener;
import com.weldatra.hhe.android.googleplay.R;
import app.ui.widget.ShimmerAnimator;

public class ActionCardBinding extends AssistantHeaderBinding implements ClickListener.ClickCallback {

    /**
     * Reached from onFieldChange for registration slot 0, so the second parameter carries the
     * item's property id. Id 0 marks the whole item dirty (0x1), while 182, 52 and 155 mark only
     * the title, description or icon. Returning true asks for a rebind; any other id returns false
     * and changes nothing.
     */
    public final boolean onItemFieldChanged(ShareItemViewModel item, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // title
            case 182: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // description
            case 52: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // icon resource
            case 155: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The guidelines have no binding tag, so they are found by view id and put in slots 6 to
        // 8. The other views fill slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_left, 6);
        sViewsWithIds.put(R.id.constraint_right, 7);
        sViewsWithIds.put(R.id.constraint_divider_70, 8);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with the single
     * full-pass bit 0x20.
     */
    public long mDirtyFlags = -1L;

    public ActionCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.closeButton.setTag(null);
        this.descriptionText.setTag(null);
        this.mainButton.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment rather than an OR: pending partial bits can be dropped because
            // 0x20 is part of every mask in executeBindings.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
          boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type throws ClassCastException at the cast.
        if (37 == variableId) {
            setModel((DialogButtonHandler) variable);
        }
        else if (50 == variableId) {
            setItem((ShareItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(DialogButtonHandler Model) {
        this.mModel = Model;
        // The handler is not observed and executeBindings never reads it. onViewClicked reads
        // mModel at click time, so a new handler takes effect without any view update.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setItem(ShareItemViewModel Item) {
        // Registering the item in slot 0 routes its property notifications to onFieldChange.
        // Replacing the item stops observation of the old one.
        updateRegistration(0, Item);
        this.mItem = Item;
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
                return onItemFieldChanged(((ShareItemViewModel) object), fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means a change that arrives while views
        // are updating sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        int itemIconResId = 0;
        java.lang.String itemDescription = null;
        ShareItemViewModel item = mItem;

        // Each mask combines 0x20, 0x1 and one property bit. Example: a description change sets
        // only 0x8, so 0x25 and 0x31 miss, 0x29 matches, and only the description text is
        // rewritten. With a null item the values stay null and 0, which clears the texts and
        // passes resource 0 to the image loader.
        if ((dirtyFlags & 0x25L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                if (item != null) {
                    // read item.iconResId
                    itemIconResId = item.getIconResId();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                }
        }
        // Listeners and the button tint depend on nothing in the item, so they are applied only on
        // a full pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.closeButton.setOnClickListener(mCallback4);
            ShimmerAnimator.tintBackground(this.mainButton, null);
            this.mainButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, itemTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ShimmerAnimator.loadCroppedImage(this.imageView, itemIconResId, 46);
        }
    }
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback3;
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // pageModel != null
                boolean pageModelJavaLangObjectNull = false;
                DialogButtonHandler pageModel = mModel;

                pageModelJavaLangObjectNull = (pageModel) != (null);
                // Both click cases do nothing while no handler has been set.
                if (pageModelJavaLangObjectNull) {

                    pageModel.onPositiveClick();
                }
                break;
            }
            case 2: {
                // pageModel != null
                boolean pageModelJavaLangObjectNull = false;
                DialogButtonHandler pageModel = mModel;

                pageModelJavaLangObjectNull = (pageModel) != (null);
                if (pageModelJavaLangObjectNull) {

                    pageModel.onNegativeClick();
                }
                break;
            }
        }
    }
}
