/*
 * Holds typed references to a profile screen's views: toolbar, MotionLayout, RecyclerView with
 * swipe-to-refresh, two SCMultiStateViews, buttons, captions and a spacer. It also holds the
 * ProfileCardViewModel header and ActionListener it binds. The static inflate methods build it
 * from R.layout.fragment_user_profile, and concrete subclasses implement the two setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.profile.ActionListener;
import app.profile.cards.view.ProfileCardViewModel;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

public abstract class UserProfileBinding extends ViewDataBinding {
    public final LinearLayout actionBar;
    public final TextView button2;
    public final TextView caption;
    public final LinearLayout content;
    public final View divider;
    public final SCMultiStateView emptyState;
    public final ImageView icon;
    public final MotionLayout motionLayout;
    public final SCMultiStateView multiStateView;
    public final Button primaryButton;
    public final RecyclerView recyclerView;
    public final Button secondaryButton;
    public final Space spacer;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView title;
    public final Toolbar toolbar;
    public ProfileCardViewModel header;
    public ActionListener user;

    /**
     * Arguments are assigned by position: the first SCMultiStateView becomes multiStateView and
     * the second emptyState. The second TextView is stored in button2, and the two LinearLayouts
     * fill actionBar and then content.
     */
    public UserProfileBinding(Object obj, View view, int localFieldCount, TextView textView, View view2, MotionLayout motionLayout, Button button, LinearLayout linearLayout, SCMultiStateView sCMultiStateView, TextView textView2, Button button2, Space space, TextView textView3, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, ImageView imageView, LinearLayout linearLayout2, SCMultiStateView sCMultiStateView2, RecyclerView recyclerView) {
        super(obj, view, localFieldCount);
        this.title = textView;
        this.divider = view2;
        this.motionLayout = motionLayout;
        this.primaryButton = button;
        this.actionBar = linearLayout;
        this.multiStateView = sCMultiStateView;
        this.button2 = textView2;
        this.secondaryButton = button2;
        this.spacer = space;
        this.caption = textView3;
        this.swipeRefresh = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.icon = imageView;
        this.content = linearLayout2;
        this.emptyState = sCMultiStateView2;
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the default binding component and otherwise behaves like the four-argument overload.
     */
    public static UserProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // Inflates the profile layout into viewGroup, attaching it only when attachToParent is
        // true, and casts the result; obj is passed through as the binding component.
        return (UserProfileBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_user_profile, viewGroup, attachToParent, obj);
    }

    /**
     * Returns the stored listener, which is null until a value is assigned.
     */
    public ActionListener getUser() {
        return this.user;
    }

    public abstract void setHeader(ProfileCardViewModel profileCardViewModel);

    public abstract void setUser(ActionListener actionListener);
}
