/*
 * Shows one LabeledItem as a caption in label and an image in image. The image source is the
 * item's tag string, handed to ViewBindings.loadImage. setImageTextModel stores the item, sets
 * dirty bit 0x1 and schedules a pass. executeBindings takes and clears the flags under the lock,
 * then rewrites both views whenever bit 0x1 or 0x2 is set. The item is not observed, so an
 * in-place change to its fields shows only after the item is set again or the binding is
 * invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.assistant.cards.LabeledItem;
import app.programs.ViewBindings;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds the submission shown under a to-do item: its caption and the image named by its tag.
 * Bits: 0x1 item, 0x2 full rebind.
 */
public class AssistantTodoAdditionalInfoSubmissionBinding extends ImageTextBinding4 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public AssistantTodoAdditionalInfoSubmissionBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: index 0 is the root LinearLayout, 1 the ImageView and 2 the
        // TextView, which is the order the superclass call below depends on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public AssistantTodoAdditionalInfoSubmissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout does not own that
        // variable.
        if (50 == variableId) {
            setImageTextModel((LabeledItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageTextModel(LabeledItem value) {
        this.mImageTextModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        // Example: setting an item right after construction leaves the flags at 0x2 | 0x1 = 0x3,
        // and one pass writes both views.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LabeledItem imageTextModel = this.mImageTextModel;
        java.lang.String imageTextModelCaption = null;
        java.lang.String imageTextModelTag = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves both strings null, so the caption is cleared and loadImage is
            // called with null.
            if (imageTextModel != null) {
                // read imageTextModel.caption, imageTextModel.tag
                imageTextModelCaption = imageTextModel.caption;
                imageTextModelTag = imageTextModel.tag;
            }
            TextViewBindingAdapter.setText(this.label, imageTextModelCaption);
            // The image is loaded from the item's tag field.
            ViewBindings.loadImage(this.image, imageTextModelTag);
        }
    }
}
