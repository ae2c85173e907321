/*
 * Gives a content submission screen its view references without binding any data. The constructor
 * resolves fourteen views, passes thirteen of them to ContentSubmitBinding and keeps the
 * coordinator root itself. There are no observed fields, so onFieldChange always returns false and
 * executeBindings only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.weldatra.hhe.android.googleplay.R;

public class SubmitContentBinding extends ContentSubmitBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 1 to 13 are located by these ids, and one of them comes from a different package's R
     * class. Index 0 is the coordinator, which is found by its tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(sdk.pendo.io.R.id.container, 1);
        sViewsWithIds.put(R.id.toolbar_submit, 2);
        sViewsWithIds.put(R.id.publish_settings, 3);
        sViewsWithIds.put(R.id.content_post, 4);
        sViewsWithIds.put(R.id.content_state, 5);
        sViewsWithIds.put(R.id.content_channels, 6);
        sViewsWithIds.put(R.id.content_channels_text, 7);
        sViewsWithIds.put(R.id.add_channels_icon, 8);
        sViewsWithIds.put(R.id.content_divider, 9);
        sViewsWithIds.put(R.id.submit_preview, 10);
        sViewsWithIds.put(R.id.content_picker_bottomsheet, 11);
        sViewsWithIds.put(R.id.root, 12);
        sViewsWithIds.put(R.id.view1, 13);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public SubmitContentBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // 14 is the size of the bindings array, indices 0 to 13, and each index is used once
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public SubmitContentBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 local fields means this binding registers no observable objects, so no onFieldChange
        // call has a slot to route.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            , (com.flipboard.bottomsheet.BottomSheetLayout) bindings[11]
            , (android.widget.Button) bindings[4]
            , (com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (com.weldatra.advodroid.submitcontent.SubmissionMediaView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.view.View) bindings[13]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings true until the next executeBindings clears
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the bits is the whole bind, because no view here holds a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
