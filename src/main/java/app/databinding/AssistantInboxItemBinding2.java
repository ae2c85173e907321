/*
 * Binds one inbox entry row. setActions and setItem store the handler and the item, set their own
 * dirty bit and request a rebind. executeBindings then copies the item's attribution, text and
 * image URL into the row's views and wires swipe dismissal. Row taps reach onViewClicked through a
 * ClickListener, which forwards the current item to the handler. The dirty bits are 0x1 for the
 * handler, 0x2 for the item and 0x4 for a full refresh, and every access to them is synchronized
 * on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.ui.listeners.ClickListener;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.customviews.SwipeLayout;

public class AssistantInboxItemBinding2 extends AssistantInboxItemBinding implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the invalidateAll call at the end of the constructor replaces
     * this with the full-refresh bit 0x4.
     */
    public long mDirtyFlags = -1;
    public final SwipeLayout swipeLayout;
    public final ConstraintLayout mboundView1;
    public final android.view.View.OnClickListener mCallback8;
    public AssistantInboxItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AssistantInboxItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means this binding watches no observables, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0 ,  (TextView) bindings[4] ,  (ImageView) bindings[2] ,  (TextView) bindings[3] );
        this.mInboxTitle.setTag(null);
        this.mInboxIcon.setTag(null);
        this.swipeLayout = (SwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mInboxSubtitle.setTag(null);
        setRootTag(root);
        // The id 1 given here is the sourceId that onViewClicked receives; the listener is
        // attached to the row only in executeBindings.
        mCallback8 = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // Both fields are read at tap time, so the latest handler and item are used even before a
        // rebind. A null item is passed on as is, and a null handler makes the tap do nothing.
        AssistantUserActionsHandler actions = mAssistantPresenter;
        AssistantInboxItem item = mInboxItem;

        if (actions != null) {
            actions.handleInboxItemTap(item);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 selects the handler and id 50 the item; any other id returns false, so the caller
        // knows this layout has no such variable.
        if (1 == variableId) {
            setActions((AssistantUserActionsHandler) variable);
        }

        else if (50 == variableId) {
            setItem((AssistantInboxItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActions(AssistantUserActionsHandler Actions) {
        this.mAssistantPresenter = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(AssistantInboxItem Item) {
        this.mInboxItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during binding
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inboxTitle = null;
        AssistantInboxItem item = mInboxItem;
        java.lang.String inboxSubtitle = null;
        java.lang.String inboxImageUrl = null;
        AssistantUserActionsHandler actions = mAssistantPresenter;

        // With a null item the three strings stay null, so the views are cleared.
        if ((dirtyFlags & 0x7L) != 0) {
        if (item != null) {
            inboxSubtitle = item.attribution;
            inboxTitle = item.inboxItemText;
            inboxImageUrl = item.buttonImageUrl;
        }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mInboxTitle, inboxSubtitle);
            AssistantBindings.loadRoundedImage(this.mInboxIcon, inboxImageUrl);
            TextViewBindingAdapter.setText(this.mInboxSubtitle, inboxTitle);
        }
        // Swipe dismissal needs both the item and the handler, so any of the three bits rebinds
        // it. For example, setActions alone gives 0x1, which fails the 0x6 test above but passes
        // this one.
        if ((dirtyFlags & 0x7L) != 0) {
            AssistantBindings.bindSwipeDismiss(this.swipeLayout, item, actions);
        }
        // mCallback8 never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback8);
        }
    }
}
