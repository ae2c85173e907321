/*
 * Holds the views of a header card inside a ConstraintLayout content root: title, subtitle,
 * avatar, badge, an actions row, a count, a footer with a status text, an action button and a
 * footnote. The bound variables are a PollCard header model and an AssistantUserActionsHandler
 * navigator. No setters are declared here, so a subclass assigns and binds them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.PollCard;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitle;
    public final ImageView avatar;
    public final ImageView badge;
    public final LinearLayout actions;
    public final ConstraintLayout contentRoot;
    public final TextView count;
    public final LinearLayout footer;
    public final TextView status;
    public final Button actionButton;
    public final TextView footnote;
    public AssistantUserActionsHandler mNavigator;
    public PollCard mHeaderModel;

    /**
     * The eleven views must be passed in exactly this order, because each argument is stored in
     * the field at the same position.
     */
    public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView title, TextView subtitle, ImageView avatar, ImageView badge,
                                LinearLayout actions, ConstraintLayout contentRoot, TextView count,
                                LinearLayout footer, TextView status, Button actionButton,
                                TextView footnote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.avatar = avatar;
        this.badge = badge;
        this.actions = actions;
        this.contentRoot = contentRoot;
        this.count = count;
        this.footer = footer;
        this.status = status;
        this.actionButton = actionButton;
        this.footnote = footnote;
    }

}
