/*
 * Binds an assistant message and a count onto a layout that includes a second binding, held in
 * progressBar, and a DotProgressView. Setters and observed-field callbacks only OR bits into
 * mDirtyFlags and request a rebind. Later, executeBindings takes a snapshot of those bits, clears
 * them under the instance lock, and applies only the values whose bits are set. The message's
 * expanded field sets the included binding's model and its root visibility, and the count sets its
 * index. Each pass ends by executing the included binding's own pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import assistant.model.AssistantMessage;

import com.weldatra.advodroid.assistant.DotProgressView;
import com.weldatra.hhe.android.googleplay.R;

public class AssistantDotProgressBinding extends DotProgressBinding  {

    /**
     * Layout index 0 includes one layout, whose binding lands in slot 1 of the three-slot array
     * that mapBindings fills.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the dot_progress view id to binding slot 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Pending-change bits are 1 for the included binding, 2 for the item, 4 for the count and 8
     * for a full refresh. The field starts as all ones, and the constructor's invalidateAll resets
     * it to 8.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"view_assistant_avatar"}, new int[]{1}, new int[]{R.layout.view_assistant_avatar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dot_progress, 2);
    }

    public AssistantDotProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public AssistantDotProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (AssistantAvatarBinding) bindings[1]
                , (DotProgressView) bindings[2]
        );
        // Makes this binding the parent of the included binding, so the two are linked before the
        // first pass.
        this.setContainedBinding(this.progressBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Forces a first full pass, so every view is bound once before any variable is set.
        this.invalidateAll();
    }

    // Marks every binding dirty, including the included avatar layout, and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        // The included binding is invalidated too, so it also rebinds fully when executed at the
        // end of the next pass.
        this.progressBar.invalidateAll();
        this.requestRebind();
    }

    // True while this binding or the included avatar layout still has dirty flags.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding counts even when this binding's own bits are all
        // clear.
        if (this.progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Any id other than the two handled returns false, telling the caller the variable does
        // not belong to this layout. A value of the wrong type throws ClassCastException at the
        // cast.
        if (13 == variableId) {
            this.setCount((Integer) value);
        } else if (50 == variableId) {
            this.setItem((AssistantMessage) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 goes to the avatar handler, and local field 1 goes to the item
                // handler registered by setItem.
                return this.onChangeAvatar((app.databinding.AssistantAvatarBinding) object, fieldId);
            case 1:
                return this.onChangeModel((AssistantMessage) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeAvatar(app.databinding.AssistantAvatarBinding Avatar, int fieldId) {
        // Only field id 0 sets a dirty bit; any other field id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModel(AssistantMessage Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setItem(@Nullable AssistantMessage Item) {
        // Observes the new item under local field 1, replacing whatever was registered there, so
        // its notifications reach onChangeModel.
        this.updateRegistration(1, Item);
        this.tagViewModel = Item;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    // Pushes the dirty values into the included avatar layout.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing it under the lock means a change arriving mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer Count = this.count;
        AssistantMessage viewModel = this.tagViewModel;
        boolean expanded;
        int visibility = 0;
        // Mask 10 is the item bit 2 or the full-refresh bit 8; a null item counts as not expanded.
        if ((dirtyFlags & 10L) != 0L) {
            if (viewModel != null) {
                expanded = viewModel.expanded;
            } else {
                expanded = false;
            }
            if ((dirtyFlags & 10L) != 0L) {
                if (expanded) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // Expanded gives 0 (View.VISIBLE), otherwise 4 (View.INVISIBLE). For example,
            // setItem(null) sets bits to 2, so expanded is false and the included root gets
            // visibility 4.
            visibility = expanded ? 0 : 4;
        }
        if ((dirtyFlags & 10L) != 0) {
            this.progressBar.setOptionModel(viewModel);
            this.progressBar.getRoot().setVisibility(visibility);
        }
        // Mask 12 is the count bit 4 or bit 8, so a count-only change leaves the model and
        // visibility untouched.
        if ((dirtyFlags & 12L) != 0) {
            this.progressBar.setIndex(Count);
        }
        // Runs after the values above are pushed, so the included binding applies them in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.progressBar);
    }
}
