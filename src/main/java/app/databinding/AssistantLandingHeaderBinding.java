/*
 * Shows a card's title, icon and chevron from an AssistantCardBase, and rebinds only what changed.
 * Setters and the two ObservableInt listeners OR bits into mDirtyFlags under the lock and then ask
 * for a rebind. executeBindings takes and clears the flags, then tests each view against its own
 * mask. The icon and chevron observables are registered again in listener slots 0 and 1 on each
 * pass that reads them, so a later set() on either comes back through onFieldChange as bit 0x1 or
 * 0x2. The views and the mViewModel and mEventHandler fields come from SelectableItemBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.assistant.binding.AssistantBindings;
import app.assistant.cards.AssistantCardBase;
import d.u.a.assistant.AssistantUserActionsHandler;

/**
 * Header row of an assistant landing card: the card's icon, its title and a chevron. Dirty bits:
 * 0x1 icon observable, 0x2 chevron observable, 0x4 view model, 0x8 handler, 0x10 full rebind.
 */
public class AssistantLandingHeaderBinding extends SelectableItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public AssistantLandingHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: the container at index 0, the two icons at 1 and 2, and the label
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AssistantLandingHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two listener slots are reserved, one for each ObservableInt the view model exposes.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.container.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any earlier bits. 0x10 alone matches all three
            // masks in executeBindings, so every view is redrawn.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 50 takes the card and id 1 takes the handler. Any other id returns false, so the
        // caller knows the value was not consumed, and a value of the wrong type fails the cast.
        if (50 == variableId) {
            setViewModel((AssistantCardBase) variable);
        } else if (1 == variableId) {
            setEventHandler((AssistantUserActionsHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AssistantCardBase viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setEventHandler(AssistantUserActionsHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized (this) {
            // A handler change sets bit 0x8. None of the view masks in executeBindings include it,
            // so the title and icons stay as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIconRes((ObservableInt) object, fieldId);
            case 1:
                return onChangeChevronRes((ObservableInt) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeIconRes(ObservableInt iconRes, int fieldId) {
        // Field id 0 is what an ObservableInt sends on set(), so a whole-value change marks the
        // icon dirty. Returning true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeChevronRes(ObservableInt chevronRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssistantCardBase viewModel = this.mViewModel;
        String title = null;
        ObservableInt iconRes = null;
        int iconResId = 0;
        ObservableInt chevronRes = null;
        int chevronResId = 0;

        // 0x14 means the view model was replaced or a full rebind is due. The title is not
        // observable, so a change inside the card reaches the label only this way.
        if ((dirtyFlags & 0x14L) != 0) {
            if (viewModel != null) {
                title = viewModel.getTitle();
            }
        }
        // 0x15 adds the icon observable bit. For example, an icon set() gives flags 0x1, which
        // passes here but fails 0x14, so the left icon is redrawn and the label is left alone.
        if ((dirtyFlags & 0x15L) != 0) {
            if (viewModel != null) {
                iconRes = viewModel.iconRes;
            }
            // Registering even when iconRes is null moves slot 0 to the new card's observable and
            // drops the listener on the old one. A replaced card therefore can no longer dirty
            // this row.
            updateRegistration(0, iconRes);
            if (iconRes != null) {
                // With no card or no observable, the id stays 0 and is handed to
                // setImageResourceId as it is.
                iconResId = iconRes.get();
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            if (viewModel != null) {
                chevronRes = viewModel.chevronRes;
            }
            updateRegistration(1, chevronRes);
            if (chevronRes != null) {
                chevronResId = chevronRes.get();
            }
        }
        // Views are written only after all values are read, each under the same mask that read its
        // value.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.label, title);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            AssistantBindings.setImageResourceId(this.leftIcon, iconResId);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            AssistantBindings.setImageResourceId(this.rightIcon, chevronResId);
        }
    }
}
