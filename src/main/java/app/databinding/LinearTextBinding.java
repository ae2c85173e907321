/*
 * Base binding for a card shown as a label above a LinearLayout container; a concrete subclass
 * passes both views in and binds from the card model and actions handler fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AssistantCard;

public abstract class LinearTextBinding extends ViewDataBinding {

    // variables
    public AssistantCard mViewModel;
    /**
     * The handler is kept beside the card model so that a subclass can route the card's user
     * actions to it.
     */
    public AssistantUserActionsHandler mPresenter;
    // views
    public final LinearLayout container;
    public final TextView label;

    public LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }
}
