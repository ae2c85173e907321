/*
 * Binds a row of icon, text and caption views to a StatItem. setModel sets dirty bit 0x1 and
 * requests a rebind. executeBindings then loads the icon from the item's URL, shows its label, and
 * shows its integer value as text. Bit 0x2 marks a full pass. The item is not observed, so only
 * replacing it refreshes the row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.binding.ImageBindingAdapters;
import d.u.a.g0.i.b.StatItem;

public class AutoDecodeItemBinding extends ImageTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by its binding tag, so no id map is needed. mapBindings fills four
        // slots: 0 for the root and 1 to 3 for the base-class views.
        sViewsWithIds = null;
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public AutoDecodeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AutoDecodeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root layout is kept in this class rather than in the base class. Its tag and the
        // tags of the other views are cleared after mapping.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.text.setTag(null);
        this.caption.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
          boolean variableSet = true;
        if (50 == variableId) {
            setModel((StatItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(StatItem Model) {
        // There is no updateRegistration call, so later property changes inside the StatItem go
        // unseen. That is why onFieldChange always returns false.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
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
        java.lang.String modelLabel = null;
        int modelValue = 0;
        java.lang.String strModelValue = null;
        java.lang.String modelIconUrl = null;
        StatItem model = mModel;

        // Mask 0x3 covers both a replaced model and a full pass, so all three views are refreshed
        // together. With a null model the label and URL stay null and the value stays 0, so the
        // caption shows "0" rather than being blank.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.label
                    modelLabel = model.getLabel();
                    // read model.value
                    modelValue = model.getValue();
                    // read model.iconUrl
                    modelIconUrl = model.getIconUrl();
                }


                // read String.valueOf(model.getValue())
                strModelValue = java.lang.String.valueOf(modelValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapters.bindImageUrl(this.icon, modelIconUrl);
            TextViewBindingAdapter.setText(this.text, modelLabel);
            TextViewBindingAdapter.setText(this.caption, strModelValue);
        }
    }
}
