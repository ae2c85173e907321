/*
 * Shows a profile field group's decoded label in a title TextView inside a ConstraintLayout root.
 * setProfileModel sets bit 0x2 and requests a rebind, and invalidateAll sets bit 0x4.
 * executeBindings copies and clears the flags under the lock, then sets the title text when either
 * bit is present. The group callbacks object is only stored: it sets no flag and notifies nothing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldatra.hhe.android.googleplay.R;

public class HeaderBindingImpl extends EditProfileGroupBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Puts the container found by id at slot 2 of the bindings array, so mapBindings must
        // allocate three slots.
        sViewsWithIds.put(R.id.viewsContainer, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the title view, and 2 the id-mapped container; the
        // constructor below casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public HeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed: neither variable is registered, so property changes
        // inside the models never reach onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Tags are cleared on the title and the root; the id-mapped container in slot 2 is passed
        // to the parent as it is.
        this.titleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for the first pass, because executeBindings tests with
                // mask 0x6.
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 goes to the group callbacks and id 50 to the field group; any other id returns
        // false.
        if (1 == variableId) {
            setGroupModel((app.userprofile.di.OrgChartCallbacks) variable);
        }
        else if (50 == variableId) {
            setProfileModel((app.profile.model.FieldGroup) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setGroupModel(@Nullable app.userprofile.di.OrgChartCallbacks GroupModel) {
        // No dirty bit or notification is set here, so changing the callbacks alone never causes a
        // rebind.
        this.groupModel = GroupModel;
    }
    @Override
    public void setProfileModel(@Nullable app.profile.model.FieldGroup ProfileModel) {
        this.profileModel = ProfileModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
        // Copies and zeroes under the lock, so a setter called during binding leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.profile.model.FieldGroup profileModel = this.profileModel;
        java.lang.String profileModelDecodedLabel = null;
        // 0x6 tests bits 0x2 and 0x4; for example, flags of 0x2 after setProfileModel give 0x2 &
        // 0x6 = 0x2, so the label is read.
        if ((dirtyFlags & 0x6L) != 0) {
            // read profileModel != null
            boolean profileModelJavaLangObjectNull = false;

            // A null model leaves the label null instead of calling getDecodedLabel.
            profileModelJavaLangObjectNull = (profileModel) != (null);
            if (profileModelJavaLangObjectNull) {
                // read profileModel.getDecodedLabel()
                profileModelDecodedLabel = profileModel.getDecodedLabel();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Uses the same mask, so a null model writes null text rather than keeping the
            // previous label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, profileModelDecodedLabel);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
