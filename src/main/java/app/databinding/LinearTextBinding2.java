/*
 * Abstract data-binding base that holds a LinearLayout container and a label TextView, both fixed
 * at construction, plus mutable card model and user-action handler fields that subclasses assign.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AssistantCard;

public abstract class LinearTextBinding2 extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView labelView;

    public AssistantCard itemModel;
    public AssistantUserActionsHandler itemListener;


    public LinearTextBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.labelView = labelView;
    }
}
