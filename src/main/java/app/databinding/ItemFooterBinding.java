/*
 * Binds a layout with no named child views. It keeps only two variable slots, an assistant actions
 * handler and a poll option, for a subclass to set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.PollOption;

public abstract class ItemFooterBinding extends ViewDataBinding {
    public AssistantUserActionsHandler mActionsHandler;
    public PollOption mPollOption;


    public ItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
