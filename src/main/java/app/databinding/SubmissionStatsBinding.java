/*
 * Binds a SubmissionStatsCardDataModel to one stats text view inside a ConstraintLayout root.
 * setModel registers the model under local field 0 and sets dirty bit 0x1, a whole-object notice
 * from the model (property id 0) sets the same bit, and invalidateAll sets 0x4. executeBindings
 * clears the bits and, when either bit is present, passes the model to a static adapter together
 * with the fixed argument 24. setCount only stores a value and requests no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SubmissionStatsBinding extends SubmissionStatsCardBinding   {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // dirty flag
    public long mDirtyFlags = -1L;

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SubmissionStatsBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the root layout kept in this class, and index 1 is the
        // stats text handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SubmissionStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. executeBindings tests mask 0x5, so the first pass
                // calls the adapter even before any model is set, with model null.
                mDirtyFlags = 0x4L;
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.weldatra.advodroid.submitcontent.cards.SubmissionStatsCardDataModel) variable, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(com.weldatra.advodroid.submitcontent.cards.SubmissionStatsCardDataModel Model, int fieldId) {
        // Only id 0, meaning the whole model changed, causes a rebind; notices for individual
        // properties return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 133 goes to setCount and id 50 to setModel; any other id returns false.
        if (133 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (50 == variableId) {
            setModel((com.weldatra.advodroid.submitcontent.cards.SubmissionStatsCardDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.weldatra.advodroid.submitcontent.cards.SubmissionStatsCardDataModel Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Sets no dirty bit, sends no notification and requests no rebind, so the stored value never
     * reaches executeBindings.
     */
    public void setCount(int count) {
        this.position = count;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and reset under the lock, so a setModel call during this
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldatra.advodroid.submitcontent.cards.SubmissionStatsCardDataModel model = this.model;

        if ((dirtyFlags & 0x5L) != 0) {
            // Runs on 0x1 or 0x4. For example, 0x4 from invalidateAll & 0x5 = 0x4 is not zero, so
            // the adapter runs.
            app.submitcontent.model.SubmissionStatsAdapter.bindStatsText(this.statsText, model, 24);
        }
    }
}
