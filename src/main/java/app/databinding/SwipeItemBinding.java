/*
 * Binds a swipeable notification row from a NotificationItem: a header text, a caption text, and
 * an icon whose visibility and image come from the item. Setting the item, or its observed
 * changes, ORs in dirty bits and requests a rebind. executeBindings snapshots and clears those
 * bits and writes only the views whose masks match. A property change with id 6 refreshes just the
 * header label, while a whole-item change refreshes everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.customviews.SwipeLayout;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.AssistantItem;
import app.assistant.cards.NotificationItem;
import app.programs.ViewBindings;

public class SwipeItemBinding extends BarrierTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means the item was replaced or wholly changed, 4 that its property 6 changed, and 8 a
     * full invalidation.
     */
    public long mDirtyFlags = -1L;
    /**
     * Root of the row, mapped from slot 0.
     */
    public final SwipeLayout swipeLayout;

    static {
        // The barrier has no binding expression and takes slot 4 of the five-slot bindings array.
        sViewsWithIds.put(R.id.bottom_barrier, 4);
    }

    public SwipeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SwipeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields: id 0, the NotificationItem registered in
        // setContent.
        super(bindingComponent, root, 1, (TextView) bindings[1], (Barrier) bindings[4], (ImageView) bindings[3], (TextView) bindings[2]);
        this.headerText.setTag(null);
        this.icon.setTag(null);
        this.swipeLayout = (SwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 stores the actions handler and 50 the item; any other id returns false.
        if (1 == variableId) {
            setItem((AssistantUserActionsHandler) variable);
        } else if (50 != variableId) {
            return false;
        } else {
            setContent((NotificationItem) variable);
        }
        return true;
    }

    public final boolean onChangeContent(NotificationItem content, int fieldId) {
        // Field 0 means the whole item changed and sets bit 1, which covers all views. Field 6
        // sets bit 4, which only the header label's mask 13 includes. Any other field is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 6) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContent((NotificationItem) object, fieldId);
            default:
                return false;
        }
    }

    public void setItem(AssistantUserActionsHandler stateModel) {
        // Only stores the handler. It sets no dirty bit, sends no property notification and
        // requests no rebind, and executeBindings does not read it.
        this.stateModel = stateModel;
    }

    public void setContent(NotificationItem content) {
        // Local id 0 routes the item's notifications to onChangeContent.
        updateRegistration(0, content);
        this.detailItem = content;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }


    // Rebinds only the views whose dirty bits are set.
    @Override
    public void executeBindings() {
        String contentReference;
        String contentSubject;
        long dirtyFlags;
        boolean contentSummaryIsEmpty;
        String contentSummary;
        String contentLabel;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AssistantItem content = this.detailItem;
        // 9 is 8|1. A null item gives null texts and false.
        if ((dirtyFlags & 9) != 0) {
            if (content != null) {
                contentSubject = content.subject;
                contentReference = content.reference;
                contentSummary = content.summary;
            } else {
                contentSubject = null;
                contentReference = null;
                contentSummary = null;
            }
            // isNotBlank is true only when the summary has a non-whitespace character. So a null,
            // empty or all-space summary turns the icon's visible flag off, and a summary of "x"
            // turns it on.
            contentSummaryIsEmpty = org.apache.commons.lang3.StringUtils.isNotBlank(contentSummary);
        } else {
            contentSummaryIsEmpty = false;
            contentSubject = null;
            contentReference = null;
            contentSummary = null;
        }
        // 13 is 8|4|1, so the label is reread after a property-6 change as well; the other fields
        // ignore that change.
        if ((dirtyFlags & 13) == 0 || content == null) {
            contentLabel = null;
        } else {
            contentLabel = content.label;
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.headerText, contentLabel);
        }
        if ((dirtyFlags & 9) != 0) {
            // Visibility and image both come from the same summary, and the image load also
            // receives the reference.
            ViewBindings.setVisibleFlag(this.icon, contentSummaryIsEmpty);
            AssistantBindings.loadTintedImage(this.icon, contentSummary, contentReference);
            TextViewBindingAdapter.setText(this.captionText, contentSubject);
        }
    }
}
