/*
 * Binds a poll option's API button to a title text and a rounded image. The text and the image URL
 * come from the option's buttonModel. setItem sets a dirty bit and requests a rebind, and
 * executeBindings takes and clears the bits and pushes both values into the views. The option is
 * observed as field 0, so its change notifications refresh the views too. No click handling exists
 * here.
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

import com.weldatra.advodroid.api.model.ApiButtonModel;

import app.assistant.binding.AssistantBindings;
import app.assistant.cards.PollOption;

public class ApiButtonBinding extends ItemTitleImageBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are found through layout tags rather than ids.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // long field for change detection
    public long dirtyFlags = -1;

    public ApiButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                3, sIncludes, sViewsWithIds));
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
    public void invalidateAll(){
        synchronized(this) {
                // A pass with only the setup bit still rebinds the text and the image, because
                // executeBindings tests 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public final boolean onChangeModel(PollOption Model, int fieldId) {
        // Only a whole-object change (field id 0) marks the item dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PollOption) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 50, the item, is accepted; any other id returns false.
        if (50 == variableId) {
            setItem((PollOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(PollOption Item) {
        // Moves observation of slot 0 to the new option, so its notifications set bit 0x1.
        updateRegistration(0, Item);
        this.boundItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PollOption item = this.boundItem;
        java.lang.String modelButtonImageUrl = null;
        java.lang.String modelButtonText = null;
        // Either bit triggers the reads. A null item or a null buttonModel leaves both values
        // null, so the text is cleared and loadRoundedImage receives a null URL.
        if ((dirtyFlags & 0x3L) != 0) {
            ApiButtonModel itemApiButton = null;
            if (item != null) {
                itemApiButton = item.buttonModel;
            }
            if (itemApiButton != null) {
                modelButtonText = itemApiButton.getButtonText();
                modelButtonImageUrl = itemApiButton.getButtonImageUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelButtonText);
            // The URL string is handed to AssistantBindings, which loads it into the icon as a
            // rounded image.
            AssistantBindings.loadRoundedImage(this.iconImage, modelButtonImageUrl);
        }
    }

    public ApiButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes titleText and slot 1 iconImage; slot 0 is the root layout, and 1 field is
        // observed.
        super(bindingComponent, root, 1, (TextView) bindings[2], (ImageView) bindings[1]);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag mapping end*/
    //end
}
