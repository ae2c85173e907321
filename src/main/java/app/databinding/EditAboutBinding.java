/*
 * Binds a FormField onto an edit screen made of an included toolbar, an input field and a
 * ConstraintLayout root. Setting the field model registers it for change notification.
 * executeBindings then writes the model's decoded placeholder as the input hint and its decoded
 * value as the input text. The 100-character limit is applied only on a full refresh. The toolbar
 * binding is invalidated, polled and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.profile.model.FormField;
import app.programs.ViewBindings;
import app.textbinding.HintBindings;
import com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill;
import com.weldatra.hhe.android.googleplay.R;

public class EditAboutBinding extends AutofillInputBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five views are mapped. Index 0 includes the toolbar layout, whose binding is in slot 2,
        // and indexes 3 and 4 are views found by id only.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_about_toolbarLine, 3);
        sViewsWithIds.put(R.id.edit_text_input_counter, 4);
    }
    // pending rebind bits
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public EditAboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public EditAboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The count 2 reserves slot 0 for the toolbar and slot 1 for the view model, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (ToolbarBinding) bindings[2]
            , (View) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (TextInputEditTextNoAutofill) bindings[1]
            );
        // Links the toolbar as a child binding so it follows this binding's lifecycle.
        setContainedBinding(this.toolbar);
        this.input.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It falls inside mask 0x6 and is also tested on its
                // own for the length limit.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so its bindings rebuild on the same pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable 50 is accepted. It is passed to setViewModel, and any other id returns
        // false.
        if (50 == variableId) {
            setViewModel((FormField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((FormField) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Bit 0x1 is tested by no mask in executeBindings. The toolbar refreshes through
        // executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(FormField ViewModel, int fieldId) {
        // A whole-object change sets 0x2, the same bit as setViewModel, so the hint and text are
        // read again. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }



    @Override
    public void setViewModel(@Nullable FormField ViewModel) {
        // updateRegistration moves the observer in slot 1 to the new model, so its notifications
        // reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so updates made during the pass trigger
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AutofillInputDecodedPlaceholder = null;
        java.lang.String AutofillInputViewModelDecodedValue = null;
        FormField ViewModel = mViewModel;
        // 0x6 selects the model bit or the full-refresh bit. A null model leaves both strings
        // null, so the hint and text are set from null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.decodedValue
                    AutofillInputViewModelDecodedValue = ViewModel.getDecodedValue();
                    // read viewModel.decodedPlaceholder
                    AutofillInputDecodedPlaceholder = ViewModel.getDecodedPlaceholder();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            HintBindings.bindHint(this.input, AutofillInputDecodedPlaceholder);
            ViewBindings.setTruncatedText(this.input, 3, AutofillInputViewModelDecodedValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The limit is constant, so it is applied only on a full refresh and not on every
            // model change.
            TextViewBindingAdapter.setMaxLength(this.input, 100);
        }
        // Runs the toolbar's own pending bindings after this layout's views are updated.
        executeBindingsOn(toolbar);
    }
}
