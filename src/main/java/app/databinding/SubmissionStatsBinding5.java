/*
 * Binds a SubmissionStatsAdapter to a row whose decoded text view shows a localized get-started
 * message with the model's stats label filled in. The model sits in observer slot 0: setting it or
 * reporting field 0 sets bit 1, field 39 sets bit 2, and invalidateAll sets bit 4. Any of these
 * three bits makes executeBindings read the label again, format the string again and set the text.
 * The icon and main info views are not bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.submitcontent.model.SubmissionStatsAdapter;

import com.weldatra.hhe.android.googleplay.R;

public class SubmissionStatsBinding5 extends AutoDecodeItemBinding3 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 and 3 of the four-slot array are views with ids only; slot 0 is the root and
        // slot 1 is the decoded text view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.submissin_stats_icon, 2);
        sViewsWithIds.put(R.id.submission_stats_info_main, 3);
    }
    // bits of the bindings that still have to run
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SubmissionStatsBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SubmissionStatsBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observer slot, used for the model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView) bindings[1]
            , (android.widget.TextView) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.decodedTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 forces the text to be rebuilt even when no model is set.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                return onStatsChanged(
                    (SubmissionStatsAdapter) object,
                    fieldId);
        }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable 168, the model, is accepted; other ids return false.
        if (168 == variableId) {
            setDataModel((SubmissionStatsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setDataModel(@Nullable SubmissionStatsAdapter DataModel) {
        // Moves observer slot 0 to the new model, so only its property changes mark this row
        // dirty.
        updateRegistration(0, DataModel);
        this.dataModel = DataModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    public final boolean onStatsChanged(SubmissionStatsAdapter Stats, int fieldId) {
        // Field 0 (the whole model) sets bit 1 and field 39 sets bit 2; both fall under mask 0x7,
        // so either one rebuilds the text, and other fields are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 1L;
                }
                return true;
            }
            case 39: {
                synchronized (this) {
                        mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes that arrive during the
            // pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataModelStatsLabel = null;
        SubmissionStatsAdapter dataModel = this.dataModel;
        java.lang.String getStartedFormat = null;
        android.content.res.Resources decodedTextViewResources = null;
        java.lang.String getStartedText = null;

        // For example, a field 39 change sets bit 2; 2 AND 0x7 is nonzero, so the label is read
        // again and formatted into the message.
        if ((dirtyFlags & 0x7L) != 0) {
                    // With no model, the label passed to String.format is null.
                    if (dataModel != null) {
                        dataModelStatsLabel = dataModel.getStatsLabel();
                    }
                decodedTextViewResources = decodedTextView.getResources();
                // The format string is looked up from the decoded text view's resources on every
                // pass rather than kept between passes.
                getStartedFormat = decodedTextViewResources.getString(R.string.submission_get_started);
                    getStartedText = java.lang.String.format(getStartedFormat, dataModelStatsLabel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.decodedTextView, getStartedText);
        }
    }

}
