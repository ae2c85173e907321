/*
 * Binds a feed list view model and a feed presenter onto a list container, and hosts an included
 * empty-state binding. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings reads and clears the bits under the lock. When either variable or a full refresh
 * is pending, it hands the list layout and both objects to AssistantBindings.bindInboxItems. A
 * change reported by the included binding sets only bit 1, which executes the included binding but
 * does not rebind the items.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.assistant.binding.AssistantBindings;
import app.assistant.cards.AssistantCard;
import d.u.a.assistant.AssistantUserActionsHandler;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

public class AssistantLandingBinding extends SwipeListBinding {

    /**
     * Seven binding slots are used; the layout at index 1 includes one layout, whose binding lands
     * in slot 3.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Pending-change bits are 1 for the included empty state, 2 for the list view model, 4 for the
     * presenter and 8 for a full refresh.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[]{"assistant_landing_inbox_empty_state"}, new int[]{3}, new int[]{R.layout.assistant_landing_inbox_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_container, 4);
        sViewsWithIds.put(R.id.multi_state, 5);
        sViewsWithIds.put(R.id.scroll_container, 6);
    }

    public AssistantLandingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public AssistantLandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[2]
                , (InboxEmptyStateBinding) bindings[3]
                , (SCMultiStateView) bindings[5]
                , (NestedScrollView) bindings[6]
                , (SwipeRefreshLayout) bindings[4]
        );
        this.listLayout.setTag(null);
        // Makes this binding the parent of the included empty-state binding.
        this.setContainedBinding(this.headerBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    // Marks every binding dirty, including the included empty state layout, and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        // The included binding gets its own full invalidation, so both bind completely on the next
        // pass.
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    // True while this binding or the included empty state layout still has dirty flags.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Work still pending in the included binding also counts as pending here.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 1 takes the list view model and id 50 the presenter; any other id returns false. A
        // value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            this.setFeedListViewModel((AssistantUserActionsHandler) value);
        } else if (50 == variableId) {
            this.setFeedPresenter((AssistantCard) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, which belongs to the included binding, is handled.
        if (localFieldId == 0) {
            return this.onChangeEmptyState((app.databinding.InboxEmptyStateBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeEmptyState(app.databinding.InboxEmptyStateBinding EmptyState, int fieldId) {
        // Only field id 0 sets bit 1; other field ids return false and trigger nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFeedListViewModel(@Nullable AssistantUserActionsHandler FeedListViewModel) {
        // The object is not registered for change notifications, so changes inside it lead to a
        // rebind only when this setter is called again.
        this.feedViewModel = FeedListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setFeedPresenter(@Nullable AssistantCard FeedPresenter) {
        // The presenter is likewise stored without being observed, under bit 4.
        this.adapterHolder = FeedPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    // Rebinds the inbox items when either variable changed.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AssistantUserActionsHandler listViewModel = this.feedViewModel;
        AssistantCard feedPresenter = this.adapterHolder;
        // Mask 14 covers bits 2, 4 and 8. Either variable may be null and is passed on as is. For
        // example, if only setFeedPresenter was called, the bits are 4, and 4 & 14 = 4. The items
        // are then rebound with whatever list view model is stored, possibly null.
        if ((dirtyFlags & 14L) != 0) {
            AssistantBindings.bindInboxItems( this.listLayout, feedPresenter, listViewModel);
        }
        // Runs on every pass, even when only bit 1 was set, so the included binding applies its
        // own pending values.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

}
