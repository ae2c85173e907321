/*
 * Abstract binding for the profile text-area layout, holding the input field, its clear icon and
 * the surrounding TextInputLayout. It also declares a FormField variable and an OrgChartCallbacks
 * variable whose setters a subclass supplies. The static inflate methods create it from
 * edit_profile_text_area_item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.profile.model.FormField;
import app.userprofile.di.OrgChartCallbacks;
import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill;
import com.weldatra.hhe.android.googleplay.R;

public abstract class EditProfileTextAreaBinding extends ViewDataBinding {
    /**
     * Uses the process-wide default DataBindingComponent, which is null unless one was set through
     * DataBindingUtil.
     */
    public static EditProfileTextAreaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditProfileTextAreaBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the caller must add the root view
        // to a hierarchy itself. The cast assumes the layout's binding class extends this one.
        return (EditProfileTextAreaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.edit_profile_text_area_item, null, false, bindingComponent);
    }

    public final TextInputEditTextNoAutofill inputEdit;

    public final AppCompatImageView clearIcon;

    public final TextInputLayout inputLayout;

    public OrgChartCallbacks textAreaModel;

    public FormField profileItem;

    public EditProfileTextAreaBinding(Object bindingComponent, View root , int localFieldCount, TextInputEditTextNoAutofill inputEdit, AppCompatImageView clearIcon, TextInputLayout inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.inputEdit =  inputEdit;
        this.clearIcon =  clearIcon;
        this.inputLayout =  inputLayout;
    }

    public abstract void setTextAreaModel(OrgChartCallbacks TextAreaModel);

    public abstract void setProfileItem(FormField profileItem);

}
