/*
 * Fills one org chart row from an OrgChartItem. setItem, or setVariable with id 50, stores the
 * item, sets bit 0x1 and requests a rebind; executeBindings later copies the item's name, job
 * title, avatar and indent into the inherited views. Dirty bits are read and cleared under the
 * object's lock, so a change that arrives while binding waits for the next pass. No field is
 * observed, so a later change inside the same item shows only after setItem or invalidateAll runs
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.assistant.binding.AssistantBindings;
import com.weldatra.advodroid.api.model.AvatarInfo;
import orgchart.model.OrgChartItem;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds one org chart row: avatar, name and job title of the person, indented by the row level.
 * Bits: 0x1 item, 0x2 full rebind.
 */
public class OrgChartProfileItemBinding extends MediaCardBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two dividers are found by view id at slots 4 and 5 rather than by binding tag, which is
     * why the constructor never clears their tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_divider, 4);
        sViewsWithIds.put(R.id.bottom_divider, 5);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1L has every bit set, so the binding counts as pending before its first bind.
     */
    public long mDirtyFlags = -1L;

    public OrgChartProfileItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, the three bound views at 1 to 3 and the two dividers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public OrgChartProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is registered for change tracking.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar.setTag(null);
        this.name.setTag(null);
        this.jobTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still hits the 0x3 mask, so the next pass rewrites every view.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setItem((OrgChartItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writing the item field directly would skip both the 0x1 bit and the rebind request, so new
     * items go through this method or setVariable.
     */
    public void setItem(OrgChartItem value) {
        this.item = value;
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
        OrgChartItem item = this.item;
        java.lang.String itemName = null;
        java.lang.String itemJobTitle = null;
        AvatarInfo itemAvatar = null;
        // With no item the indent stays 0f, so the avatar gets a zero indent margin and both texts
        // are set to null.
        float itemIndent = 0f;
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.name, item.jobTitle, item.avatar, item.indent
                itemName = item.getName();
                itemJobTitle = item.getJobTitle();
                itemAvatar = item.getAvatar();
                itemIndent = item.getIndent();
            }
            // The avatar carries the indent, so deeper levels start further in.
            OrgChartItem.setIndentMargin(this.avatar, itemIndent);
            AssistantBindings.loadAvatar(this.avatar, itemAvatar, null);
            TextViewBindingAdapter.setText(this.name, itemName);
            TextViewBindingAdapter.setText(this.jobTitle, itemJobTitle);
        }
    }
}
