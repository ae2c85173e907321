/*
 * Holds the views of the assistant search screen and declares setters for the command button list
 * and the command callbacks, which subclasses implement. The views are passed in once and stay
 * fixed. The two data fields are public and start null.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.assistant.AssistantSearchView;
import com.google.android.material.chip.ChipGroup;
import com.weldatra.advodroid.customviews.SCMultiStateView;

import app.assistant.search.CommandCallbacks;

/**
 * Base binding for the assistant search screen: toolbar with the search view, a row of command
 * chips, the result list inside a multi-state view and a container for widgets.
 */
public abstract class AssistantFragmentBindingBase extends ViewDataBinding {
    public final AppCompatTextView headerText;
    public final RecyclerView recyclerView;
    public final AssistantSearchView searchView;
    public final ConstraintLayout container;
    public final ChipGroup chipGroup;
    public final View divider;
    public final HorizontalScrollView chipScroll;
    public final SCMultiStateView stateLayout;
    public final Toolbar toolbar;
    public final LinearLayout widgetsContainer;

    /**
     * An ObservableArrayList notifies registered listeners on each add, remove or set, which a
     * subclass can use to rebind on list edits and not only when the list is replaced.
     */
    public ObservableArrayList<ApiButtonModel> items;
    public CommandCallbacks callbacks;

    public AssistantFragmentBindingBase(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView headerText, RecyclerView recyclerView, AssistantSearchView searchView,
            ConstraintLayout container, ChipGroup chipGroup, View divider, HorizontalScrollView chipScroll,
            SCMultiStateView stateLayout, Toolbar toolbar, LinearLayout widgetsContainer) {
        // localFieldCount is passed straight to the parent as the number of observed fields the
        // subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.container = container;
        this.chipGroup = chipGroup;
        this.divider = divider;
        this.chipScroll = chipScroll;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
        this.widgetsContainer = widgetsContainer;
    }

    public abstract void setItems(ObservableArrayList<ApiButtonModel> items);

    public abstract void setCallbacks(CommandCallbacks callbacks);
}
