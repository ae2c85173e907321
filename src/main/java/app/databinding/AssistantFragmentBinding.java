/*
 * Binds an assistant screen layout to two inputs, an observable list of button models and a
 * callbacks object, and keeps the chip group and divider in step with them. Setters and
 * list-change notifications set bits in dirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose bits are set. Bit
 * 0x1 marks the list, 0x2 the callbacks and 0x4 a full refresh from invalidateAll, so the first
 * pass after construction updates every bound view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import app.assistant.search.CommandCallbacks;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.hhe.android.googleplay.R;

public class AssistantFragmentBinding extends AssistantFragmentBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot of the bindings array where mapBindings stores that view. The
     * constructor reads slots 3 to 9 by these numbers, so a slot changed here must match the casts
     * below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_search, 4);
        sViewsWithIds.put(R.id.multi_state, 5);
        sViewsWithIds.put(R.id.widgets_container, 6);
        sViewsWithIds.put(R.id.assistant_list, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.assistant_search, 9);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before invalidateAll
     * narrows the flags to 0x4.
     */
    public long dirtyFlags = -1;

    public AssistantFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, one slot for each index 0 to 9 that the next
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public AssistantFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the count of local field ids, matching the single observed list
        // that setItems registers under id 0.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.weldatra.advodroid.assistant.AssistantSearchView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.chip.ChipGroup) bindings[2]
                , (android.view.View) bindings[8]
                , (android.widget.HorizontalScrollView) bindings[1]
                , (com.weldatra.advodroid.customviews.SCMultiStateView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
        );
        this.container.setTag(null);
        this.chipGroup.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Queues a first pass with bit 0x4, so the chips and divider are bound even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: it replaces any pending bits with 0x4, which both masks in
            // executeBindings (0x7 and 0x5) include.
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
        // 31 and 157 are the ids that setItems and setCallbacks also pass to
        // notifyPropertyChanged. Any other id returns false, telling the caller this binding has
        // no such variable.
        if (31 == variableId) {
            setItems((ObservableArrayList<ApiButtonModel>) variable);
        }
        else if (157 == variableId) {
            setCallbacks((CommandCallbacks) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItems(ObservableArrayList<ApiButtonModel> Items) {
        // Observes the new list under local field id 0, so later changes to its contents reach
        // onFieldChange case 0 and mark bit 0x1 again.
        updateRegistration(0, Items);
        this.items = Items;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setCallbacks(CommandCallbacks Callbacks) {
        this.callbacks = Callbacks;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsFieldChange((ObservableArrayList<ApiButtonModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onItemsFieldChange(ObservableArrayList<ApiButtonModel> Items, int fieldId) {
        // Only fieldId 0 marks the list dirty and returns true. Any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags inside the lock means a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            boolean flag = false;
            boolean dividerVisible = false;
        java.util.ArrayList<com.weldatra.advodroid.api.model.ApiButtonModel> items = this.items;

        CommandCallbacks callbacks = this.callbacks;


        if ((dirtyFlags & 0x7L) != 0) {

                // A null list leaves flag false, so the divider counts as visible; an empty list
                // hides it. Example: a list of 3 entries gives flag false and dividerVisible true.
                if (items != null) {
                    // read items.isEmpty()
                    flag = items.isEmpty();
                }
            // read !items.isEmpty()
            dividerVisible = !flag;
        }
        // bindChips runs for any of the three bits, including a callbacks-only change (0x2),
        // because the chips need both the list and the callbacks.
        if ((dirtyFlags & 0x7L) != 0) {

            app.assistant.binding.AssistantBindings.bindChips(this.chipGroup, items, callbacks);
        }
        // Mask 0x5 skips the divider when only the callbacks changed (dirtyFlags 0x2), since its
        // visibility depends on the list alone.
        if ((dirtyFlags & 0x5L) != 0) {

            app.programs.ViewBindings.setVisibleFlag(this.divider, dividerVisible);
        }
    }
}
