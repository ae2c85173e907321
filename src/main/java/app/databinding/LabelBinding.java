/*
 * Shows a FormField's label in one text view and hands the field to
 * ProfileCardViewModel.bindFieldText to fill a text field. setViewModel registers the FormField as
 * observed slot 0, and its change notifications come back through onFieldChange into
 * onChangeViewModel, which marks bit 0x1. executeBindings acts on that bit or on the full-refresh
 * bit 0x4. The listener variable is only stored and never triggers a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.profile.cards.view.ProfileCardViewModel;
import app.profile.model.FormField;
import app.userprofile.di.OrgChartCallbacks;

public class LabelBinding extends TextInputFieldBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView labelText;

    public LabelBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the root layout, 1 the text field handed to the parent, 2 the label text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observed slot that setViewModel registers with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (AppCompatTextView) bindings[2];
        this.labelText.setTag(null);
        this.textField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, which the 0x5 mask in executeBindings matches.
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setListener((OrgChartCallbacks) variable);
        }
        else if (50 == variableId) {
            setViewModel((FormField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the FormField registered in setViewModel; no other slot is registered.
            case 0 :
                return onChangeViewModel((FormField) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormField viewModel = this.viewModel;
        String viewModelGetLabel = null;

        // 0x5 is view model 0x1 or full refresh 0x4; with a null view model the label is set to
        // null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    viewModelGetLabel = viewModel.getLabel();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelGetLabel);
            // The whole FormField, which may be null, goes to bindFieldText rather than a value
            // taken from it.
            ProfileCardViewModel.bindFieldText(this.textField, viewModel);
        }
        }

    @Override
    public void setViewModel(FormField ViewModel) {
        // Moves observation of slot 0 from the previous FormField to the new one; passing null
        // leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Stored without a dirty bit or rebind, since no binding reads this value.
     */
    public void setListener(OrgChartCallbacks Listener) {
        this.model = Listener;
    }
    public final boolean onChangeViewModel(FormField ViewModel, int fieldId) {
        // Field id 0 is the all-properties notification; any other id returns false and leaves the
        // views as they are.
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
}
