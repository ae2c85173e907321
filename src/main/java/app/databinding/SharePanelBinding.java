/*
 * Abstract binding that stores a panel's buttons, layouts, guidelines, icon, state view and texts.
 * It declares setItemModel for a SignOutViewModel, which the concrete binding implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.SCMultiStateView;

import app.auth.viewmodel.SignOutViewModel;

public abstract class SharePanelBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final CoordinatorLayout container;
    public final ConstraintLayout constraintLayout;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView iconSignIn;
    public final Button resendCodeButton;
    public final SCMultiStateView stateView;
    public final FrameLayout contentFrame;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Starts as null, because this class never assigns it.
     */
    public SignOutViewModel mItemModel;

    /**
     * Several parameters are stored under different field names. primaryButton becomes
     * cancelButton, coordinatorLayout becomes container, shareIcon becomes iconSignIn, and
     * secondaryButton becomes resendCodeButton. The argument order, not the names, therefore
     * decides which view each field holds.
     */
    public SharePanelBinding(Object bindingComponent, View root, int localFieldCount, Button primaryButton, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout, Guideline startGuideline, Guideline endGuideline, ImageView shareIcon, Button secondaryButton, SCMultiStateView stateView, FrameLayout contentFrame, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = primaryButton;
        this.container = coordinatorLayout;
        this.constraintLayout = constraintLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.iconSignIn = shareIcon;
        this.resendCodeButton = secondaryButton;
        this.stateView = stateView;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItemModel(SignOutViewModel itemModel);
}
