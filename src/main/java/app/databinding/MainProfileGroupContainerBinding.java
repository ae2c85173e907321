/*
 * Shows a profile group's label and icon by pushing FieldGroup values into the inherited views.
 * setVariable or setViewModel stores the group, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets 0x2 instead. executeBindings takes and clears the bits under the lock, then
 * writes the label and icon whenever either bit was set. hasPendingBindings reports whether any
 * bit is still waiting.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.profile.model.FieldGroup;
import app.programs.ViewBindings;

/**
 * Binding for main_profile_group_container, a read-only profile group: the group's decoded label
 * and icon above a footer that the caller fills with the field views. Dirty bits: 0x1 group
 * replaced, 0x2 full rebind.
 */
public class MainProfileGroupContainerBinding extends ProfileGroupBinding {

    /**
     * Both are null: the layout has no included layouts and no views mapped by id only, so
     * mapBindings finds all seven views by their binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    // all bits set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public MainProfileGroupContainerBinding(DataBindingComponent bindingComponent, View root) {
        // The array has seven slots, indexes 0 to 6, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public MainProfileGroupContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The group is a plain object, so nothing is observed.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (TextView) bindings[4],
                (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[5],
                (LinearLayout) bindings[6]);
        // Slot 0 is the root LinearLayout; the other six slots go to the parent's fields.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag drops the binding marker that mapBindings matched on.
        this.mboundView0.setTag(null);
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.itemContainer.setTag(null);
        this.nameText.setTag(null);
        this.icon.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first bind.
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
            // Assigned, not ORed: 0x2 alone already matches the only mask in executeBindings, so
            // earlier bits would add nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (50 == variableId) {
            setViewModel((FieldGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FieldGroup viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (the count is 0), so no observed change can arrive here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setViewModel call made during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FieldGroup viewModel = this.viewModel;
        String label = null;
        String iconUrl = null;
        // 0x3 covers both bits. For example, setViewModel after the first bind leaves 0x1, and 0x1
        // & 0x3 is 1, so both views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null group clears the label and the icon.
            if (viewModel != null) {
                label = viewModel.getDecodedLabel();
                iconUrl = viewModel.getIconUrl();
            }
            TextViewBindingAdapter.setText(this.nameText, label);
            ViewBindings.loadImage(this.icon, iconUrl);
        }
    }
}
