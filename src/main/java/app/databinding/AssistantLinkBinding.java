/*
 * Binds a link card row to a ResourceItem. setLink observes and stores the item, setActions stores
 * the handler, and executeBindings fills the title, subtitle and icon from the item. A tap on the
 * root reaches onViewClicked through a ClickListener and hands the current item to the handler's
 * openFeedItem. The dirty bits are 0x1 for the item (set both by setLink and by the item's own
 * change events), 0x2 for the handler and 0x4 for a full refresh.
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
import app.assistant.cards.ResourceItem;
import app.programs.ViewBindings;
import app.ui.listeners.ClickListener;

public class AssistantLinkBinding extends AssistantItemBinding implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;
    public final android.view.View.OnClickListener mCallback1;
    public AssistantLinkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AssistantLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up gives this binding one observable slot, the link, which setLink
        // registers.
        super(bindingComponent, root, 1 ,  (TextView) bindings[3] ,  (ImageView) bindings[1] ,  (TextView) bindings[2] );
        this.mItemTitle.setTag(null);
        this.mItemIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mItemSubtitle.setTag(null);
        setRootTag(root);
        // Id 1 is the sourceId that onViewClicked receives; the listener is attached to the root
        // only on a full refresh.
        mCallback1 = new ClickListener(this, 1);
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
        switch (localFieldId) {
            case 0 :
                return onChangeLink((ResourceItem) object, fieldId);
        }
        return false;
    }


    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // The handler is read at tap time, so a new handler takes effect without a rebind. A null
        // handler makes the tap do nothing, while a null item is passed through.
        AssistantUserActionsHandler actions = mAssistantPresenter;
        ResourceItem link = mAssistantItemModel;

        if (actions != null) {
            actions.openFeedItem(link);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (1 == variableId) {
                setActions((AssistantUserActionsHandler) variable);
            }

            else if (50 == variableId) {
                setLink((ResourceItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Change events from the observed item arrive here through slot 0. Only fieldId 0 marks the
     * item dirty; any other field id returns false and schedules no rebind.
     */
    public final boolean onChangeLink(ResourceItem Link, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setActions(AssistantUserActionsHandler Actions) {
        this.mAssistantPresenter = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setLink(ResourceItem Link) {
        // Registering before the field is stored moves the listener from the previous item to the
        // new one. Later property changes on the item then rebind through onChangeLink.
        updateRegistration(0, Link);
        this.mAssistantItemModel = Link;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String linkSubtitle = null;
        ResourceItem link = mAssistantItemModel;
        java.lang.String linkTitle = null;

        // 0x5 means the item changed or a full refresh is due. A handler-only change (0x2) updates
        // no views, because nothing bound here reads the handler. With a null item both texts are
        // cleared and loadFeedImage receives null.
        if ((dirtyFlags & 0x5L) != 0) {
        if (link != null) {
            linkSubtitle = link.summary;
            linkTitle = link.subject;
        }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mItemTitle, linkTitle);
            ViewBindings.loadFeedImage(this.mItemIcon, link);
            TextViewBindingAdapter.setText(this.mItemSubtitle, linkSubtitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
}
