/*
 * Binds a LabeledItem to a caption TextView and an ImageView inside a ConstraintLayout.
 * setTextModel stores the item, sets bit 0x1 and requests a rebind. executeBindings then sets the
 * caption text and loads the image named by the item's tag field. No observable is registered, so
 * changes inside an item that is already set only show after it is set again or the binding is
 * invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.assistant.cards.LabeledItem;
import app.programs.ViewBindings;

public class TextImageBinding4 extends CaptionImageBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 item set, 0x2 full invalidation. The field starts at -1 until invalidateAll.
     */
    public long dirtyFlags = -1L;

    public TextImageBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are read as root layout at 0, image at 1 and caption at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    public TextImageBinding4(@NonNull DataBindingComponent bindingComponent,
                             @NonNull View root, Object[] bindings) {
        // There are no observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.caption.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 50 is accepted; any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 50: {
                setTextModel((LabeledItem) variable);
                variableSet = true;
                break;
            }
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTextModel(@Nullable LabeledItem textModel) {
        this.mItem = textModel;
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
        LabeledItem textModel = this.mItem;
        String textModelCaption = null;
        String textModelTag = null;

        // 3 is 0x1 | 0x2. With a null item both values stay null, and null is passed to setText
        // and loadImage.
        if ((dirtyFlags & 0x3L) != 0) {

            if (textModel != null) {
                // read textModel.caption
                textModelCaption = textModel.caption;
                // read textModel.tag
                textModelTag = textModel.tag;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.caption, textModelCaption);
            // The image source is the item's tag string, not its caption.
            ViewBindings.loadImage(this.image, textModelTag);
        }
    }
}
