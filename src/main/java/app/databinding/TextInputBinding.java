/*
 * Binds a form text field: an edit box and its TextInputLayout take enabled state, display text,
 * helper text, placeholder and hint from a FormField. setProfileItem registers the field, sets a
 * dirty bit and requests a rebind, and whole-object changes of the field return through
 * onChangeItem. executeBindings copies and clears the bits and, when the field or a full
 * invalidation is dirty, rereads every value and applies them together. The text-area callbacks
 * are only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.model.FormField;
import app.programs.ViewBindings;
import app.userprofile.di.OrgChartCallbacks;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill;
import com.weldatra.hhe.android.googleplay.R;

public class TextInputBinding extends EditProfileTextAreaBinding {

    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The end icon is mapped by id to slot 3; slots 0–2 hold the root, the layout and the edit
        // box.
        VIEWS_WITH_IDS.put(R.id.input_end_icon, 3);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Bits: 1 form field replaced or wholly changed, 4 full invalidation; bit 2 is never set in
     * this class.
     */
    public long dirtyFlags;

    public TextInputBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES,
                VIEWS_WITH_IDS));
    }

    public TextInputBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 1, (TextInputEditTextNoAutofill) bindings[2],
                (AppCompatImageView) bindings[3], (TextInputLayout) bindings[1]);
        this.dirtyFlags = -1;
        this.inputEdit.setTag(null);
        this.inputLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        synchronized (this) {
            // 4 is in the only mask executeBindings tests, so it forces a full rebind.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((FormField) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String formFieldDecodedHelpText = null;
        String formFieldDecodedLabel = null;
        Boolean formFieldDisabled = null;
        String formFieldResolveDisplayText = null;
        String formFieldDecodedPlaceholder = null;

        String formFieldHelpText = null;
        boolean formFieldHelpTextHelperTextEnabledJavaLangObjectNull = false;
        boolean jAVALANGObjectNullFormFieldDisabledBooleanFalseBooleanFalse = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FormField item = this.profileItem;

        // 0x5 covers field replacement or full invalidation; with a null item every string stays
        // null and disabled stays null.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                // read item.disabled
                formFieldDisabled = item.getDisabled();
                // read item.decodedHelpText
                formFieldDecodedHelpText = item.getDecodedHelpText();
                // read item.label
                formFieldDecodedLabel = item.getLabel();
                // read item.resolveDisplayText()
                formFieldResolveDisplayText = item.resolveDisplayText();
                // read item.decodedPlaceholder
                formFieldDecodedPlaceholder = item.getDecodedPlaceholder();

                // read item.helpText

                formFieldHelpText = item.getHelpText();
            }

            // read !item.disabled
            jAVALANGObjectNullFormFieldDisabledBooleanFalseBooleanFalse = !safeUnbox(formFieldDisabled);

            // safeUnbox treats a null Boolean as false, so a field with no disabled value leaves
            // the edit enabled; helper text is enabled only when the raw helpText is non-empty,
            // null and "" both giving false, though the decoded help text is what gets shown.
            formFieldHelpTextHelperTextEnabledJavaLangObjectNull = org.apache.commons.lang3.StringUtils.isNotEmpty(formFieldHelpText);
            jAVALANGObjectNullFormFieldDisabledBooleanFalseBooleanFalse =
                    safeUnbox(jAVALANGObjectNullFormFieldDisabledBooleanFalseBooleanFalse);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.inputEdit.setEnabled(jAVALANGObjectNullFormFieldDisabledBooleanFalseBooleanFalse);
            // The display text from resolveDisplayText is applied through
            // ViewBindings.setTruncatedText with 2.
            ViewBindings.setTruncatedText(this.inputEdit, 2, formFieldResolveDisplayText);
            this.inputLayout.setHelperText(formFieldDecodedHelpText);
            this.inputLayout.setHelperTextEnabled(formFieldHelpTextHelperTextEnabledJavaLangObjectNull);
            this.inputLayout.setPlaceholderText(formFieldDecodedPlaceholder);
            // The label becomes the layout hint rather than text in the edit box.
            this.inputLayout.setHint(formFieldDecodedLabel);
        }
    }

    /**
     * Only the whole-object change id 0 marks the field dirty; property changes return false.
     */
    public final boolean onChangeItem(final FormField item, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 1;

                return true;
            }
        }
        return false;
    }

    @Override
    public void setProfileItem(final FormField item) {
        // Registering before storing routes the new field's changes to onChangeItem through slot
        // 0; null drops observation of the old one.
        updateRegistration(0, item);
        this.profileItem = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setTextAreaModel(final OrgChartCallbacks textAreaModel) {
        // Stores the callbacks only: no dirty bit, rebind or property notification, and
        // executeBindings never reads them.
        this.textAreaModel = textAreaModel;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 1 sets the text-area callbacks and 50 the form field; any other id returns false.
        if (1 == variableId) {
            setTextAreaModel((OrgChartCallbacks) variable);
        } else if (50 == variableId) {
            setProfileItem((FormField) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
