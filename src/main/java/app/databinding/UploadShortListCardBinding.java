/*
 * Binds the short upload list card layout to an UploadContentShortListCardModel through two static
 * binders: one receives the title view, the thumbnail and the model, the other the state view and
 * the model. The model is observed as local field 0; setting a new model, or a change it reports
 * with field id 0, sets bit 0x1. invalidateAll sets 0x2, and executeBindings runs both binders
 * when either bit is set, even with a null model. Changes the model reports under other field ids
 * are ignored.
 */
package app.databinding;

import android.view.View;

import com.weldatra.hhe.android.googleplay.R;

public class UploadShortListCardBinding extends UploadCardBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 are looked up by id; slots 0 to 2 are the root, the title view and the state
     * view.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_layout, 3);
        sViewsWithIds.put(R.id.titleIcon, 4);
        sViewsWithIds.put(R.id.dataList, 5);
    }
    // views
    public final android.widget.LinearLayout rootLayout2;
    public final android.widget.TextView titleView;

    public UploadShortListCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots, the root through the three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public UploadShortListCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the card model is observed as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.weldatra.advodroid.customviews.SCMultiStateView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        // Each tagged view's tag is cleared once its reference is taken, then setRootTag attaches
        // this binding to the root.
        this.rootLayout2.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.stateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; mask 0x3 in executeBindings combines it with the
                // model bit 0x1.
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
        // Only variable id 50 is accepted; any other id returns false.
        if (50 == variableId) {
            setCardModel((com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardModel(com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel CardModel) {
        // Registers the model as local field 0, so its change notifications reach onChangeModel; a
        // new model replaces the earlier registration.
        updateRegistration(0, CardModel);
        this.cardModel = CardModel;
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
                return onChangeModel((com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel Model, int fieldId) {
        // Only field id 0 marks the card dirty; other property changes return false and trigger no
        // rebind.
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
            // Snapshot and clear under the lock, so a model set during this pass leaves its bit
            // for the next one.
            mDirtyFlags = 0;
        }
        com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel cardModel = this.cardModel;

        // Both binders always run together on either bit, and the model passed to them may be
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel.uploadingContentShortlistTitle(this.titleView, this.thumbnail, cardModel);
            com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel.bindContentListCardModel(this.stateView, cardModel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
