/*
 * Exposes a selectable row made of a ConstraintLayout container, left and right icons and a label,
 * bound to an AssistantCardBase view model and an AssistantUserActionsHandler. Only setViewModel
 * is abstract here; mEventHandler has no setter in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AssistantCardBase;

public abstract class SelectableItemBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView label;
    public AssistantCardBase mViewModel;
    public AssistantUserActionsHandler mEventHandler;

    public SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout container, ImageView leftIcon, ImageView rightIcon,
                                 TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
    }

    public abstract void setViewModel(AssistantCardBase viewModel);

}
