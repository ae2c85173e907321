/*
 * Binds the channel-selection layout's views into the parent binding's fields and holds a view
 * model, but never writes that model into any view. The constructor fills nine view slots, with
 * the root coordinator in slot 0 and the ids from the static table in slots 1 to 8, then calls
 * invalidateAll. That call marks the one pending bit and requests a rebind, and executeBindings
 * only clears the flags. setViewModel stores the model without setting a dirty bit, so replacing
 * it does not schedule a rebind.
 */
package app.databinding;

import android.view.View;

import com.weldatra.hhe.android.googleplay.R;

public class ChannelSelectionBinding2 extends ChannelSelectionBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings fills; slot 0 belongs to the
     * root coordinator, so numbering starts at 1.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.appBarView, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.done_button, 5);
        sViewsWithIds.put(R.id.search_view, 6);
        sViewsWithIds.put(R.id.divider_view, 7);
        sViewsWithIds.put(R.id.channels_list, 8);
    }

    public ChannelSelectionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 plus the eight ids in sViewsWithIds; sIncludes is null because no
        // other layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ChannelSelectionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable objects are registered, so nothing reaches
        // onFieldChange.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The coordinator's layout tag is cleared before setRootTag attaches this binding to the
        // root view.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this class uses; it just keeps the binding pending
                // until executeBindings clears it.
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
        // Only variable id 197 is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (197 == variableId) {
            setViewModel((com.weldatra.advodroid.submitcontent.channelselection.ChannelSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.weldatra.advodroid.submitcontent.channelselection.ChannelSelectionViewModel ViewModel) {
        // No dirty bit and no rebind here, because executeBindings does not read the model.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to push into views; zeroing the flags makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
