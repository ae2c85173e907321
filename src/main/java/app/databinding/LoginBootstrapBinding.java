/*
 * Keeps the bootstrap layout in step with an observed LoginLinkViewModel. The model is registered
 * in slot 0, so both setProgressModel and the listed model property changes set bit 0x1 and
 * request a rebind. executeBindings then sets the title from a string resource id and shows or
 * hides the progress bar. A single ClickListener made in the constructor is attached to the
 * content layout on a full rebind and sends taps to onViewClicked, which forwards them to the
 * model current at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.login.binding.LoginLinkViewModel;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds the login bootstrap screen: the message names the current step, the spinner runs until
 * the link can be opened, and a tap opens it. Bits: 0x1 model, 0x2 full rebind.
 */
public class LoginBootstrapBinding extends ProgressBinding implements app.ui.listeners.ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by id: subtitle, detail and footer land in slots
     * 4 to 6 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bootstrap_subtitle, 4);
        sViewsWithIds.put(R.id.bootstrap_detail, 5);
        sViewsWithIds.put(R.id.bootstrap_footer, 6);
    }

    public final android.view.View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public LoginBootstrapBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: four tagged views plus the three ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public LoginBootstrapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.coordinator.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass can attach it. The 1 is the source id,
        // which onViewClicked does not use.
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
        // 50 matches the id setProgressModel passes to notifyPropertyChanged. Other ids return
        // false.
        if (50 == variableId) {
            setProgressModel((LoginLinkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressModel(LoginLinkViewModel value) {
        updateRegistration(0, value);
        this.mProgressModel = value;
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
                return onChangeProgressModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeProgressModel(int fieldId) {
        // Only these four fieldIds dirty the model. Other property changes return false and cause
        // no rebind.
        if (fieldId == 0 || fieldId == 27 || fieldId == 66 || fieldId == 90) {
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
        LoginLinkViewModel progressModel = this.mProgressModel;
        int progressModelColor = 0;
        boolean progressModelHighlighted = false;
        if ((dirtyFlags & 0x3L) != 0) {
            if (progressModel != null) {
                // read progressModel.color, the string resource of the message
                progressModelColor = progressModel.getColor();
                // read progressModel.highlighted
                progressModelHighlighted = progressModel.isHighlighted();
            }
            // A zero id is skipped, so a null model or a zero value leaves the previous title text
            // in place instead of calling setText with resource 0.
            if (progressModelColor != 0) {
                this.titleText.setText(progressModelColor);
            }
            // Once the link is ready the spinner gives way to the tap prompt.
            this.progressBar.setVisibility(progressModelHighlighted ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // Only the full-rebind bit attaches the click listener, so model changes never touch it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.contentLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // The model ignores the tap itself while it is not enabled.
        LoginLinkViewModel progressModel = mProgressModel;
        if (progressModel != null) {
            // The model is read from the field at tap time, so a tap after a model swap reaches
            // the new model. The same model is also passed as the second argument.
            progressModel.onLinkClick(callbackArg_0, progressModel);
        }
    }
}
