/*
 * Abstract data-binding base that adds no views, only mutable item model and listener fields for
 * subclasses to fill; the constructor just forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AssistantCard;

public abstract class BaseStatusBinding extends ViewDataBinding {

    public AssistantUserActionsHandler itemListener;
    public AssistantCard itemModel;


    public BaseStatusBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
