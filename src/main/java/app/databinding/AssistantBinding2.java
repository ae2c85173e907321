package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.TodosCard;

import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper;
import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class AssistantBinding2 extends ViewDataBinding {
    public final LinearLayout container;
    public final app.databinding.SelectableItemBinding header;
    public final SCMultiStateView stateView;
    public AssistantUserActionsHandler mActionsHandler;
    public TodosCard mTodos;
    public AssistantDataFetcherHelper mDataFetcherHelper;

    /**
     * Stores the views in the order they are passed; the header is a child binding, not a plain
     * view.
     */
    public AssistantBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , app.databinding.SelectableItemBinding header
            , SCMultiStateView stateView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.header = header;
        this.stateView = stateView;
    }
}
