/*
 * Binds a spinner row to a FormField. The field's label fills labelView and becomes the spinner
 * prompt, and a second text view shows the resolved display text only while getDisplayText is
 * blank. setItem registers the field so its changes set bit 0x1, and executeBindings applies every
 * view whenever bit 0x1 or the full-rebind bit 0x4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.userprofile.di.OrgChartCallbacks;
import app.profile.model.FormField;
import app.programs.ViewBindings;

public class PromptSpinnerBinding extends SpinnerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Bit 0x1 marks a new or changed item and 0x4 a full rebind; setModel sets no bit.
     */
    public long dirtyFlags;
    // views
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView labelView;

    public PromptSpinnerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 holds the root layout, 1 and 2 the superclass's spinner and text view, and
        // 3 labelView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public PromptSpinnerBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Spinner) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (AppCompatTextView) bindings[3];
        this.labelView.setTag(null);
        this.spinner.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((FormField) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(FormField Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean __variableSet = true;
            // Id 1 stores the callbacks and id 50 the form field; any other id returns false.
            if (1 == variableId) {
                setModel((OrgChartCallbacks) variable);
            }
            else if (50 == variableId) {
                setItem((FormField) variable);
            }
            else {
                __variableSet = false;
            }
        return __variableSet;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String itemResolvedDisplayText = null;
        String itemDisplayText = null;
        String itemLabel = null;
        boolean boolean_labelView_visible = false;
        boolean boolean_label_visible = false;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FormField item = this.adapterModel;
        // With a null item every string stays null: isBlank(null) is true, so label is marked
        // visible, while isNotBlank(null) is false, so labelView is hidden and the spinner prompt
        // is null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                itemResolvedDisplayText = item.resolveDisplayText();
                itemDisplayText = item.getDisplayText();
                itemLabel = item.getLabel();
            }
            // Visibility uses getDisplayText but the shown text comes from resolveDisplayText, so
            // when the display text is "" the label is visible and shows whatever
            // resolveDisplayText returns.
            boolean_label_visible = org.apache.commons.lang3.StringUtils.isBlank(itemDisplayText);
            boolean_labelView_visible = org.apache.commons.lang3.StringUtils.isNotBlank(itemLabel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, itemLabel);
            ViewBindings.setVisibleFlag(this.labelView, boolean_labelView_visible);
            this.spinner.setPrompt(itemLabel);
            ViewBindings.setVisibleFlag(this.label, boolean_label_visible);
            TextViewBindingAdapter.setText(this.label, itemResolvedDisplayText);
        }
    }
    /**
     * Stores the callbacks without setting a dirty bit or requesting a rebind, and executeBindings
     * never reads them.
     */
    public void setModel(@Nullable OrgChartCallbacks Model) {
        this.itemModel = Model;
    }
    public void setItem(@Nullable FormField Item) {
        // Registered at slot 0 before being stored, so onChangeItem receives the field's property
        // changes.
        updateRegistration(0, Item);
        this.adapterModel = Item;
        synchronized(this) {
                dirtyFlags |= 0x1L;
            }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
}
