/*
 * Shows an assistant message's messageKey in an AutoDecodeTextView nested in a LinearLayout root.
 * setItem registers the message as observed source 0 and sets bit 0x1. A field change with id 0
 * sets the same bit through onFieldChange, and invalidateAll sets 0x2. executeBindings copies and
 * clears the flags under the lock and, when either bit is present, writes the key into the text
 * view, or null when there is no message.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextItemBindingImpl extends AutoDecodeTextBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout container;

    public TextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root container and 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the message at slot 0, registered by setItem.
        super(bindingComponent, root, 1
            , (com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView) bindings[1]
            );
        this.textView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with bit 0x2, which the 0x3 mask in
                // executeBindings still catches.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 50 is accepted; any other id returns false.
        if (50 == variableId) {
            setItem((assistant.model.AssistantMessage) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable assistant.model.AssistantMessage Item) {
        // Slot 0 must match the case in onFieldChange, so that the message's own change callbacks
        // reach onChangeItem.
        updateRegistration(0, Item);
        this.viewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((assistant.model.AssistantMessage) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(assistant.model.AssistantMessage Item, int fieldId) {
        // Only field id 0 sets bit 0x1; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps bits set during binding for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemMessageKey = null;
        assistant.model.AssistantMessage item = viewModel;
        // 0x3 covers the message bit and the invalidateAll bit; for example, flags of 0x1 after
        // setItem give 0x1 & 0x3 = 1, so the key is read.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item != null
            boolean itemJavaLangObjectNull = false;
            // read item
            assistant.model.AssistantMessage currentItem = viewModel;

            // The null check uses currentItem while the read below uses item; both come from
            // viewModel in this same call.
            itemJavaLangObjectNull = (currentItem) != (null);
            if (itemJavaLangObjectNull) {
                // read item.messageKey
                itemMessageKey = item.messageKey;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null message the view gets null text, which clears any earlier key.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemMessageKey);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
