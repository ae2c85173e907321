/*
 * Binds one GroupCardItem and an ActionListener into a single LinearLayout by passing the item's
 * field group and the listener to OrgChartViewModel.bindItem. Dirty bits record what changed: 0x1
 * the item, 0x2 the presenter and 0x4 a full refresh from invalidateAll. executeBindings snapshots
 * and clears these bits, and because its only mask, 0x7, covers all three, any change rebinds the
 * whole container.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.ActionListener;
import app.userprofile.avatar.OrgChartViewModel;
import app.profile.cards.GroupCardItem;
import app.profile.model.FieldGroup;

public class SubmissionActionBinding extends SimpleContainerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, and then the constructor's invalidateAll sets it to 0x4.
     */
    public long dirtyFlags = -1L;

    public SubmissionActionBinding(DataBindingComponent bindingComponent, View root) {
        // The layout maps a single view, the root container at index 0, with no includes and no
        // id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }


    public SubmissionActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
        );

        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((GroupCardItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (id 0) triggers a rebind; any other property id returns false and
     * leaves the container as it is.
     */
    public final boolean onChangeItem(GroupCardItem GroupCardItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(GroupCardItem viewModel) {
        // Slot 0 moves to the new item so that its change events reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (50 == variableId) {
            setViewModel((GroupCardItem) value);
        }
        else if (136 == variableId) {
            setPresenter((ActionListener) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The presenter is not observed, so setting it marks 0x2 and requests the rebind directly.
     */
    public void setPresenter(ActionListener presenter) {
        this.presenter = presenter;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(136);
            super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GroupCardItem viewModel = this.viewModel;
        ActionListener presenter = this.presenter;
        // dirty field binding parameters
        FieldGroup viewModelGroup = null;
        // With a null item, the group stays null and bindItem still runs with that null.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.group
                viewModelGroup = viewModel.getGroup();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            OrgChartViewModel.bindItem(this.container, viewModelGroup, presenter);
        }
    }
}
