/*
 * Wraps a layout holding one SwitchCompat, bound to a FormField settings field and an
 * OrgChartCallbacks value. The static inflate methods build it from
 * edit_profile_switch_field_item, and the getters return whatever is currently in the two variable
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

import app.profile.model.FormField;
import app.userprofile.di.OrgChartCallbacks;

public abstract class EditProfileSwitchBinding extends ViewDataBinding {
    public final SwitchCompat switchView;
    public OrgChartCallbacks mFieldValue;
    public FormField mSettingsField;

    public EditProfileSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    SwitchCompat switchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
    }

    /**
     * Delegates to the two-argument form with the app's default binding component.
     */
    public static EditProfileSwitchBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditProfileSwitchBinding inflate(
            LayoutInflater inflater, Object component) {
        // The layout is inflated with no parent and without attaching, so the caller must add the
        // returned root view to a container itself.
        return (EditProfileSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.edit_profile_switch_field_item, null, false, component);
    }

    public abstract void setFieldValue(OrgChartCallbacks fieldValue);

    public abstract void setSettingsField(FormField settingsField);

    /**
     * Returns the mFieldValue field as it stands, which is null until something assigns it.
     */
    public OrgChartCallbacks getFieldValue() {
        return mFieldValue;
    }

    public FormField getSettingsField() {
        return mSettingsField;
    }

}
