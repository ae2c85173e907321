/*
 * Declares a binding base that holds one RecyclerView reference and a public AssistantMessage
 * variable field. The constructor stores the view handed in by a subclass after ViewDataBinding
 * setup.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import assistant.model.AssistantMessage;

public abstract class ListBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    public AssistantMessage viewModel;

    public ListBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
