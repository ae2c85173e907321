/*
 * Fills the empty state of a multi-state screen from an EmptyStateViewModel and routes retry taps
 * back to it. setStateModel registers the model as observed field 0, stores it and marks bit 0x1.
 * Any property change of that model reaches onChangeStateModel, which marks the same bit.
 * executeBindings rewrites the headline, message, button text and icon whenever bit 0x1 or 0x2 is
 * set, but attaches the click listener only on a full rebind (0x2). The model is read again at tap
 * time, so the newest one set handles the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.feed.viewmodel.EmptyStateViewModel;
import app.ui.listeners.ClickListener;

/**
 * Binding for common_multi_state_empty_view: the empty state of a multi-state screen with image,
 * headline, message and a retry button. Dirty bits: 0x1 state model replaced or changed, 0x2 full
 * rebind.
 */
public class CommonMultiStateEmptyViewBinding extends EmptyViewBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final View.OnClickListener mCallback1;
    public final LinearLayout mboundView0;
    // all bits set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public CommonMultiStateEmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds five views by binding tag: index 0 root, 1 icon, 2 title, 3 message, 4
        // retry button. The superclass takes them in button, icon, title, message order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CommonMultiStateEmptyViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the state model, at local field id 0.
        super(bindingComponent, root, 1, (Button) bindings[4], (ImageView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        // Created once with source id 1; onViewClicked ignores the id because this is the only
        // callback.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setStateModel((EmptyStateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStateModel(EmptyStateViewModel stateModel) {
        updateRegistration(0, stateModel);
        this.stateModel = stateModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStateModel((EmptyStateViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeStateModel(EmptyStateViewModel stateModel, int fieldId) {
        // Any property change of the model rebinds all four views.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmptyStateViewModel stateModel = this.stateModel;
        String headline = null;
        String message = null;
        String buttonText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (stateModel != null) {
                headline = stateModel.getHeadline();
                message = stateModel.getMessage();
                buttonText = stateModel.getButtonText();
                // The icon is set only when a model exists. With a null model the three texts are
                // cleared, but the icon keeps whatever it last showed.
                EmptyStateViewModel.bindImageRes(this.iconImage, stateModel);
            }
            TextViewBindingAdapter.setText(this.titleText, headline);
            TextViewBindingAdapter.setText(this.messageText, message);
            TextViewBindingAdapter.setText(this.retryButton, buttonText);
        }
        // Example: a pass with flags 0x2 or 0x3 sets the texts and attaches the listener. A later
        // headline change sets only 0x1, and 0x1 & 0x2 is zero, so that pass rewrites the texts
        // and icon only.
        if ((dirtyFlags & 0x2L) != 0) {
            this.retryButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        EmptyStateViewModel stateModel = this.stateModel;
        // Taps are dropped while no model is set.
        if (stateModel != null) {
            // Passes the retry button rather than the tapped view argument; the two are the same
            // view, because mCallback1 is attached only to the button.
            stateModel.onActionClick(this.retryButton, stateModel);
        }
    }
}
