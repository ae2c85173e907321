/*
 * Binds a FeedCardList and a FeedCardClickHandler to a RecyclerView and a title TextView inside a
 * LinearLayout. The list is observed through listener slot 0, so both changes inside it and a new
 * list set bit 0x1. executeBindings passes the list and the handler to FeedCardList.bindCardList
 * for the recycler, and the list alone to bindFollowingLabel for the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.cards.FeedCardList;
import app.feed.click.FeedCardClickHandler;

public class RecyclerBinding2 extends RecyclerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    /**
     * Bits: 0x1 list set or changed, 0x2 click handler set, 0x4 full invalidation. The field
     * starts at -1 until invalidateAll.
     */
    public long dirtyFlags = -1L;

    public RecyclerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are read as container at 0, title at 1 and recycler at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    public RecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the FeedCardList.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
        );
        this.recyclerView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemObservable((FeedCardList) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 26: {
                setFeedItem((FeedCardClickHandler) variable);
                break;
            }
            case 50: {
                setItemModel((FeedCardList) variable);
                variableSet = true;
                break;
            }
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeItemObservable(FeedCardList ItemObservable, int fieldId) {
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

    public void setFeedItem(@Nullable FeedCardClickHandler feedItem) {
        this.clickHandler = feedItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setItemModel(@Nullable FeedCardList itemModel) {
        // Moves slot 0's listener onto the new list before storing it, so later changes on it
        // reach onChangeItemObservable.
        this.updateRegistration(0, itemModel);
        this.itemModel = itemModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedCardClickHandler clickHandler = this.clickHandler;
        FeedCardList itemModel = this.itemModel;

        // 0x7 covers every bit, because the recycler uses both the list and the handler. Example:
        // setFeedItem alone gives 0x2, so the recycler rebinds, while 0x2 & 0x5 is 0 and the title
        // is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            FeedCardList.bindCardList(this.recyclerView, itemModel, clickHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The title depends only on the list, so a handler change leaves it alone.
            FeedCardList.bindFollowingLabel(this.title, itemModel);
        }
    }
}
