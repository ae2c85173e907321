/*
 * Outer binding for a profile-style list item whose content is an included short_list_card_profile
 * layout, held as headerInclude. It passes an AttributionSection and an ActionListener into the
 * include and then runs the include's bindings. Bit 1 marks replaced or changed data, bit 2 a new
 * listener and bit 3 a full invalidation. Pending-state checks and invalidation also cover the
 * include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.ActionListener;
import app.profile.cards.AttributionSection;

import com.weldatra.hhe.android.googleplay.R;

public class ShortListProfileBinding extends ProfileHeaderBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;

    static {
        // Slot 0 is the root and slot 1 the included layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
                , new String[] {"short_list_card_profile"}
                , new int[] {1}
                , new int[] { R.layout.short_list_card_profile});
    }

    public long mDirtyFlags = -1;

    public ShortListProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    public ShortListProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for headerInclude and 1 for the data.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[0]
                , (AttributionSectionBinding) bindings[1]
        );
        this.container.setTag(null);
        setContainedBinding(this.headerInclude);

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
        // Pending work in the include also counts, so both must finish before this binding reports
        // clean.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 (bit 3) matches both masks in executeBindings; the include is invalidated
            // alongside.
            mDirtyFlags = 8L;
        }
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return onProfileChanged((AttributionSectionBinding) object, fieldId);
        case 1:
            return onShortListDataChanged((AttributionSection) object, fieldId);
        }
        return false; }

    /**
     * Only whole-object events (ID 0) count; other property IDs return false.
     */
    public final boolean onShortListDataChanged(AttributionSection shortList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProfileChanged(AttributionSectionBinding profile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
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
        AttributionSection shortList = profileItem;
        ActionListener profile = stateModel;


        // Example: setData sets bit 1, so dirtyFlags 2 matches 0xa but not 0xc, and only the
        // attribution section is passed into the include.
        if ((dirtyFlags & 0xaL) != 0) {


            this.headerInclude.setAttributionSection(shortList);
        }

        if ((dirtyFlags & 0xcL) != 0) {



            // The ActionListener is passed to the include as its card item.
            this.headerInclude.setCardItem(profile);
        }
        // Runs the include's pass on every call, so the values just set are applied at once.
        ViewDataBinding.executeBindingsOn(headerInclude);
    }





    public void setData(@Nullable AttributionSection Data) {
        // Moves the observer to the new data (local field 1) before the field is replaced.
        updateRegistration(1, Data);
        this.profileItem = Data;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * The listener is not observed; only this setter marks bit 2.
     */
    public void setProfile(@Nullable ActionListener Profile) {
        this.stateModel = Profile;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 50 is the data and 136 the listener; other IDs return false.
        boolean variableSet = true;
        if (50 == variableId) {
            setData((AttributionSection) variable);
        }
        else if (136 == variableId) {
            setProfile((ActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
