/*
 * Holds the views of a profile group item (avatar, badge, icon, name text, container and footer)
 * and can inflate its own layout. The FieldGroup view model is passed in through the abstract
 * setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

import app.profile.model.FieldGroup;

public abstract class ProfileGroupBinding extends ViewDataBinding {
    public final AppCompatImageView avatar;
    public final AppCompatImageView badge;
    public final ConstraintLayout itemContainer;
    public final AppCompatImageView icon;
    public final LinearLayout footer;
    public final TextView nameText;
    public FieldGroup viewModel;

    /**
     * Parameters are stored out of field order: the first image becomes avatar, the second badge
     * and the third icon, with the name text between the first two.
     */
    public ProfileGroupBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, TextView textView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView3, LinearLayout linearLayout) {
        super(obj, view, i);
        this.avatar = appCompatImageView;
        this.nameText = textView;
        this.badge = appCompatImageView2;
        this.itemContainer = constraintLayout;
        this.icon = appCompatImageView3;
        this.footer = linearLayout;
    }

    public static ProfileGroupBinding inflate(LayoutInflater layoutInflater) {
        // Uses the default binding component, so this is equivalent to calling inflateWith with
        // that component.
        return inflateWith(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileGroupBinding inflateWith(LayoutInflater layoutInflater, Object obj) {
        // No parent is given and attachment is off, so the returned root is detached and left for
        // the caller to add to a view hierarchy.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.main_profile_group_container, null, false, obj);
    }

    public abstract void setViewModel(FieldGroup fieldGroup);
}
