/*
 * Holds a progress screen: a CoordinatorLayout, a content ConstraintLayout, a progress bar, and
 * four text views for title, subtitle, detail and footer. Its one variable, a LoginLinkViewModel,
 * is written through the abstract setProgressModel, so each subclass decides how setting the model
 * marks bindings dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.login.binding.LoginLinkViewModel;

public abstract class ProgressBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final ConstraintLayout contentLayout;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView footerText;
    /**
     * Null until setProgressModel or other code assigns it; the constructor does not touch it.
     */
    public LoginLinkViewModel mProgressModel;
    public ProgressBinding(Object bindingComponent, View root_, int localFieldCount
        , CoordinatorLayout coordinator
        , ConstraintLayout contentLayout
        , ProgressBar progressBar
        , TextView titleText
        , TextView subtitleText
        , TextView detailText
        , TextView footerText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.coordinator = coordinator;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }
    public abstract void setProgressModel(LoginLinkViewModel ProgressModel);
}
