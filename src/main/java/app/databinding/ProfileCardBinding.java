/*
 * Binds a GroupCardItem onto a profile card by passing its FieldGroup to
 * OrgChartViewModel.bindItem for the header view. Setting the item, or any observed property
 * change on it, sets bit 0x1; invalidateAll sets 0x4. executeBindings rebinds the header when
 * either bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.click.SeeAllClickHandler;
import app.userprofile.avatar.OrgChartViewModel;
import app.profile.cards.GroupCardItem;
import app.profile.model.FieldGroup;

import com.weldatra.hhe.android.googleplay.R;

public class ProfileCardBinding extends CardBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 and requests
     * the first rebind.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.profile_info_group_container_title, 2);
        VIEW_IDS.put(R.id.title_icon, 3);
        VIEW_IDS.put(R.id.card_title, 4);
    }

    public ProfileCardBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of view slots; slots 2 to 4 come from VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCardModel((GroupCardItem) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeCardModel(GroupCardItem object, int fieldId) {
        // Field id 0 means any property changed; every other property id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((SeeAllClickHandler) variable);
        }
        else if (50 == variableId) {
            setProfileItem((GroupCardItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the presenter: it sets no dirty bit, sends no notification and requests no
     * rebind, and executeBindings does not read it.
     */
    public void setPresenter(SeeAllClickHandler presenter) {
        this.mCardItem = presenter;
    }
    public void setProfileItem(GroupCardItem profileItem) {
        // Observes the new item under local field 0 and replaces any previous registration.
        this.updateRegistration(0, profileItem);
        this.mCardModel = profileItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GroupCardItem cardModel = this.mCardModel;
        FieldGroup group = null;
        // Example: after setProfileItem with a card, dirtyFlags is 0x1, which matches 0x5, so the
        // group is read and bound; with a null card the header is bound with a null group.
        if ((dirtyFlags & 0x5L) != 0) {

            if (cardModel != null) {
                group = cardModel.getGroup();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            OrgChartViewModel.bindItem(this.header, group, null);
        }
    }

    public ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields (the card item); slot 0 is the root
        // LinearLayout.
        super(bindingComponent, root, 1, (TextView) bindings[4], (LinearLayout) bindings[1],
                (LinearLayout) bindings[0], (ConstraintLayout) bindings[2], (ImageView) bindings[3]);
        this.header.setTag(null);
        this.body.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
