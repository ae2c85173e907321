/*
 * Binds a FingerprintViewModel that is observed: setActionModel registers it as local field 0, so
 * a property change it reports reaches onFieldChange, marks bit 0x1 and makes the library schedule
 * a rebind. executeBindings rewrites the label from the model's message on any change. It sets up
 * the fingerprint frame and the cancel click only on a full rebind (0x2). A cancel tap goes
 * through mCallback1 to onViewClicked, which reads the model at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.auth.viewmodel.FingerprintViewModel;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds the fingerprint prompt: the tinted fingerprint icon in its frame, the prompt message and
 * the cancel button. Bits: 0x1 model, 0x2 full rebind.
 */
public class VerifyFingerprintBinding extends ButtonBinding implements app.ui.listeners.ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final android.widget.LinearLayout mboundView0;
    public final android.view.View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public VerifyFingerprintBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public VerifyFingerprintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        this.icon.setTag(null);
        this.frame.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Built once with this binding as the callback and id 1, before invalidateAll, so the
        // first full bind has a listener to attach.
        mCallback1 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setActionModel((FingerprintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionModel(FingerprintViewModel value) {
        // Registering also drops the listener from any model set before, so only the current model
        // can mark this binding dirty.
        updateRegistration(0, value);
        this.mActionModel = value;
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
                return onChangeActionModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeActionModel(int fieldId) {
        // Only field ids 0 and 54 mark the model bit and return true. Any other property change
        // returns false and triggers no rebind.
        if (fieldId == 0 || fieldId == 54) {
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
        FingerprintViewModel actionModel = this.mActionModel;
        java.lang.String actionModelMessage = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (actionModel != null) {
                // read actionModel.message
                actionModelMessage = actionModel.getMessage();
            }
            // Runs for either bit; with no model the message stays null and the label is cleared.
            TextViewBindingAdapter.setText(this.label, actionModelMessage);
        }
        // The frame setup and the click listener do not depend on the model, so they run only on a
        // full rebind, not on every message change.
        if ((dirtyFlags & 0x2L) != 0) {
            FingerprintViewModel.bindFingerprintLayout(this.frame, this.icon);
            this.button.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        FingerprintViewModel actionModel = mActionModel;
        if (actionModel != null) {
            // sourceId is not checked, since the button is the only view given this callback; with
            // no model the tap does nothing.
            actionModel.onCancelClick();
        }
    }
}
