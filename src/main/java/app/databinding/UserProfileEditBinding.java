/*
 * Holds a profile editing screen (an avatar, a camera icon, a content layout, a multi-state view
 * and a coordinator) and its two variables, an OrgChartViewModel and OrgChartCallbacks. The
 * variables are written through abstract setters and read through the getters here. The static
 * inflate methods build the binding from R.layout.fragmen_user_profile_edit. The three-argument
 * form supplies the default DataBindingComponent and delegates to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.userprofile.avatar.OrgChartViewModel;
import app.userprofile.di.OrgChartCallbacks;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

public abstract class UserProfileEditBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final CoordinatorLayout coordinator;
    public final SCMultiStateView multiStateView;
    public final LinearLayout contentLayout;
    public final ImageView cameraIcon;
    public OrgChartViewModel mProfileEditModel;
    public OrgChartCallbacks mProfileEditHandler;
    public UserProfileEditBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView avatar
        , CoordinatorLayout coordinator
        , SCMultiStateView multiStateView
        , LinearLayout contentLayout
        , ImageView cameraIcon
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.avatar = avatar;
        this.coordinator = coordinator;
        this.multiStateView = multiStateView;
        this.contentLayout = contentLayout;
        this.cameraIcon = cameraIcon;
    }
    public abstract void setProfileEditModel(OrgChartViewModel ProfileEditModel);
    public abstract void setProfileEditHandler(OrgChartCallbacks ProfileEditHandler);
    /**
     * The getters return the stored fields as they are, which is null before anything assigns
     * them.
     */
    public OrgChartViewModel getProfileEditModel() {
        return mProfileEditModel;
    }
    public OrgChartCallbacks getProfileEditHandler() {
        return mProfileEditHandler;
    }
    public static UserProfileEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot behaves as in LayoutInflater.inflate, adding the inflated view to root when
     * true. ViewDataBinding.inflateInternal creates the concrete binding for the layout and
     * returns it as this type.
     */
    @Deprecated
    public static UserProfileEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragmen_user_profile_edit, root, attachToRoot, component);
    }
}
