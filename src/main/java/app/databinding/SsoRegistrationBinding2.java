/*
 * Binds a LoginButtonState and an SSORegistrationFragment onto a registration layout: a
 * remember-me checkbox, a submit button and a message text inside a RelativeLayout root. The
 * checkbox works in both directions. executeBindings pushes the state's visible flag into it and
 * enables the submit button from the same flag, and checkChangedListener writes the checkbox's
 * state back through setVisible. Property notifications from the state set separate dirty bits, so
 * only the affected views refresh. A submit click passes the state's button to the fragment's
 * onButtonClicked when both are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.login.binding.LoginButtonState;
import app.login.binding.SignInFormViewModel;
import app.ui.listeners.ClickListener;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.login.authentication.fragments.SSORegistrationFragment;
import com.weldatra.hhe.android.googleplay.R;

public class SsoRegistrationBinding2 extends SsoRegistrationBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The layout with this id is at index 4 and is handed to the parent constructor. Nothing
        // is bound to it here.
        sViewsWithIds.put(R.id.privacy_layout, 4);
    }
    // pending rebind bits
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener clickListener;
    @Nullable
    public InverseBindingListener checkChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isVisible()
            boolean viewModelIsVisible = rememberMe.isChecked();
            // viewModel
            LoginButtonState viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setVisible(viewModelIsVisible);
            }
        }
    };

    public SsoRegistrationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SsoRegistrationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, used for the view model.
        super(bindingComponent, root, 1
            , (AppCompatCheckBox) bindings[2]
            , (LinearLayout) bindings[4]
            , (AutoDecodeButton) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rememberMe.setTag(null);
        this.submitButton.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Sets the full-refresh bit, so the first pass reads every value and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, contained in every mask in executeBindings.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable 116 goes to setFragment and 50 to setViewModel. Any other id returns false.
        if (116 == variableId) {
            setFragment((SSORegistrationFragment) variable);
        }
        else if (50 == variableId) {
            setViewModel((LoginButtonState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginButtonState) object, fieldId);
        }
        return false;
    }
    /**
     * Maps notified field ids to bits: 0 (whole object) sets 0x1, 22 sets 0x4 (description), 177
     * sets 0x8 (visible) and 179 sets 0x10 (ssoText). Any other id returns false and causes no
     * refresh.
     */
    public final boolean onChangeViewModel(LoginButtonState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }



    @Override
    public void setFragment(@Nullable SSORegistrationFragment Fragment) {
        // The fragment is read only at click time, so its bit 0x2 appears in no mask in
        // executeBindings.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LoginButtonState ViewModel) {
        // updateRegistration moves the observer in slot 0 to the new state object, so its
        // notifications reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a setter that runs during the pass
            // sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AuthInputDesc = null;
        java.lang.String SsoText = null;
        LoginButtonState ViewModel = mViewModel;
        boolean ViewModelVisible = false;
        java.lang.Object ViewModelAuthInput = null;
            // AuthInput != null
        boolean AuthInputandroidDatabindingCollectionDynamicConverter = false;


        // 0x3d covers every bit except the fragment bit 0x2.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.buttonText
                        AuthInputDesc = ViewModel.getDescription();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.visible
                        ViewModelVisible = ViewModel.isVisible();
                    }
            }
            // authInput is read only on a whole-object change or a full refresh (0x21), because no
            // per-property id maps to it. A null model or a null input gives false.
            if ((dirtyFlags & 0x21L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.authInput
                        ViewModelAuthInput = ViewModel.getAuthInput();
                    }
                    // read ViewModel.authInput != null
                    AuthInputandroidDatabindingCollectionDynamicConverter = ViewModelAuthInput != null;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.ssoText
                        SsoText = ViewModel.getSsoText();
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // One flag drives both views. For example, visible false unchecks the box and disables
            // the submit button.
            CompoundButtonBindingAdapter.setChecked(this.rememberMe, ViewModelVisible);
            this.submitButton.setEnabled(ViewModelVisible);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            SignInFormViewModel.styleCheckBox(this.rememberMe, AuthInputandroidDatabindingCollectionDynamicConverter);
            // The theme helper receives the model itself, which may be null.
            LoginButtonState.applyButtonTheme(this.submitButton, ViewModel);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the inverse listener is attached; the plain checked-change listener is left
            // null. This happens once, on the full refresh.
            CompoundButtonBindingAdapter.setListeners(this.rememberMe, (CompoundButton.OnCheckedChangeListener)null, checkChangedListener);
            this.submitButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // 0x25 selects the whole-object bit, the description bit 0x4 or the full-refresh bit.
            TextViewBindingAdapter.setText(this.submitButton, AuthInputDesc);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // 0x31 selects the whole-object bit, the ssoText bit 0x10 or the full-refresh bit.
            LoginButtonState.bindPolicyText(this.messageText, SsoText);
        }
    }
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        LoginButtonState ViewModel = mViewModel;
        // fragment
        SSORegistrationFragment Fragment = mFragment;
        // fragment != null
        boolean Fragmentandroid_databinding_addCallback_replaceable_fragment = false;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;


        // Both fields are read once, so the null checks and the call below see the same objects.
        Fragmentandroid_databinding_addCallback_replaceable_fragment = (Fragment) != (null);
        ViewModelJavaLangObjectNull = (ViewModel) != (null);




        // The click goes through only when both the fragment and the view model are set; otherwise
        // it is ignored. sourceId is not checked because only listener 1 exists.
        if (Fragmentandroid_databinding_addCallback_replaceable_fragment) {
            if (ViewModelJavaLangObjectNull) {
                Fragment.onButtonClicked(ViewModel.getButton());
            }
        }
    }
}
