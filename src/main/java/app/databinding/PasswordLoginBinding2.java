/*
 * Binds the password login form to a button view model and a login fragment, with the input text
 * flowing both ways. The view model is observed as local field 0, and each of its property changes
 * sets a bit. executeBindings then rereads only the matching properties: title into forgotText,
 * subtitle into the input, caption into titleText with its visibility, and visible into the submit
 * button. Text typed into the input flows back through the inverse listener into setSubtitle.
 * Submit clicks call fragment.login with the current view model, and editor actions in the input
 * are forwarded to the fragment through a reusable listener holder.
 */
package app.databinding;

import android.view.View;

import com.weldatra.hhe.android.googleplay.R;

public class PasswordLoginBinding2 extends PasswordLoginBinding implements app.ui.listeners.ClickListener.ClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 8 are views found by id; slots 0 to 4 are the root and the four tagged views that
     * expressions bind.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline3, 5);
        sViewsWithIds.put(R.id.passwordblur, 6);
        sViewsWithIds.put(R.id.passwordbackground, 7);
        sViewsWithIds.put(R.id.passwordlayout, 8);
    }
    // listeners
    public FragmentEditorActionListener mFragmentEditorActionListener;
    /**
     * Made once in the constructor with this binding as callback and source id 1, and attached to
     * the submit button on a full refresh.
     */
    public final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener identityInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the input's text changes: the text is written into the view model's subtitle,
        // or dropped when no view model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.Subtitle
            //         is viewModel.setSubtitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(identityInput);
            // viewModel != null
            boolean viewModelSubtitleJavaLangObjectNull = false;
            // viewModel
            app.auth.viewmodel.ButtonViewModel viewModel = PasswordLoginBinding2.this.viewModel;



            viewModelSubtitleJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSubtitleJavaLangObjectNull) {


                viewModel.setSubtitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public PasswordLoginBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root and four tagged views in 0 to 4, and the id views in 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public PasswordLoginBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the view model is observed, as local field 0.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            );
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.titleText.setTag(null);
        this.forgotText.setTag(null);
        this.identityInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit; every mask below includes it, and the one-time
                // setup of listeners and fixed styles runs only under it.
                mDirtyFlags = 0x40L;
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
        // Id 116 sets the fragment and id 50 the view model; any other id returns false.
        if (116 == variableId) {
            setFragment((com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment) variable);
        }
        else if (50 == variableId) {
            setViewModel((app.auth.viewmodel.ButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.auth.viewmodel.ButtonViewModel ViewModel) {
        // Registers the view model as local field 0, so its property changes arrive in
        // onChangeIdentity.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setFragment(com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is tested with mask 0x42 to repoint the editor-action listener at the new
            // fragment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdentity((app.auth.viewmodel.ButtonViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to bits: 0 to 0x1, 87 to 0x4 (title), 55 to 0x8 (visible), 71 to 0x10
     * (caption), 130 to 0x20 (subtitle); other ids return false and schedule no rebind.
     */
    public final boolean onChangeIdentity(app.auth.viewmodel.ButtonViewModel Identity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass set bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int identityVisibleViewINVISIBLEViewVISIBLE = 0;
        java.lang.String identityTitle = null;
        java.lang.String identityCaption = null;
        int identityCaptionAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment fragment = this.fragment;
        app.auth.viewmodel.ButtonViewModel viewModel = this.viewModel;
        java.lang.String identitySubtitle = null;
        boolean identityVisible = false;
        boolean identityCaptionTrimMEmpty = false;
        FragmentEditorActionListener fragmentEditorActionListener = null;

        // With a null fragment the local listener stays null, and the input's editor action
        // listener is cleared below; otherwise the cached holder is reused and pointed at the
        // fragment.
        if (((dirtyFlags & 0x42L) != 0) && fragment != null) {
            // read Fragment::onEditorAction
            fragmentEditorActionListener = ((mFragmentEditorActionListener == null) ? (mFragmentEditorActionListener = new FragmentEditorActionListener()) : mFragmentEditorActionListener).setValue(fragment);
        }
        // 0x7d is 0x1|0x4|0x8|0x10|0x20|0x40, every view-model bit plus full refresh, so a
        // fragment-only change (0x2) skips all property reads.
        if ((dirtyFlags & 0x7dL) != 0) {


            // A null view model counts as not visible; INVISIBLE rather than GONE keeps the hidden
            // button's space in the layout.
            if ((dirtyFlags & 0x49L) != 0) {

                    // read Identity.visible
                    identityVisible = viewModel != null ? viewModel.isVisible() : false;
                if((dirtyFlags & 0x49L) != 0) {
                    if(identityVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read Identity.visible ? View.VISIBLE : View.INVISIBLE
                    identityVisibleViewINVISIBLEViewVISIBLE = ((identityVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if (((dirtyFlags & 0x45L) != 0)) {

                    // read Identity.title
                    identityTitle = viewModel != null ? viewModel.getTitle() : null;
            }
            if (((dirtyFlags & 0x61L) != 0)) {

                    // read Identity.subtitle
                    identitySubtitle = viewModel != null ? viewModel.getSubtitle() : null;
            }
            // Example: a caption of "Sign in" gives VISIBLE; a null, empty or whitespace-only
            // caption gives GONE, so titleText takes no space.
            if ((dirtyFlags & 0x51L) != 0) {

                    // read Identity.caption
                    identityCaption = viewModel != null ? viewModel.getCaption() : null;


                    identityCaptionTrimMEmpty = org.apache.commons.lang3.StringUtils.isNotBlank(identityCaption);
                if((dirtyFlags & 0x51L) != 0) {
                    if(identityCaptionTrimMEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    identityCaptionAndroidViewViewVISIBLEAndroidViewViewGONE = ((identityCaptionTrimMEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.submitButton.setVisibility(identityVisibleViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Styling reruns when the view model object changes or on a full refresh, and may
            // receive a null model.
            app.auth.viewmodel.ButtonViewModel.styleButton(this.submitButton, viewModel);
        }
        // Full refresh only: attaches the click callback and the inverse text watcher, and applies
        // styles that take null models or the layout containers.
        if ((dirtyFlags & 0x40L) != 0) {

            this.submitButton.setOnClickListener(mCallback1);
            app.login.binding.SignInFormViewModel.styleLabel(this.titleText, (app.login.binding.SignInFormViewModel) null);
            app.auth.viewmodel.SignOutViewModel.bindTextColor(this.forgotText, (app.auth.viewmodel.SignOutViewModel) null);
            app.login.binding.SignInFormViewModel.stylePasswordField(this.identityInput, this.actionLayout, this.identityLayout, this.formLayout);
            // The inverse listener is the only watcher; the before, on and after text callbacks
            // are all null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.identityInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, identityInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, identityCaption);
            this.titleText.setVisibility(identityCaptionAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgotText, identityTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Rerun after the user types only if the model reports property 130, which sets bit
            // 0x20.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.identityInput, identitySubtitle);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Editor actions reach the fragment's onEditorAction through the holder.
            this.identityInput.setOnEditorActionListener(fragmentEditorActionListener);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Fragment
        com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment fragment = this.fragment;
        // Fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // Identity
        app.auth.viewmodel.ButtonViewModel identity = this.viewModel;



        // Clicks while no fragment is set are ignored; the view model may still be null and is
        // passed on unchanged.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.login(identity);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Reusable holder that forwards editor actions to the fragment it was last given; setValue
     * returns null for a null fragment so that no listener is installed.
     */
    public static class FragmentEditorActionListener implements android.widget.TextView.OnEditorActionListener{
        public com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment value;
        public FragmentEditorActionListener setValue(com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2){
            // Relies on setValue having been given a non-null fragment before the holder was
            // installed.
            return this.value.onEditorAction(arg0,arg1,arg2);
        }
    }
}
