/*
 * Binds a SignOutViewModel to a sign-in panel with a title, subtitle, icon, a multi-state
 * background and two buttons, and sends each button's clicks to the model. Some content does not
 * come from the model. The title and subtitle come from the program data cache held by
 * CacheManager.instance, and the first button's label depends on the session type from
 * AppPreferences. These are refreshed only on a full invalidate (bit 4). The model sits in
 * observer slot 0: swapping it or reporting field 0 sets bit 1, and field 117 sets bit 2, which
 * only reads the account name again.
 */
package app.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.consent.AppPreferences;
import app.assistant2.ProgramManager;
import app.auth.viewmodel.SignOutViewModel;
import app.login.binding.FlowScreenViewModel;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import android.text.TextUtils;

public class SignInBinding extends SharePanelBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 7 to 10 of the eleven-slot array are views with ids only; they are passed to the
        // base constructor but are not tagged or bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sdk.pendo.io.R.id.container, 7);
        sViewsWithIds.put(com.google.android.material.R.id.guideline, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.root_container, 10);
    }
    // bits of the bindings that still have to run
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.view.View.OnClickListener signOutClickListener;
    @NonNull
    public final android.view.View.OnClickListener flowClickListener;

    public SignInBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public SignInBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 0 to 6, the root among them, are the tagged views whose tags are cleared below;
        // the 1 is the single observer slot, used for the model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (com.weldatra.advodroid.customviews.SCMultiStateView) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.cancelButton.setTag(null);
        this.container.setTag(null);
        this.iconSignIn.setTag(null);
        this.resendCodeButton.setTag(null);
        this.stateView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Source id 2 goes to the cancel button for sign-out and id 1 to the resend-code button
        // for the flow action; onViewClicked branches on these ids.
        signOutClickListener = new ClickListener(this, 2);
        flowClickListener = new ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is the only bit that refreshes the cache-based text, the label that depends on
            // session type, and the click listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged(
                    (SignOutViewModel) object,
                    fieldId);
        }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable 50, the model, is accepted; any other id returns false.
        if (50 == variableId) {
            setItemModel((SignOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setItemModel(@Nullable SignOutViewModel ItemModel) {
        // Moves observer slot 0 to the new model, so only its changes set dirty bits.
        updateRegistration(0, ItemModel);
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public final boolean onViewModelChanged(SignOutViewModel ViewModel, int fieldId) {
        // Field 0 means the whole model changed and sets bit 1; field 117 sets bit 2, which falls
        // only under mask 0x7 and so refreshes only the account name text.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 1L;
                }
                return true;
            }
            case 117: {
                synchronized (this) {
                        mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelAccountName = null;
        SignOutViewModel itemModel = mItemModel;
        java.lang.String brandName = null;
        java.lang.String name = null;

        // Mask 0x7 covers bits 1, 2 and 4, so the account name is read again on any change; with
        // no model it stays null.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (itemModel != null) {
                        itemModelAccountName = itemModel.getAccountName();
                    }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Read at bind time; with no cache manager or no program data cache, the name and
            // brand stay null and both text views get null text.
            CacheManager cacheManager = CacheManager.instance;
                if ((dirtyFlags & 0x4L) != 0) {
                    // bits 0x8 and 0x10 record which session-type branch was taken
                    dirtyFlags |= TextUtils.equals(AppPreferences.getSessionType(), "sso") ? 0x10L : 0x8L;
                }
            ProgramManager programDataCache = null;
            if (cacheManager != null) {
                programDataCache = cacheManager.getProgramDataCache();
            }
            if (programDataCache != null) {
                brandName = programDataCache.getBrandName();
                name = programDataCache.getName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            Resources resources;
            int buttonTextRes;
            // TextUtils.equals compares safely with a null session type: a value equal to "sso"
            // gives the sign_in label, and anything else, null included, gives
            // login_with_other_account.
            if (TextUtils.equals(AppPreferences.getSessionType(), "sso")) {
                resources = this.cancelButton.getResources();
                buttonTextRes = R.string.sign_in;
            }
            else {
                resources = this.cancelButton.getResources();
                buttonTextRes = R.string.login_with_other_account;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, resources.getString(buttonTextRes));
            // Listeners are attached only on a full invalidate; they forward to whatever model is
            // set at click time.
            this.cancelButton.setOnClickListener(signOutClickListener);
            FlowScreenViewModel.bindImage(this.iconSignIn, null);
            this.resendCodeButton.setOnClickListener(flowClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, brandName);
        }
        // Mask 0x5 is bits 1 and 4, so a model swap or a field 0 change applies the visibility,
        // button, background and color adapters again, while a field 117 change (bit 2) does not.
        if ((dirtyFlags & 0x5L) != 0) {
            SignOutViewModel.bindViewVisibility(this.cancelButton, itemModel);
            SignOutViewModel.bindButton(this.cancelButton, itemModel);
            SignOutViewModel.bindButton(this.resendCodeButton, itemModel);
            SignOutViewModel.bindButtonVisibility(this.resendCodeButton, itemModel);
            SignOutViewModel.bindBackground(this.stateView, itemModel);
            SignOutViewModel.bindTextColor(this.titleView, itemModel);
            SignOutViewModel.bindGuestVisibility(this.titleView, itemModel);
            SignOutViewModel.bindTextColor(this.subtitleView, itemModel);
            SignOutViewModel.bindGuestVisibility(this.subtitleView, itemModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resendCodeButton, itemModelAccountName);
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Id 1 passes resendCodeButton to onFlowClick rather than the clicked view; id 2 passes
        // the clicked view to onSignOutClick; with no model, either click does nothing.
        if (sourceId == 1) {
            SignOutViewModel itemModel = mItemModel;
            if (itemModel != null) {
                itemModel.onFlowClick(this.resendCodeButton);
            }
        }
        else if (sourceId == 2) {
            SignOutViewModel itemModel = mItemModel;
            if (itemModel != null) {
                itemModel.onSignOutClick(callbackArg_0);
            }
        }
    }

}
