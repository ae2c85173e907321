/*
 * Exposes the title TextView and the LinearLayout that a profile group's field views go into, plus
 * two plain fields for the FieldGroup and the OrgChartCallbacks. inflate builds the layout through
 * the data binding library. The abstract setters let the concrete subclass decide how each model
 * reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

import app.profile.model.FieldGroup;
import app.userprofile.di.OrgChartCallbacks;

/**
 * Base for edit_profile_group_container: a group title and the container the group's field views
 * are added to. Bound to one FieldGroup and the edit callbacks.
 */
public abstract class EditProfileGroupBinding extends ViewDataBinding {
    public final TextView titleView;
    public final LinearLayout containerLayout;
    public FieldGroup profileModel;
    public OrgChartCallbacks groupModel;

    public EditProfileGroupBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, LinearLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.containerLayout = containerLayout;
    }

    /**
     * Inflates detached with the default component; the caller adds the root and sets the models.
     */
    public static EditProfileGroupBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent with attachToParent false, so the caller must add getRoot() to a
        // container itself.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.edit_profile_group_container, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setProfileModel(FieldGroup profileModel);

    public abstract void setGroupModel(OrgChartCallbacks groupModel);
}
