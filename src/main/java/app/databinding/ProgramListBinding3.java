/*
 * Binds a TitleHeader to a screen with a title, an empty-state text, a progress bar, a scroll view
 * and a list. setScrollModel and onChangeItem set bits in mDirtyFlags and request a rebind.
 * executeBindings clears those bits, writes the model's title into emptyText and applies its color
 * to titleText. The model is observed in slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding.TitleHeader;
import com.weldatra.hhe.android.googleplay.R;

public class ProgramListBinding3 extends ScrollBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.program_list, 5);
    }

    public ProgramListBinding3(DataBindingComponent bindingComponent, android.view.View root) {
        // There are 6 views in all. Indices 0 to 2 are tagged and 3 to 5 come from sViewsWithIds,
        // and only the tagged views have their tags cleared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ProgramListBinding3(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.coordinator.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. 0x1 marks a replaced or wholly changed model, and
                // 0x2 marks a change of its field 182.
                mDirtyFlags = 0x4L;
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
        // Only id 50 is taken; any other id returns false.
        if (50 == variableId) {
            setScrollModel((TitleHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScrollModel(@Nullable TitleHeader scrollModel) {
        // A null model clears slot 0, and the next bind writes a null title to emptyText.
        updateRegistration(0, scrollModel);
        this.mScrollModel = scrollModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TitleHeader) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(TitleHeader SectionModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String scrollModelTitle = null;
        TitleHeader scrollModel = this.mScrollModel;



        // Any bit causes the title to be read, and a null model leaves it null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (scrollModel != null) {
                    // read scrollModel.title
                    scrollModelTitle = scrollModel.getTitle();
                }
        }
        // The color step skips 0x2. For example, a field-182 change sets 0x2; 0x2 & 0x5 is 0, so
        // applyTitleColor does not run again, while 0x2 & 0x7 is nonzero, so emptyText gets the
        // new title.
        if ((dirtyFlags & 0x5L) != 0) {

            TitleHeader.applyTitleColor(this.titleText, scrollModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.emptyText, scrollModelTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
