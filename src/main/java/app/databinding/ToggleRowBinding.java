/*
 * Binds a FormField and an OrgChartCallbacks handler onto a switch row. The switch shows the
 * field's label and is checked only when the field's value equals "true". A help label shows the
 * decoded help text and is hidden when the raw help text is empty. Toggling the switch reaches
 * onChecked through checkChangedListener, which forwards the switch, its new state and the current
 * field to the handler's onItemToggled. The field is observed, but only a whole-object change
 * (field id 0) triggers a refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.userprofile.di.OrgChartCallbacks;
import app.profile.model.FormField;
import app.ui.listeners.CheckedChangeListener;
import org.apache.commons.lang3.StringUtils;

public class ToggleRowBinding extends EditProfileSwitchBinding implements CheckedChangeListener.CheckedCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is needed: mapBindings finds all 3 views through their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // pending rebind bits
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final AppCompatTextView labelView;
    // listeners
    @Nullable
    public final CompoundButton.OnCheckedChangeListener checkChangedListener;

    public ToggleRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ToggleRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 reserves slot 0, used for the settings field.
        super(bindingComponent, root, 1
            , (SwitchCompat) bindings[1]
            );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.labelView = (AppCompatTextView) bindings[2];
        this.labelView.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        // listeners
        checkChangedListener = new CheckedChangeListener(this, 1);
        // Sets the full-refresh bit, so the first pass fills the views and attaches the toggle
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It is inside mask 0x5 and is also tested alone to
                // attach the listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable 1 goes to setFieldValue and 50 to setSettingsField. Any other id returns false.
        if (1 == variableId) {
            setFieldValue((OrgChartCallbacks) variable);
        }
        else if (50 == variableId) {
            setSettingsField((FormField) variable);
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
                return onChangeItem((FormField) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(FormField Item, int fieldId) {
        // Only a whole-object change (id 0) marks the row dirty. Notifications for a single
        // property return false and leave the views unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @Override
    public void setFieldValue(@Nullable OrgChartCallbacks FieldValue) {
        // The handler is read only when a toggle happens, so its bit 0x2 lies outside both masks
        // in executeBindings.
        this.mFieldValue = FieldValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSettingsField(@Nullable FormField SettingsField) {
        // updateRegistration moves the observer in slot 0 to the new field, so its changes reach
        // onChangeItem.
        updateRegistration(0, SettingsField);
        this.mSettingsField = SettingsField;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so changes made during the pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String SettingsFieldValue = null;
        FormField SettingsField = mSettingsField;
        java.lang.String SettingsFieldLabel = null;
        java.lang.String SettingsFieldDecodedHelpText = null;
        java.lang.String SettingsFieldHelpText = null;
        int androidDatabindingViewDSL0 = 0;
        boolean valueEqualsStringTrue = false;
        // 0x5 selects the field bit or the full-refresh bit. A null field leaves all four strings
        // null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (SettingsField != null) {
                // read SettingsField.label
                SettingsFieldLabel = SettingsField.getLabel();
                // read SettingsField.decodedHelpText
                SettingsFieldDecodedHelpText = SettingsField.getDecodedHelpText();
                // read SettingsField.helpText
                SettingsFieldHelpText = SettingsField.getHelpText();
                // read SettingsField.value
                SettingsFieldValue = SettingsField.getValue();
            }
            // StringUtils.isEmpty is true for both null and "". Visibility is tested on the raw
            // help text, while the text shown comes from the decoded help text.
            boolean helpTextemptyBoolean0 = StringUtils.isEmpty(SettingsFieldHelpText);
            // read StringUtils.equals(value, "true")
            valueEqualsStringTrue = StringUtils.equals(SettingsFieldValue, "true");
            // The bits 0x10 and 0x8 go only into the local copy and are not read again.
            if((dirtyFlags & 0x5L) != 0) {
                if(helpTextemptyBoolean0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                androidDatabindingViewDSL0 = ((helpTextemptyBoolean0) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, SettingsFieldDecodedHelpText);
            this.labelView.setVisibility(androidDatabindingViewDSL0);
            // On the first pass the checked state is set before the listener is attached in the
            // 0x4 step below, so the initial value does not reach onChecked. A later rebind that
            // changes the state does fire the attached listener.
            CompoundButtonBindingAdapter.setChecked(this.switchView, valueEqualsStringTrue);
            TextViewBindingAdapter.setText(this.switchView, SettingsFieldLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached once, on a full refresh, with no inverse listener, so the
            // switch's state is not written back into the field here.
            CompoundButtonBindingAdapter.setListeners(this.switchView, (CompoundButton.OnCheckedChangeListener)checkChangedListener, (InverseBindingListener)null);
        }
    }
    @Override
    public final void onChecked(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // FieldValue
        OrgChartCallbacks FieldValue = mFieldValue;
        // SettingsField
        FormField SettingsField = mSettingsField;
            // FieldValue != null
        boolean FieldValueJavaLangObjectNull = false;



        // A toggle is ignored when no handler is set. The field is passed as it is, which may be
        // null.
        FieldValueJavaLangObjectNull = (FieldValue) != (null);
        if (FieldValueJavaLangObjectNull) {




            FieldValue.onItemToggled(callbackArg_0, callbackArg_1, SettingsField);
        }
    }
}
