/*
 * Shows a StringPair as two text views, its first string as the label and its second as the value,
 * in a layout split by a guideline. The pair is observed under local field id 0: a whole-object
 * change sets bit 0x1, property 180 sets 0x2, property 181 sets 0x4, and 0x8 is the full refresh
 * from invalidateAll. executeBindings refreshes the label under mask 0xb and the value under 0xd,
 * so a change to one property leaves the other text view untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import assistant.model.StringPair;

import com.weldatra.hhe.android.googleplay.R;

public class GuidelineTextBinding extends ItemAssistantDataTableBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline has an id and sits in slot 3. The container and the two texts in slots 0
        // to 2 are cleared of their tags in the constructor.
        sViewsWithIds.put(R.id.centerGuideLine, 3);
    }

    public long dirtyFlags = -1;

    public GuidelineTextBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of slots, indexes 0 to 3 as read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public GuidelineTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Guideline) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.container.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is bit 0x8, included in both masks 0xb and 0xd, so the first pass sets both texts.
            dirtyFlags = 8;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setModel((StringPair) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(StringPair Model) {
        // Observes the pair under local field id 0, so its notifications reach onModelFieldChange.
        // The pair is stored in the pair field that executeBindings reads.
        updateRegistration(0, Model);
        this.pair = Model;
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
                return onModelFieldChange((StringPair) object, fieldId);
        }
        return false;
    }
    public final boolean onModelFieldChange(StringPair Model, int fieldId) {
        // Id 0 (the whole object) sets 0x1, which both masks include. Ids 180 and 181 set 0x2 and
        // 0x4, which only the label mask 0xb and only the value mask 0xd include respectively.
        // Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 180) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 181) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            java.lang.String secondModelSecond = null;
            java.lang.String firstModelFirst = null;
        StringPair pair = this.pair;


        // 0xf covers all four bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // A null pair leaves both strings null, and those nulls are passed to the text
                    // views.
                    if (pair != null) {
                        // read model.second
                        secondModelSecond = pair.second;
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (pair != null) {
                        // read model.first
                        firstModelFirst = pair.first;
                    }
            }
        }
        // Example: a change with fieldId 180 sets 0x2. 0x2 & 0xb is nonzero and 0x2 & 0xd is zero,
        // so only the label text is set.
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.labelText, firstModelFirst);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.valueText, secondModelSecond);
        }
    }
}
