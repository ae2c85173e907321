/*
 * Abstract binding holder for an assistant resource row. It keeps the title, icon and subtitle
 * views and exposes the bound ResourceItem and the actions handler.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.ResourceItem;

public abstract class AssistantItemBinding extends ViewDataBinding {

    public final TextView mItemTitle;
    public final ImageView mItemIcon;
    public final TextView mItemSubtitle;
    /**
     * Mutable, unlike the final view fields, so the bound item can change while the views stay
     * fixed.
     */
    public ResourceItem mAssistantItemModel;
    public AssistantUserActionsHandler mAssistantPresenter;

    public AssistantItemBinding(Object localFieldCount, View root, int objectChangeListener, TextView title, ImageView icon, TextView subtitle) {
        super(localFieldCount, root, objectChangeListener);

        mItemTitle = title;
        mItemIcon = icon;
        mItemSubtitle = subtitle;
    }
}
