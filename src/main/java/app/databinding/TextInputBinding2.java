/*
 * Binds a FormField onto a text input row: an edit text inside a TextInputLayout with helper text,
 * placeholder and hint. setInputField registers the field as observable local field 0, marks bit
 * 0x1 and requests a rebind. A later change notification from the field marks the same bit through
 * onChangeViewModel. executeBindings reads all of the field's values in one pass and pushes them
 * to the two views whenever that bit or the full-rebind bit 0x4 is set. The OrgChartCallbacks
 * object is only stored and takes no part in binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.userprofile.di.OrgChartCallbacks;
import app.profile.model.FormField;
import com.weldatra.hhe.android.googleplay.R;

public class TextInputBinding2 extends EditProfileTextInputFieldBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {

        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 3 has no binding expression; listing its id lets mapBindings find the end icon for
        // the superclass.
        sViewsWithIds.put(R.id.input_end_icon, 3);
    }

    public final android.widget.RelativeLayout rootLayout;

    /**
     * Bits: 0x1 field set or changed, 0x4 full rebind. The value stays -1 until the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1;

    public TextInputBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public TextInputBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observable local fields, here the FormField.
        super(bindingComponent, view, 1
                , (com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        );
        this.editText.setTag(null);
        this.inputLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.profile.model.FormField) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes variable id 1 to setFormViewModel and id 50 to setInputField; other ids return
        // false.
        if (1 == variableId) {
            setFormViewModel((OrgChartCallbacks) variable);
        }
        else if (50 == variableId) {
            setInputField((app.profile.model.FormField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormViewModel(OrgChartCallbacks FormViewModel) {
        this.mFormViewModel = FormViewModel;
    }
    @Override
    public void setInputField(app.profile.model.FormField InputField) {
        // Moves the observation to the new FormField, so only the current field's notifications
        // mark this binding dirty.
        updateRegistration(0, InputField);
        this.mInputField = InputField;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public final boolean onChangeViewModel(FormField ViewModel, int fieldId) {
        // Tracks only the whole-object change id 0; any property-specific id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // field name
        app.profile.model.FormField inputField = mInputField;
        boolean editTextEnabled = false;
        java.lang.Boolean inputFieldReadOnly = null;
        java.lang.String inputFieldValue = null;
        java.lang.String inputFieldHelperText;
        java.lang.String inputFieldLabel;
        java.lang.String inputFieldPlaceholder;
        boolean inputFieldDescriptionIsNotEmpty;

        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
                java.lang.String inputFieldDescription;
                if (inputField != null) {
                    inputFieldReadOnly = inputField.getDisabled();
                    inputFieldHelperText = inputField.getDecodedHelpText();
                    inputFieldLabel = inputField.getLabel();
                    inputFieldValue = inputField.getValue();
                    inputFieldPlaceholder = inputField.getPlaceholder();
                    inputFieldDescription = inputField.getHelpText();
                }
                else {
                    inputFieldHelperText = null;
                    inputFieldLabel = null;
                    inputFieldValue = null;
                    inputFieldPlaceholder = null;
                    inputFieldDescription = null;
                }

                // safeUnbox turns a null getDisabled() into false, so a field with no disabled
                // flag stays editable. For example, getDisabled() = true gives readOnly true and
                // editTextEnabled false.
                boolean readOnly = ViewDataBinding.safeUnbox(inputFieldReadOnly);
                // Helper text is switched on only when the raw help text is non-empty, while the
                // text shown is the one from getDecodedHelpText.
                inputFieldDescriptionIsNotEmpty = org.apache.commons.lang3.StringUtils.isNotEmpty(inputFieldDescription);
                editTextEnabled = ViewDataBinding.safeUnbox(!readOnly);
        }
        else {
                inputFieldHelperText = null;
                inputFieldLabel = null;
                inputFieldPlaceholder = null;
                inputFieldDescriptionIsNotEmpty = false;
        }

        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
                // The value goes into the edit text and the label becomes the TextInputLayout
                // hint; with a null field, each of these setters receives null.
                TextViewBindingAdapter.setText(this.editText, inputFieldValue);
                this.editText.setEnabled(editTextEnabled);
                this.inputLayout.setHelperText(inputFieldHelperText);
                this.inputLayout.setHelperTextEnabled(inputFieldDescriptionIsNotEmpty);
                this.inputLayout.setPlaceholderText(inputFieldPlaceholder);
                this.inputLayout.setHint(inputFieldLabel);
        }
    }

}
