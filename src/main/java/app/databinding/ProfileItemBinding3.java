/*
 * Holds the views of a list row (title and subtitle text, two icons and an action layout), plus a
 * ServiceItem model and an AssistantUserActionsHandler. The constructor stores only the five
 * views. Both variable fields start null, and this class declares no setters for them, so they are
 * written directly by other code.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.ServiceItem;

public abstract class ProfileItemBinding3 extends ViewDataBinding {
    public final TextView title;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final LinearLayout actionLayout;
    public final TextView subtitle;
    public ServiceItem mProfileItemModel;
    public AssistantUserActionsHandler mItemHandler;
    public ProfileItemBinding3(Object bindingComponent, View root_, int localFieldCount
        , TextView title
        , ImageView firstIcon
        , ImageView secondIcon
        , LinearLayout actionLayout
        , TextView subtitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.title = title;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.actionLayout = actionLayout;
        this.subtitle = subtitle;
    }
}
