/*
 * Outer binding for a list item whose content is an included short_list_card layout, held as
 * footerInclude. It receives a SeeAllClickHandler and an AttributionSection and passes them into
 * the included binding as presenter and view model. It then runs the included binding's own pass.
 * Pending-state checks and full invalidations are passed on to the include, so the two rebind
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.click.SeeAllClickHandler;
import app.profile.cards.AttributionSection;

import com.weldatra.hhe.android.googleplay.R;

public class ShortListItemBinding extends ProfileFooterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;

    static {
        // Two binding slots: the root in slot 0 and the included R.layout.short_list_card in slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
                , new String[] {"short_list_card"}
                , new int[] {1}
                , new int[] { R.layout.short_list_card});
    }

    public long mDirtyFlags = -1;

    public ShortListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    public ShortListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: ID 0 for the included card binding and ID 1 for the data model.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[0]
                , (MultiStateBinding3) bindings[1]
        );
        this.container.setTag(null);
        // Marks footerInclude as contained in this binding, so its rebinds are scheduled through
        // this parent.
        setContainedBinding(this.footerInclude);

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
        // Pending work in the include also counts, so this binding reports itself dirty until both
        // are done.
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 matches both masks in executeBindings, and the include is invalidated as well.
            mDirtyFlags = 8L;
        }
        footerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return onCardChanged((MultiStateBinding3) object, fieldId);
        case 1:
            return onDataChanged((AttributionSection) object, fieldId);
        }
        return false; }

    /**
     * Only whole-object events (ID 0) on the data mark bit 1; other property IDs return false
     * here.
     */
    public final boolean onDataChanged(AttributionSection Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCardChanged(MultiStateBinding3 card, int fieldId) {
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
        SeeAllClickHandler shortListPresenter = cardPresenter;
        AttributionSection data = profileItem;

        // 0xc matches bit 2 (setItem) or bit 3 (full bind).
        if((dirtyFlags & 0xcL) != 0) {



            this.footerInclude.setPresenter(shortListPresenter);
        }

        // 0xa matches bit 1 (data replaced or changed) or bit 3.
        if ((dirtyFlags & 0xaL) != 0) {


            this.footerInclude.setViewModel(data);
        }
        // Runs the include's pass at the end on every call, so the values just passed in are
        // applied now rather than on its own later rebind.
        ViewDataBinding.executeBindingsOn(footerInclude);
    }


    /**
     * The handler is not observed, so only this setter marks bit 2.
     */
    public void setItem(@Nullable SeeAllClickHandler Item) {
        this.cardPresenter = Item;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setData(@Nullable AttributionSection Data) {
        // Observes the new data as local field 1 before storing it, dropping the observer on the
        // previous object.
        updateRegistration(1, Data);
        this.profileItem = Data;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setItem((SeeAllClickHandler) variable);
        }
        else if (50 == variableId) {
            setData((AttributionSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
