/*
 * Binds one ChannelSelectionModel to a row by writing its section name resource id into the title
 * view. Pending work is kept in dirtyFlags: value 1 means the item or its observed field changed,
 * and value 2 means a full rebind. setItem, onItemChanged and invalidateAll set these bits under
 * the object's lock, and executeBindings later takes and clears them in one step before it touches
 * the view.
 */
package app.submit.channel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChannelItemBindingImpl extends ChannelItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    /**
     * Flag value 2 marks an initial full rebind before requestRebind schedules it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, which is the slot setItem registers the item in, so any
        // other id is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged((ChannelSelectionModel) object, fieldId);
    }

    public final boolean onItemChanged(ChannelSelectionModel channelSelectionModel, int fieldId) {
        // Only property id 0 marks the row dirty; any other property change on the item leaves the
        // title untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public void executeBindings() {
        long dirtyFlags;
        int sectionNameResId = 0;
        // Flags are copied and cleared together under the lock, so a change that arrives while
        // binding runs sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChannelSelectionModel channelSelectionModel = this.item;
        // Mask 3 covers both the item bit and the full-rebind bit; with a null item the resource
        // id stays 0.
        if (!((dirtyFlags & 3) == 0 || channelSelectionModel == null)) {
            sectionNameResId = channelSelectionModel.getSectionNameResId();
        }
        if ((dirtyFlags & 3) != 0) {
            this.titleView.setText(sectionNameResId);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public ChannelItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds two views here: index 0 is the root LinearLayout and index 1 is the
        // title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ChannelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the constructor's -1 with 2, so the first pass binds the title whether or not
        // an item is set yet.
        invalidateAll();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 != variableId) {
            variableSet = false;
        } else {
            setItem((ChannelSelectionModel) variable);
        }
        return variableSet;
    }

    public void setItem(ChannelSelectionModel item) {
        // Registering the item as local field 0 sends its later property changes to onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
}
