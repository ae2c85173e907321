/*
 * Abstract binding base with no view references, only a PollOption field and an
 * AssistantUserActionsHandler field for a subclass to bind; the constructor just forwards to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.PollOption;

public abstract class DataSourceBinding extends ViewDataBinding {

    public PollOption itemHolder;

    public AssistantUserActionsHandler dataSource;

    public DataSourceBinding(Object bindingComponent, View root , int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
