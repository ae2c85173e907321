/*
 * Binds one view model to the sheet in a single pass. The constructor maps eleven views from the
 * root, clears their tags and calls invalidateAll, and each later setViewModel marks bit 0x1 and
 * asks for a rebind. executeBindings pushes visibility, checked state and listeners onto the views
 * only when a bit is set and a model is present. Nothing inside the model is observed (there are
 * no local fields, and onFieldChange always returns false), so a change to one of its
 * ObservableBooleans shows only after the next setViewModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.submitcontent.model.SubmitPreferencesViewModel;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binding for the submit preferences sheet: the comments, sharing and translation switches with
 * their labels, each row shown when the view model offers it and each switch written back into its
 * toggle; the archive, save-draft and save rows call the view model. Bits: 0x1 view model, 0x2
 * full rebind.
 */
public class SubmitPreferencesBottomSheetBinding extends SettingsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public SubmitPreferencesBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the eleven views under root from the layout's binding tags, since
        // there are no includes and no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SubmitPreferencesBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Switch) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Switch) bindings[10]
            );
        this.root.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.firstSwitch.setTag(null);
        this.divider.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.secondSwitch.setTag(null);
        this.fourthLabel.setTag(null);
        this.thirdSwitch.setTag(null);
        // The views' tags are cleared once they are mapped, setRootTag lets the root carry this
        // binding, and invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because the full-rebind bit covers everything and
                // any pending 0x1 can be dropped.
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
        // Variable id 50 is the only one this layout takes; any other id returns false so the
        // caller knows nothing was set.
        if (50 == variableId) {
            setViewModel((SubmitPreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SubmitPreferencesViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a setter running during the bind
            // marks a fresh pass instead of being lost.
            mDirtyFlags = 0;
        }
        SubmitPreferencesViewModel viewModel = this.viewModel;
        // Mask 0x3 accepts either bit: after the constructor the flags are 0x2, and 0x2 & 0x3 is
        // non-zero. With a null model nothing is touched and the views keep what they showed.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            bindSwitch(subtitle, firstSwitch, viewModel.getCommentingVisible(), viewModel.getAllowCommentsField());
            bindSwitch(thirdLabel, secondSwitch, viewModel.getSharingVisible(), viewModel.getAllowSharingField());
            bindSwitch(fourthLabel, thirdSwitch, viewModel.getTranslationVisible(), viewModel.getAllowTranslationField());
            title.setVisibility(viewModel.isArchivable() ? View.VISIBLE : View.GONE);
            // The lambdas capture the local model, so clicks reach the model bound in this pass.
            title.setOnClickListener(v -> viewModel.onArchiveClicked());
            firstLabel.setOnClickListener(v -> viewModel.onDraftClicked());
            secondLabel.setOnClickListener(v -> viewModel.onSaveClicked());
        }
    }

    /**
     * Label and switch share one visibility, so a hidden option takes no space. The listener
     * writes each user toggle back into the checked field.
     */
    private static void bindSwitch(TextView label, Switch toggle, ObservableBoolean visible, ObservableBoolean checked) {
        int visibility = visible.get() ? View.VISIBLE : View.GONE;
        label.setVisibility(visibility);
        toggle.setVisibility(visibility);
        toggle.setChecked(checked.get());
        toggle.setOnCheckedChangeListener((button, isChecked) -> checked.set(isChecked));
    }
}
