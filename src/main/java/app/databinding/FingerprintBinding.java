/*
 * Binds a card holding two icons, a guideline and a label to an IconTintViewModel. setModel and
 * the model's notifications set bits in mDirtyFlags: 0x1 for a new or wholly changed model, 0x2
 * for property 87, and 0x4 for the one-time work that invalidateAll requests. executeBindings
 * refreshes the label text on any of the three bits. Icon tinting and the label's default binding
 * run only on 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.R;

import app.auth.viewmodel.IconTintViewModel;
import app.fingerprint.viewmodel.LabelBindings;

public class FingerprintBinding extends GuidelineCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The guideline and the second ImageView have no binding expressions, so they are found by
        // id into slots 3 and 4 of the 5-slot array.
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.fingerprintoutline, 4);
    }

    // all bits set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FingerprintBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FingerprintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ConstraintLayout) bindings[0],
                (ImageView) bindings[4], (Guideline) bindings[3], (TextView) bindings[2]);
        // Only slots 0 to 2 are matched by tag, so only they have a tag to clear; slots 3 and 4
        // were matched by id.
        this.leftIcon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
            // 0x4 alone is enough to run every step, since the text check uses mask 0x7.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onFieldChanged((IconTintViewModel) object, fieldId);
            }
        }
        return false;
    }
    public final boolean onFieldChanged(IconTintViewModel Model, int fieldId) {
        // fieldId 0 (whole-object change) maps to bit 0x1 and fieldId 87 to 0x2. Any other
        // property change is ignored and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 50 is accepted and goes to setModel; other ids return false.
        if (50 == variableId) {
            setModel((IconTintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(IconTintViewModel Model) {
        // Re-registers slot 0 so that notifications from the new model, and none from the old one,
        // reach onFieldChanged.
        updateRegistration(0, Model);
        this.model = Model;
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
            // The snapshot is taken and cleared under the lock, so a bit set by a notification
            // during binding survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelText = null;
        IconTintViewModel model = this.model;

        // The text is read when any of 0x1, 0x2 or 0x4 is set. With a null model, modelText stays
        // null and null is passed to setText.
        if ((dirtyFlags & 0x7L) != 0) {
                        if (model != null) {
                            // read model.text
                            modelText = model.getText();
                        }
        }
        // Only invalidateAll sets 0x4, so tinting and the default label binding happen on the
        // first bind and after invalidations, before the text is applied below.
        if ((dirtyFlags & 0x4L) != 0) {
            IconTintViewModel.tintIcons(this.leftIcon, this.rightIcon);
            LabelBindings.bindLabel(this.label, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.label, modelText);
        }
    }
}
