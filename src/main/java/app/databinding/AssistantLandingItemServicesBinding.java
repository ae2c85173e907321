/*
 * Fills one service row from a ServiceItem: title, subtitle, image, and a row of action chips
 * built from the item's choices. A tap on the whole row is sent to the handler's openLink. Setters
 * and the item's own change notifications OR bits into mDirtyFlags, and executeBindings takes and
 * clears them, redrawing each group under its own mask. The chips are rebuilt whenever the item or
 * the handler changes, since each chip is given the handler, while the text and image depend on
 * the item only. The root layout is held here as mboundView0, and the other views and both
 * variable fields come from ProfileItemBinding3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.ServiceItem;
import app.programs.ViewBindings;
import d.u.a.assistant.AssistantUserActionsHandler;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds one service row of the services card: image, title, summary and the service's action
 * chips. A tap on the row opens the service link. Bits: 0x1 item, 0x2 handler, 0x4 full rebind.
 */
public class AssistantLandingItemServicesBinding extends ProfileItemBinding3 implements app.ui.listeners.ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The chevron has an id but no bound value. Indexing it at 4 lets the constructor pass it
        // to the superclass.
        sViewsWithIds.put(R.id.service_chevron, 4);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.view.View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public AssistantLandingItemServicesBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are used: the root and three bound views at 0 to 3, the chevron at 4 and the
        // action layout at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public AssistantLandingItemServicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The superclass takes no root view, so it is kept here to receive the row's click
        // listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstIcon.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.actionLayout.setTag(null);
        setRootTag(root);
        mCallback1 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setProfileItemModel((ServiceItem) variable);
        }
        else if (1 == variableId) {
            setItemHandler((d.u.a.assistant.AssistantUserActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileItemModel(ServiceItem value) {
        // Registering before storing moves slot 0 from the old item to the new one, or clears it
        // for null, so only the row's current item can dirty it.
        updateRegistration(0, value);
        this.mProfileItemModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setItemHandler(d.u.a.assistant.AssistantUserActionsHandler value) {
        this.mItemHandler = value;
        synchronized(this) {
            // The handler bit matters only to the chips. 0x2 & 0x7 is non-zero and 0x2 & 0x5 is
            // zero, so a new handler rebuilds the chips and leaves the text and image alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileItemModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeProfileItemModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        ServiceItem profileItemModel = this.mProfileItemModel;
        d.u.a.assistant.AssistantUserActionsHandler itemHandler = this.mItemHandler;
        java.lang.String itemSubject = null;
        java.lang.String itemDetail = null;
        java.lang.String itemImage = null;
        java.util.List<app.assistant.cards.PollOption> itemChoices = null;
        // 0x5 covers a replaced or notifying item and a full rebind. With no item, nulls are
        // written so a reused row drops the old service's text and image.
        if ((dirtyFlags & 0x5L) != 0) {
            if (profileItemModel != null) {
                // read item.subject, item.detail; the image url is kept in item.summary
                itemSubject = profileItemModel.subject;
                itemDetail = profileItemModel.detail;
                itemImage = profileItemModel.summary;
            }
            TextViewBindingAdapter.setText(this.title, itemSubject);
            TextViewBindingAdapter.setText(this.subtitle, itemDetail);
            ViewBindings.loadImage(this.firstIcon, itemImage);
        }
        // For example, flags 0x2 after setItemHandler pass here but not the block above.
        // bindActions then gets the current item's choices, or null with no item, together with
        // the new handler. The last argument is always null here.
        if ((dirtyFlags & 0x7L) != 0) {
            if (profileItemModel != null) {
                itemChoices = profileItemModel.choices;
            }
            AssistantBindings.bindActions(this.actionLayout, itemChoices, itemHandler, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, since the callback reads the item and the handler
            // when tapped.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        ServiceItem profileItemModel = mProfileItemModel;
        AssistantUserActionsHandler itemHandler = mItemHandler;
        // A tap before both are set is ignored. openLink always receives "services" from this row.
        if (itemHandler != null && profileItemModel != null) {
            itemHandler.openLink(profileItemModel, "services");
        }
    }
}
