/*
 * Holds a scrollable linear list container plus two variables, a LiveData list of poll options and
 * a user-actions handler, which subclasses receive through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.PollOption;

public abstract class ItemListBinding extends ViewDataBinding {
    public final LinearLayout listContainer;
    public final NestedScrollView scrollView;
    public LiveData<List<PollOption>> items;

    public AssistantUserActionsHandler viewModel;

    public ItemListBinding(Object obj, View view, int i, LinearLayout linearLayout, NestedScrollView nestedScrollView) {
        super(obj, view, i);
        this.listContainer = linearLayout;
        this.scrollView = nestedScrollView;
    }

    /**
     * Both setters are abstract, so storing into the viewModel and items fields is left to the
     * subclass.
     */
    public abstract void setViewModel(AssistantUserActionsHandler assistantUserActionsHandler);

    public abstract void setItems(LiveData<List<PollOption>> liveData);
}
