package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.AssistantCardBase;
import app.assistant.cards.TodosCard;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

public class AssistantLandingBinding4 extends AssistantBinding2
        implements ClickListener.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // The table has 4 slots, matching the count given to mapBindings. It places the included
        // header layout's binding, found inside the view at index 0, at binding index 3.
        includes = new ViewDataBinding.IncludedLayouts(
                4);
        includes.setIncludes(0, new String[]{"assistant_landing_header"},
                new int[]{3},
                new int[]{R.layout.assistant_landing_header});
        // No view is looked up by id alone, so every bound view is reached through its binding
        // index.
        viewIds = null;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bits, as the code uses them: 0x1 state observable changed, 0x2 header changed, 0x4 count
     * observable changed, 0x8 helper set, 0x10 handler set, 0x20 card set, 0x40 full invalidation.
     * The field starts at -1, with all bits set, until the constructor's invalidateAll narrows it
     * to 0x40.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickCallback;

    public AssistantLandingBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 entries, read by the other constructor as: root layout at 0, state view
        // at 1, container at 2 and header binding at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    public AssistantLandingBinding4(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root, Object[] bindings) {
        // The 3 is the number of local observable slots, matching the three cases in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[2]
                , (SelectableItemBinding) bindings[3]
                , (SCMultiStateView) bindings[1]
        );
        this.container.setTag(null);
        setContainedBinding(this.header);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickListener(this, 1);
        // Sets 0x40, so the first pass sets every view, including the one-time click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards dirtyFlags, which setters and observable callbacks can change while
        // executeBindings reads and clears it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The header's own pending work also counts, so this binding is not reported as clean
        // while the header still waits.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, and every mask in executeBindings includes it. Assigning the value
            // rather than OR-ing it loses no work, because 0x40 already covers the other bits.
            dirtyFlags = 64L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateRegistration: 0 is the state observable and 2
        // is the count observable, while 1 is the header.
        switch (localFieldId) {
            case 0:
                return onChangeStateObservable((ObservableInt) object, fieldId);
            case 1:
                return onChangeHeaderBinding((SelectableItemBinding) object, fieldId);
            case 2:
                return onChangeCountObservable((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // handler
        AssistantUserActionsHandler handler = this.mActionsHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;


        // With no handler set, a click on the root does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.openTodos();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout has no such variable.
        switch (variableId) {
            case 77: {
                setHelper((AssistantDataFetcherHelper) variable);
                break;
            }
            case 1: {
                setHandler((AssistantUserActionsHandler) variable);
                break;
            }
            case 50: {
                setAssistantState((TodosCard) variable);
                break;
            }
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeCountObservable(ObservableInt CountObservable, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStateObservable(ObservableInt StateObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeHeaderBinding(SelectableItemBinding HeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setHandler(@Nullable AssistantUserActionsHandler handler) {
        this.mActionsHandler = handler;
        synchronized (this) {
            // 0x10 is only in mask 0x74, so a new handler rebinds the item list but not the header
            // or the state view.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setAssistantState(@Nullable TodosCard assistantState) {
        this.mTodos = assistantState;
        synchronized (this) {
            // 0x20 is in every mask that reads the card, so a new card refreshes every view except
            // the root click listener.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setHelper(@Nullable AssistantDataFetcherHelper helper) {
        this.mDataFetcherHelper = helper;
        synchronized (this) {
            // 0x8 is only in mask 0x68, so a new helper rebinds just the retry button.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means bits set during this pass stay set for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssistantDataFetcherHelper helper = this.mDataFetcherHelper;
        AssistantUserActionsHandler handler = this.mActionsHandler;
        AssistantCardBase assistantState = this.mTodos;
        ObservableInt stateObservableInt = null;
        int stateObservableIntInteger = 0;
        AssistantCardBase assistant = null;
        ObservableInt countObservableInt = null;
        int countObservableIntInteger = 0;

        // 0x7d covers every bit except 0x2. A header-only change skips reading the card; the
        // header itself is refreshed by the final executeBindingsOn.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                if (assistantState != null) {
                    // read assistantState.stateObservable
                    stateObservableInt = assistantState.stateObservable;
                }
                // Moves slot 0's listener onto the current card's state observable, so later
                // changes to it set 0x1 through onFieldChange.
                this.updateRegistration(0, stateObservableInt);


                if (stateObservableInt != null) {
                    // read assistantState.stateObservable.get()
                    stateObservableIntInteger = stateObservableInt.get();
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {


                if (assistantState != null) {
                    assistant = assistantState;
                }
            }
            if ((dirtyFlags & 0x74L) != 0) {

                if (assistantState != null) {
                    // read assistantState.countObservable
                    countObservableInt = assistantState.visibleLimit;
                }
                // Slot 2 listens on visibleLimit, so its changes set 0x4 through
                // onChangeCountObservable.
                this.updateRegistration(2, countObservableInt);


                if (countObservableInt != null) {
                    // read assistantState.countObservable.get()
                    countObservableIntInteger = countObservableInt.get();
                }
            }
        }
        // Example: after setHandler alone the flags are 0x10. 0x10 & 0x74 is nonzero, so bindItems
        // runs; 0x10 & 0x61 is zero, so setViewState is skipped.
        if ((dirtyFlags & 0x74L) != 0) {
            AssistantBindings.bindItems(this.container, assistantState, countObservableIntInteger, handler);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.header.setViewModel(assistant);
            AssistantBindings.bindEmptyState(this.stateView, assistantState, null);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full invalidation; the listener is final and reads its fields at
            // click time, so one attach is enough.
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.stateView.setViewState(stateObservableIntInteger);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            AssistantBindings.bindRetryButton(this.stateView, assistantState, helper);
        }
        // Runs the header's pending bindings in the same pass, after its view model has been set
        // above.
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
