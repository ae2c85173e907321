/*
 * Declares the abstract binding for the inbox row layout. It holds the row's three text and image
 * views plus the AssistantInboxItem and AssistantUserActionsHandler variables. A static inflate
 * builds it from the layout resource, while the setters and view updates come from the concrete
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.AssistantUserActionsHandler;

/**
 * Base for assistant_landing_item_inbox_empty: one swipeable inbox row with an icon, its text and
 * an attribution line, bound to the inbox item and the action handler.
 */
public abstract class InboxItemBindingBase extends ViewDataBinding {
    public final TextView attributionText;
    public final ImageView iconImage;
    public final TextView inboxText;
    public AssistantInboxItem item;
    /**
     * Like item, this field starts null until a value is stored.
     */
    public AssistantUserActionsHandler handler;

    public InboxItemBindingBase(Object bindingComponent, View root, int localFieldCount, TextView attributionText, ImageView iconImage, TextView inboxText) {
        super(bindingComponent, root, localFieldCount);
        this.attributionText = attributionText;
        this.iconImage = iconImage;
        this.inboxText = inboxText;
    }

    /**
     * Inflates detached with the default component; the caller sets the variables and adds the root.
     */
    public static InboxItemBindingBase inflate(LayoutInflater layoutInflater) {
        // A null parent with attach set to false returns a root that is not yet in any hierarchy.
        // The result is typed through inflateInternal's generic return and uses the default
        // binding component.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.assistant_landing_item_inbox_empty, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItem(AssistantInboxItem item);

    public abstract void setHandler(AssistantUserActionsHandler handler);
}
