/*
 * Binds a LinearLayout container that includes the uploading_short_list_card layout to an
 * UploadContentShortListCardModel. The included layout's UploadCardBinding is kept as header. It
 * is invalidated, checked for pending work and executed together with this binding, and it
 * receives the card model through setCardModel. Bit 0x1 marks a child change, 0x2 a replaced or
 * changed model, and 0x4 a full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel;
import com.weldatra.hhe.android.googleplay.R;

public class UploadShortListBinding extends UploadCardBinding2 {

    /**
     * Only property id 0, a change of the whole model, is handled. Changes to single properties
     * return false and request no rebind.
     */
    public final boolean onModelFieldChanged(UploadContentShortListCardModel Model, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChildFieldChanged(UploadCardBinding childBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include occupies slot 1 inside the view at slot 0, so mapBindings needs two slots
        // and places the child binding in bindings[1].
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"uploading_short_list_card"}, new int[]{1}, new int[]{R.layout.uploading_short_list_card});
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public UploadShortListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public UploadShortListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (UploadCardBinding) bindings[1]
            );
        this.container.setTag(null);
        // Registering header as a contained binding routes its own rebind requests to this
        // binding.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full pass also rebinds the included card.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts as pending here, because that card is executed
        // only through this binding's executeBindings.
        if(header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
          boolean variableSet = true;
        if (50 == variableId) {
            setModel((UploadContentShortListCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(UploadContentShortListCardModel Model) {
        // The model uses registration slot 1, and slot 0 is the child binding, as the switch in
        // onFieldChange shows.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChildFieldChanged(((UploadCardBinding) object), fieldId);
            case 1 :
                return onModelFieldChanged(((UploadContentShortListCardModel) object), fieldId);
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
        UploadContentShortListCardModel model = mModel;

        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setTag("UPLOAD_TAG");
        }
        // Mask 0x6 hands the model to the header when the model was replaced or wholly changed
        // (0x2) and on a full pass (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setCardModel(model);
        }
        // Runs on every pass, even when no bit matched here, so pending work inside the included
        // card is always flushed.
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
