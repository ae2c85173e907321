/*
 * Shows the value of a FormField in a single title TextView. setItem registers the field in
 * observable slot 0 and sets bit 0x1, and the field's whole-object notifications also set 0x1;
 * invalidateAll sets 0x4. executeBindings refreshes the text when either bit is set. The handler
 * variable is only stored: it sets no bit and requests no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.profile.model.FormField;
import app.userprofile.di.OrgChartCallbacks;

public class SimpleTextBinding2 extends TitleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // all bits set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public SimpleTextBinding2(DataBindingComponent bindingComponent, View root) {
        // A 1-slot array: the root TextView is slot 0 and is also the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SimpleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by setItem for the FormField.
        super(bindingComponent, root, 1, (TextView) bindings[0]);
        this.title.setTag(null);
        setRootTag(root);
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
            // 0x4 alone is enough, since the only check in executeBindings uses mask 0x5.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onItemFieldChanged((FormField) object, fieldId);
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 1 goes to setHandler and 50 to setItem; any other id returns false.
            if (1 == variableId) {
                setHandler((OrgChartCallbacks) variable);
            }
            else if (50 == variableId) {
                setItem((FormField) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    public final boolean onItemFieldChanged(FormField Item, int fieldId) {
        // Only the whole-object id 0 sets 0x1; property-level notifications are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setHandler(OrgChartCallbacks Handler) {
        // No dirty bit and no rebind, so changing the handler leaves the views untouched.
        this.mCallbacks = Handler;
    }
    public void setItem(FormField Item) {
        // Moves the slot-0 listener to the new field, so its notifications reach
        // onItemFieldChanged.
        updateRegistration(0, Item);
        this.mField = Item;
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
            // The snapshot is taken and cleared under the lock, so a bit set during binding is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemValue = null;
        FormField item = this.mField;

        // Covers a new or changed item (0x1) and an invalidation (0x4). With a null item the title
        // receives null text.
        if ((dirtyFlags & 0x5L) != 0) {


                    if (item != null) {
                        // read item.value
                        itemValue = item.getValue();
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemValue);
        }
    }
}
