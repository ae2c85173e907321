/*
 * Binds an assistant message and a callbacks object to a single LinearLayout row by passing both
 * to AssistantBindings.bindRecentSearches. Setters and field-change callbacks record what changed
 * as bits in dirtyFlags under the object's lock and request a rebind. executeBindings later copies
 * and clears those bits and makes the call if any bit is set. The message is observed through
 * registration slot 0, so its own property changes come back in through onFieldChange.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardItemBindingImpl extends SimpleListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public CardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for one view; with no includes and no id map, slot 0 is the
        // root LinearLayout itself, which the next constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag of the mapped view; the root then gets its own tag from setRootTag.
        this.listLayout.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, so the first pass makes the bind call even before either
        // variable is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with bit 0x4,
                // which the 0x7 mask in executeBindings still catches.
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 50 and 157 return false, so the caller can tell that this layout does not
        // hold that variable.
        if (50 == variableId) {
            setItem((assistant.model.AssistantMessage) variable);
        }
        else if (157 == variableId) {
            setState((app.assistant.search.CommandCallbacks) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable assistant.model.AssistantMessage Item) {
        // Registers the message as observed source 0; onFieldChange relies on that slot number to
        // route later change callbacks to onChangeItem.
        updateRegistration(0, Item);
        this.viewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setState(@Nullable app.assistant.search.CommandCallbacks State) {
        // Unlike setItem, this object is not registered, so bit 0x2 is set only by calling this
        // setter again.
        this.listModel = State;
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
                return onChangeItem((assistant.model.AssistantMessage) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(assistant.model.AssistantMessage Item, int fieldId) {
        // Only field id 0 marks the message dirty; any other id returns false and leaves the flags
        // untouched.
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
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during binding sets fresh
        // bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        assistant.model.AssistantMessage item = viewModel;
        app.assistant.search.CommandCallbacks state = listModel;
        // 0x7 covers all three bits, so a change to either variable or a full invalidation
        // triggers the call; for example, after setState alone the flags are 0x2, and 0x2 & 0x7 is
        // non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
                app.assistant.binding.AssistantBindings.bindRecentSearches(this.listLayout, item, state);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
