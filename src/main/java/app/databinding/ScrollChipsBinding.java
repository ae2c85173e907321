/*
 * Binds a horizontal strip of action chips to an AssistantCard and an AssistantUserActionsHandler.
 * executeBindings takes the card's entries list and passes it, with the handler, to
 * AssistantBindings.bindActions, which fills chipContainer. setHandler and setViewModel set bits
 * 0x2 and 0x4, invalidateAll sets 0x8, and the entries list itself is observed under local field
 * id 0, whose changes set 0x1. Because the list is registered inside executeBindings, observing
 * starts with the first binding pass after a card is set and follows whichever list the current
 * card holds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.AssistantCard;

public class ScrollChipsBinding extends BaseStatusBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public long dirtyFlags = -1;
    /**
     * Slot 0 of the bindings array, the outer scrolling view.
     */
    public final HorizontalScrollView scrollView;
    /**
     * Slot 1, the container that bindActions fills with chips.
     */
    public final LinearLayout chipContainer;

    public ScrollChipsBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of slots, indexes 0 and 1 as read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ScrollChipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.scrollView = (HorizontalScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.chipContainer = (LinearLayout) bindings[1];
        this.chipContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 and 50 are the ids that setHandler and setViewModel also pass to
        // notifyPropertyChanged; any other id returns false.
        if (1 == variableId) {
            setHandler((AssistantUserActionsHandler) variable);
        }
        else if (50 == variableId) {
            setViewModel((AssistantCard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(AssistantUserActionsHandler Handler) {
        // The handler is kept in itemListener and the card in itemModel, the two fields that
        // executeBindings reads.
        this.itemListener = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(AssistantCard ViewModel) {
        this.itemModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemFieldChange((ObservableArrayList) object, fieldId);
        }
        return false;
    }
    public final boolean onItemFieldChange(ObservableArrayList Item, int fieldId) {
        // Only fieldId 0 marks the list dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssistantUserActionsHandler handler = this.itemListener;
        ObservableArrayList itemsViewModelItems = null;
        AssistantCard viewModel = this.itemModel;


        // 0xf covers all four bits, so any change, including a handler-only one, reads the entries
        // again.
        if ((dirtyFlags & 0xfL) != 0) {




                // A null card leaves the list null, and bindActions is then called with that null
                // list.
                if (viewModel != null) {
                    // read viewModel.items
                    itemsViewModelItems = viewModel.entries;
                }
            // Registering on every pass moves the observer to the current card's entries list.
            // Passing null, as when no card is set, stops observing the previous list.
            updateRegistration(0, itemsViewModelItems);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs for any change, so a new handler alone rebuilds the chips from the same list.
            AssistantBindings.bindActions(this.chipContainer, itemsViewModelItems, handler, null);
        }
    }
}
