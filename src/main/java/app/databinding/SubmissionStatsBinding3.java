/*
 * Binds a stats card model to one titled text view: the model's description becomes the body text
 * and its count, turned into a string, becomes the title. setModel observes the model and sets bit
 * 0x1, invalidateAll sets bit 0x4, and executeBindings updates the view only for the bits that are
 * set. Bit 0x4 also reapplies the theme background through ShimmerAnimator.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.cards.SubmissionStatsCardDataModel;
import com.weldatra.advodroid.ui.common.TitledTextView;

import app.ui.widget.ShimmerAnimator;

public class SubmissionStatsBinding3 extends app.databinding.SubmissionStatsBinding2  {

    /**
     * The layout has no includes and no views found only by id, so both tables are null when
     * passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    // Setters
    public void setCount(int count) {
        this.mStatCount = count;
    }
    public void setModel(SubmissionStatsCardDataModel model) {
        // Slot 0 starts observing the new model and stops observing the old one, so later
        // onChangeModel calls come from this instance.
        updateRegistration(0, model);
        this.mStats = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    // Methods
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // view updates sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelGetCount = 0;
        SubmissionStatsCardDataModel model = mStats;
        String modelDescription;
        String stringValueOfModelGetCount;

        // Mask 0x5 is bit 0x1 (model set or changed) or 0x4 (full invalidate). With a null model
        // the count stays 0, so the title becomes "0" and the body text null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    // read model.count
                    modelGetCount = model.getCount();
                    // read model.description
                    modelDescription = model.getDescription();
                } else {
                    modelDescription = null;
                }
                // read String.valueOf(model.getCount())
                stringValueOfModelGetCount = String.valueOf(modelGetCount);
        } else {
                stringValueOfModelGetCount = null;
                modelDescription = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.titledText.setBodyText(modelDescription);
            this.titledText.setTitleText(stringValueOfModelGetCount);
        }
        // Only a full invalidate reapplies the background; setting a new model does not.
        if ((dirtyFlags & 0x4L) != 0) {
            ShimmerAnimator.setBackgroundColorFromTheme(this.titledText, null);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (133 == variableId) {
                // Id 133 goes to setCount and id 50 to setModel; any other id returns false. A
                // null passed for id 133 throws when it is unboxed to int.
                setCount((Integer) variable);
        }
        else if (50 == variableId) {
                setModel((SubmissionStatsCardDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SubmissionStatsCardDataModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the observed model sets bit 0x1, so the next pass reads the count and
     * description again; other ids return false.
     */
    public final boolean onChangeModel(SubmissionStatsCardDataModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public SubmissionStatsBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SubmissionStatsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TitledTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titledText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, so the first pass writes title "0" and body null until a model
        // arrives, and applies the background.
        invalidateAll();
    }

}
