/*
 * Binds a PillViewModel to a pill layout made of a button, its container and a spacer. setItem
 * registers the model as observed field 0 and sets dirty bit 0x1, and onChangeModelFlags turns the
 * model's property notices 0, 109, 27 and 63 into bits 0x1, 0x2, 0x4 and 0x8. executeBindings then
 * consumes the collected bits, so only views whose inputs changed are refreshed. Button clicks
 * come back through onViewClicked, which hands them to the item bound at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoginPillBindingImpl extends LoginPillBinding implements app.ui.listeners.ClickListener.ClickCallback {

    /**
     * Both tables are null because the layout has no included layouts and no views bound only by
     * id, so mapBindings collects just the tagged views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final android.view.View.OnClickListener mCallback1;

    public LoginPillBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: index 0 is a LinearLayout, 1 an AutoDecodeButton
        // and 2 a plain View, as cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LoginPillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for exactly one observed object: the item, at local
        // id 0.
        super(bindingComponent, root, 1
            , (com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (View) bindings[2]
            );
        this.button.setTag(null);
        this.container.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        // The listener is built with source id 1, and onViewClicked does not branch on that id.
        mCallback1 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. Every mask in executeBindings (0x13, 0x15, 0x19,
                // 0x10) includes it, so setting it alone refreshes all views; for example, 0x10 &
                // 0x15 = 0x10 updates the button text.
                mDirtyFlags = 0x10L;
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelFlags((app.login.binding.PillViewModel) variable, fieldId);
        }
        return false;
    }
    /**
     * Returns true for the property ids this layout reads, which makes the framework schedule a
     * rebind; id 0 means the whole object changed. Any other id, such as 42, returns false and
     * leaves the dirty bits unchanged.
     */
    public final boolean onChangeModelFlags(app.login.binding.PillViewModel ModelFlags, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setItem((app.login.binding.PillViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(app.login.binding.PillViewModel Item) {
        // updateRegistration moves the field-0 observer from the old item to this one, so notices
        // from the previous item stop reaching onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock the setters use. A change that
        // arrives during this pass therefore sets fresh bits for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemBgSpacerVisibility = 0;
        java.lang.String itemButtonText = null;
        boolean itemIsSelected = false;
        app.login.binding.PillViewModel item = this.item;
        boolean itemIsActive = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The active flag is read on item replacement (0x1), on property 109 (0x2) or on a
            // full rebind (0x10); with a null item it stays false.
            if ((dirtyFlags & 0x13L) != 0) {
                        if (item != null) {
                            // read item.isActive()
                            itemIsActive = item.isActive();
                        }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                        if (item != null) {
                            // read item.getButtonText()
                            itemButtonText = item.getButtonText();
                        }
            }
            // Selection follows 0x1, property 63 (0x8) or 0x10. A selected item makes the spacer
            // INVISIBLE, hiding it while keeping its space; an unselected or null item leaves it
            // VISIBLE.
            if ((dirtyFlags & 0x19L) != 0) {
                        if (item != null) {
                            // read item.isSelected()
                            itemIsSelected = item.isSelected();
                        }
                if((dirtyFlags & 0x19L) != 0) {
                    if(itemIsSelected) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                        // read item.isSelected() ? View.INVISIBLE : View.VISIBLE
                        itemBgSpacerVisibility = (itemIsSelected) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.button, itemButtonText);
        }
        // The listener never depends on the item, so it is installed only when the full-rebind bit
        // is set.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            app.login.binding.PillViewModel.applyPillStyle(this.button, itemIsActive, this.spacer);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.spacer.setVisibility(itemBgSpacerVisibility);
        }
    }

    @Override // app.ui.listeners.ClickListener.ClickCallback
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // item
        app.login.binding.PillViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // The item is read at click time, so a click after setItem(null) does nothing; otherwise
        // the item is passed to its own onPillClick.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.onPillClick(item);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
