/*
 * Binds a sign-in form layout to a SignInFormViewModel and a LoginRegistrationFragment. It keeps
 * text, visibility, enabled and checked state in step with the model, and routes clicks and
 * keyboard actions back to the fragment. Setters and observed property changes OR bits into
 * dirtyFlags under a lock and request a rebind. executeBindings then takes a snapshot of those
 * bits, clears them, and updates only the views whose masks intersect the snapshot. Three
 * InverseBindingListener fields carry user edits from the two text inputs and the check box back
 * into the view model, and four ClickListener instances numbered 1 to 4 feed button clicks into
 * onViewClicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextInputEditText;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;

import app.login.binding.SignInFormViewModel;
import app.programs.ViewBindings;
import app.textbinding.HintBindings;
import app.ui.listeners.ClickListener;

/**
 * Bit 0x2000 in dirtyFlags stands for a full rebind and is part of every mask tested in
 * executeBindings, so invalidateAll refreshes every view and also installs the listeners that are
 * attached only on that bit.
 */
public class LoginFormBinding extends LoginRegistrationBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Indexes 13 to 18 receive views found by id, and the second constructor casts these same
        // slots to the layouts it passes to the superclass, so each index here must match the cast
        // at that position there.
        viewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.passwordblur, 13);
        viewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.passwordbackground, 14);
        viewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.passwordlayout, 15);
        viewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.emailblur, 16);
        viewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.emailbackground, 17);
        viewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.emaillayout, 18);
    }

    /**
     * Bit 0x1 marks a new view model or a change to all of its properties, 0x2 a new fragment, 0x4
     * through 0x1000 single view-model properties as mapped in onChangeViewModel, and 0x2000 a
     * full rebind; every read and write of this field happens inside synchronized(this).
     */
    public long dirtyFlags;

    /**
     * Each source id matches one ClickListener built in the constructor and attached in
     * executeBindings: 1 is on signUpButton, 2 on closeButton, 3 on loginButton and 4 on
     * registerButton. Clicks that arrive before the fragment (or, where needed, the view model) is
     * set are dropped by the null checks.
     */
    @Override
    public final void onViewClicked(final int sourceId, final View callbackArg) {
        switch(sourceId) {
            case 1 :
                {
                    // Fields are copied to locals so the null check and the call below use the
                    // same object even if a setter replaces the field in between.
                    final LoginRegistrationFragment fragment = this.fragment;
                    final SignInFormViewModel viewModel = this.viewModel;
                    if (fragment != null && viewModel != null) {
                        // The fragment receives one of the view model's button descriptors: the
                        // primary button here, the link button in case 3 and the footer button in
                        // case 4; case 2 clears the email and needs no view model.
                        fragment.onButtonClicked(viewModel.getPrimaryButton());
                    }
                }
                break;
            case 2 :
                {
                    final LoginRegistrationFragment fragment = this.fragment;
                    if (fragment != null) {
                        fragment.clearEmail();
                    }
                }
                break;
            case 3 :
                {
                    final LoginRegistrationFragment fragment = this.fragment;
                    final SignInFormViewModel viewModel = this.viewModel;
                    if (fragment != null && viewModel != null) {
                        fragment.onButtonClicked(viewModel.getLinkButton());
                    }
                }
                break;
            case 4 :
                {
                    final LoginRegistrationFragment fragment = this.fragment;
                    final SignInFormViewModel viewModel = this.viewModel;
                    if (fragment != null && viewModel != null) {
                        fragment.onButtonClicked(viewModel.getFooterButton());
                    }
                }
                break;
        }
    }
    /**
     * Forwards IME actions from both text inputs to the fragment. One instance is cached in
     * editorActionListener and re-pointed at the current fragment on each rebind that includes bit
     * 0x2 or 0x2000.
     */
    public static class EditorActionHandler implements TextView.OnEditorActionListener {
        public LoginRegistrationFragment fragment;
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Relies on fragment having been set through withFragment; executeBindings installs
            // the handler only after calling withFragment with a non-null fragment.
            return fragment.onEditorAction(view, actionId, event);
        }
        public EditorActionHandler withFragment(final LoginRegistrationFragment value) {
            this.fragment = value;
            // Returning null for a null fragment lets the result go straight to
            // setOnEditorActionListener, where null detaches the listener.
            return (value == null) ? null : this;
        }

    }
    public EditorActionHandler editorActionListener;
    /**
     * Two-way path for emailInput: typed text is stored through setFooterText, while
     * executeBindings writes getFooterText back into emailInput whenever bit 0x20, 0x1 or 0x2000
     * is set.
     */
    public InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailValue = TextViewBindingAdapter.getTextString(emailInput);
            final SignInFormViewModel viewModel = LoginFormBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setFooterText(emailValue);
            }
        }
    };
    /**
     * Typed text in passwordInput is stored through setHeaderText; in the other direction, bit 0x8
     * makes executeBindings write getHeaderText into passwordInput.
     */
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordValue = TextViewBindingAdapter.getTextString(passwordInput);
            final SignInFormViewModel viewModel = LoginFormBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setHeaderText(passwordValue);
            }
        }
    };
    /**
     * A change to rememberCheck's checked state calls setSubmitEnabled; in the other direction,
     * bit 0x40 writes isSubmitEnabled back into the box.
     */
    public InverseBindingListener rememberWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean rememberCheckChecked = rememberCheck.isChecked();
            final SignInFormViewModel viewModel = LoginFormBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setSubmitEnabled(rememberCheckChecked);
            }
        }
    };

    /**
     * Created once in the constructor and attached only on a full rebind, so the same instances
     * stay in place across view model and fragment swaps.
     */
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener thirdClickListener;
    public final View.OnClickListener fourthClickListener;

    public LoginFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots hold the bound views; the ids in viewsWithIds fill slots 13 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    public LoginFormBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageButton) bindings[4]
            , (AutoDecodeTextInputEditText) bindings[3]
            , (AutoDecodeButton) bindings[10]
            , (LinearLayout) bindings[17]
            , (ConstraintLayout) bindings[16]
            , (TextInputLayout) bindings[18]
            , (AutoDecodeTextView) bindings[8]
            , (AutoDecodeButton) bindings[1]
            , (RelativeLayout) bindings[0]
            , (AutoDecodeButton) bindings[11]
            , (AutoDecodeTextInputEditText) bindings[2]
            , (AutoDecodeTextView) bindings[9]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[13]
            , (TextInputLayout) bindings[15]
            , (AppCompatCheckBox) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            );
        // -1 sets every bit until invalidateAll at the end of the constructor narrows the flags to
        // the full-rebind bit 0x2000.
        this.dirtyFlags = -1;
        // Clears the tag on each bound view, then setRootTag ties the root view to this binding.
        this.closeButton.setTag(null);
        this.emailInput.setTag(null);
        this.loginButton.setTag(null);
        this.forgotText.setTag(null);
        this.signUpButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.registerButton.setTag(null);
        this.passwordInput.setTag(null);
        this.termsText.setTag(null);
        this.rememberCheck.setTag(null);
        this.checkContainer.setTag(null);
        this.errorText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);

        // The numbers passed here are the source ids that onViewClicked switches on.
        this.fourthClickListener = new ClickListener(this, 4);
        this.thirdClickListener = new ClickListener(this, 3);
        this.secondClickListener = new ClickListener(this, 2);
        this.firstClickListener = new ClickListener(this, 1);
        // Requests the first rebind, which attaches the listeners and fills every view.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x2000 alone already satisfies every mask in
            // executeBindings.
            dirtyFlags = 8192;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SignInFormViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed field id to one dirty bit, which executeBindings tests together with 0x1
     * and 0x2000. For example, id 22 sets 0x4, so only signUpButton's text (mask 0x2005) is
     * refreshed. Id 0 sets 0x1, which every view-model mask includes, so every view-model-driven
     * view refreshes. Unknown ids return false and leave dirtyFlags unchanged.
     */
    public final boolean onChangeViewModel(SignInFormViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
            return true;
        }
        else if (fieldId == 193) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
                }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
                }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean __variableSet = true;
            if (116 == variableId) {
                setFragment((LoginRegistrationFragment) variable);
            }
            else if (50 == variableId) {
                setViewModel((SignInFormViewModel) variable);
            }
            else {
                __variableSet = false;
            }
        return __variableSet;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The swap happens under the lock, so a bit set by a concurrent setter either lands in
        // this snapshot or stays for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginRegistrationFragment fragment = this.fragment;
        SignInFormViewModel viewModel = this.viewModel;
        EditorActionHandler editorActionHandler;
        // Mask 0x2002 covers a new fragment or a full rebind; with no fragment the handler is
        // null, and the block at the end detaches it from both inputs.
        if ((dirtyFlags & 0x2002L) != 0 && fragment != null) {
            EditorActionHandler handler = this.editorActionListener;
            if (handler == null) {
                handler = new EditorActionHandler();
                this.editorActionListener = handler;
            }
            editorActionHandler = handler.withFragment(fragment);
        }
        else {
            editorActionHandler = null;
        }
        String viewModelSecondaryLabel;
        boolean viewModelIsPasswordVisible;
        boolean viewModelHasOtpInput;
        int signUpButtonVisibility;
        boolean hintTextNotBlank;
        String viewModelPrimaryLabel;
        String passwordInputHelpText;
        String emailInputFieldName;
        AuthenticationFlowResponse.Input viewModelOtpInput;
        String emailInputHelpText;
        String viewModelFooterText;
        String viewModelErrorMessage;
        int forgotTextVisibility;
        int registerButtonVisibility;
        String viewModelSubheaderText;
        String viewModelEmailAddress;
        boolean viewModelIsSubmitEnabled;
        String viewModelHeaderText;
        boolean viewModelCanSubmit;
        String viewModelHintText;
        // 0x3ffd holds every view-model bit plus 0x2000 but not the fragment bit 0x2, so a change
        // of fragment alone skips all view-model reads.
        if ((dirtyFlags & 0x3ffdL) != 0) {
            viewModelSecondaryLabel = (dirtyFlags & 0x2801L) != 0 && viewModel != null ? viewModel.getSecondaryLabel() : null;
            viewModelIsPasswordVisible = (dirtyFlags & 0x2401L) != 0 && viewModel != null ? viewModel.isPasswordVisible() : false;
            if ((dirtyFlags & 0x2005L) != 0 && viewModel != null) {
                viewModelPrimaryLabel = viewModel.getPrimaryLabel();
            }
            else {
                viewModelPrimaryLabel = null;
            }
            if ((dirtyFlags & 0x2009L) != 0 && viewModel != null) {
                viewModelHeaderText = viewModel.getHeaderText();
            }
            else {
                viewModelHeaderText = null;
            }
            // The input descriptors and the icon URL have no single-property bit, so they are read
            // only for a new view model or a full rebind.
            long formFlags = dirtyFlags & 0x2001L;
            if (formFlags != 0) {
                AuthenticationFlowResponse.Input viewModelPasswordInput;
                AuthenticationFlowResponse.Input viewModelEmailInput;
                String viewModelIconUrl;
                if (viewModel != null) {
                    viewModelPasswordInput = viewModel.getPasswordInput();
                    viewModelIconUrl = viewModel.getIconUrl();
                    viewModelOtpInput = viewModel.getOtpInput();
                    viewModelEmailInput = viewModel.getEmailInput();
                }
                else {
                    viewModelIconUrl = null;
                    viewModelPasswordInput = null;
                    viewModelOtpInput = null;
                    viewModelEmailInput = null;
                }
                if (viewModelPasswordInput != null) {
                    passwordInputHelpText = viewModelPasswordInput.getHelpText();
                }
                else {
                    passwordInputHelpText = null;
                }
                // StringUtils.equals treats null as unequal to "login", so a missing icon URL
                // counts as not login, and signUpButton then gets INVISIBLE (4) instead of VISIBLE
                // (0).
                boolean isLogin = org.apache.commons.lang3.StringUtils.equals(viewModelIconUrl, "login");
                // The check box styling and its container's visibility depend only on whether an
                // OTP input exists, not on its contents.
                if (viewModelOtpInput != null) {
                    viewModelHasOtpInput = true;
                }
                else {
                    viewModelHasOtpInput = false;
                }
                if (formFlags != 0) {
                    dirtyFlags |= isLogin ? 0x200000L : 0x100000L;
                }
                if (viewModelEmailInput != null) {
                    emailInputFieldName = viewModelEmailInput.getFieldName();
                    emailInputHelpText = viewModelEmailInput.getHelpText();
                }
                else {
                    emailInputFieldName = null;
                    emailInputHelpText = null;
                }
                signUpButtonVisibility = isLogin ? 0 : 4;
            }
            else {
                passwordInputHelpText = null;
                emailInputFieldName = null;
                viewModelOtpInput = null;
                emailInputHelpText = null;
                signUpButtonVisibility = 0;
                viewModelHasOtpInput = false;
            }
            if ((dirtyFlags & 0x2011L) != 0 && viewModel != null) {
                viewModelCanSubmit = viewModel.canSubmit();
            }
            else {
                viewModelCanSubmit = false;
            }
            if ((dirtyFlags & 0x2021L) != 0 && viewModel != null) {
                viewModelFooterText = viewModel.getFooterText();
            }
            else {
                viewModelFooterText = null;
            }
            // Starts as GONE (8) and becomes VISIBLE (0) only when the email address is not blank;
            // an address of "  " keeps registerButton gone.
            registerButtonVisibility = 8;
            long errorFlags = dirtyFlags & 0x2101L;
            if (errorFlags != 0) {
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                else {
                    viewModelErrorMessage = null;
                }
                // A blank or null error message hides forgotText with GONE (8), and any non-blank
                // message shows it with VISIBLE (0).
                boolean hasErrorMessage = org.apache.commons.lang3.StringUtils.isNotBlank(viewModelErrorMessage);
                if (errorFlags != 0) {
                    dirtyFlags |= hasErrorMessage ? 0x80000L : 0x40000L;
                }
                if (!hasErrorMessage) {
                    forgotTextVisibility = 8;
                }
                else {
                    forgotTextVisibility = 0;
                }
            }
            else {
                viewModelErrorMessage = null;
                forgotTextVisibility = 0;
            }
            long hintFlags = dirtyFlags & 0x2081L;
            if (hintFlags != 0) {
                if (viewModel != null) {
                    viewModelHintText = viewModel.getHintText();
                }
                else {
                    viewModelHintText = null;
                }
                hintTextNotBlank = org.apache.commons.lang3.StringUtils.isNotBlank(viewModelHintText);
                // A non-blank hint sets bit 0x20000 in the local snapshot, which otpInputMissing
                // checks below; with a blank hint the bit stays clear and the hint view stays
                // hidden.
                if (hintFlags != 0) {
                    if (hintTextNotBlank) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            else {
                viewModelHintText = null;
                hintTextNotBlank = false;
            }
            if ((dirtyFlags & 0x2201L) != 0 && viewModel != null) {
                viewModelSubheaderText = viewModel.getSubheaderText();
            }
            else {
                viewModelSubheaderText = null;
            }
            long emailAddressFlags = dirtyFlags & 0x3001L;
            if (emailAddressFlags != 0) {
                if (viewModel != null) {
                    viewModelEmailAddress = viewModel.getEmailAddress();
                }
                else {
                    viewModelEmailAddress = null;
                }
                boolean hasEmailAddress = org.apache.commons.lang3.StringUtils.isNotBlank(viewModelEmailAddress);
                if (emailAddressFlags != 0) {
                    dirtyFlags |= hasEmailAddress ? 0x8000L : 0x4000L;
                }
                if (hasEmailAddress) {
                    registerButtonVisibility = 0;
                }
            }
            else {
                viewModelEmailAddress = null;
                registerButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x2041L) != 0 && viewModel != null) {
                viewModelIsSubmitEnabled = viewModel.isSubmitEnabled();
            }
            else {
                viewModelIsSubmitEnabled = false;
            }
        }
        else {
            viewModelSecondaryLabel = null;
            viewModelPrimaryLabel = null;
            viewModelHeaderText = null;
            passwordInputHelpText = null;
            emailInputFieldName = null;
            viewModelOtpInput = null;
            emailInputHelpText = null;
            viewModelFooterText = null;
            viewModelErrorMessage = null;
            viewModelHintText = null;
            viewModelSubheaderText = null;
            viewModelEmailAddress = null;
            signUpButtonVisibility = 0;
            viewModelHasOtpInput = false;
            viewModelIsPasswordVisible = false;
            hintTextNotBlank = false;
            viewModelCanSubmit = false;
            forgotTextVisibility = 0;
            registerButtonVisibility = 0;
            viewModelIsSubmitEnabled = false;
        }
        // Evaluated only when a non-blank hint set bit 0x20000; it reads getOtpInput again from
        // the view model and falls back to the local captured above when there is no view model.
        boolean otpInputMissing = (dirtyFlags & 0x20000L) != 0 && (viewModel != null ? viewModel.getOtpInput() : viewModelOtpInput) == null;
        long hintBindingFlags = dirtyFlags & 0x2081L;
        // The hint view is shown only when the hint is not blank and there is no OTP input: the
        // hint "Read terms" with getOtpInput() returning null gives true, and the same hint with
        // an OTP input gives false.
        boolean hintTextVisible = hintBindingFlags != 0 ? !hintTextNotBlank ? false : otpInputMissing : false;
        // Listeners and the password-field styling are installed only on a full rebind, so they
        // are set once per invalidateAll and not on each property change.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.closeButton.setOnClickListener(secondClickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailWatcher);
            this.loginButton.setOnClickListener(thirdClickListener);
            this.signUpButton.setOnClickListener(firstClickListener);
            this.registerButton.setOnClickListener(fourthClickListener);
            SignInFormViewModel.stylePasswordField(this.passwordInput, this.buttonContainer, this.passwordLayout, this.emailContainer);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordWatcher);
            CompoundButtonBindingAdapter.setListeners(this.rememberCheck, null, rememberWatcher);
        }
        // These views depend on several view-model values at once, so they refresh only for a new
        // view model or a full rebind.
        if ((dirtyFlags & 0x2001L) != 0) {
            HintBindings.bindHint(this.emailInput, emailInputHelpText);
            SignInFormViewModel.styleTextField(this.emailInput, this.formLayout, this.socialLayout, this.closeButton, emailInputFieldName);
            SignInFormViewModel.styleLabel(this.forgotText, viewModel);
            SignInFormViewModel.styleSecondaryButton(this.signUpButton, viewModel);
            this.signUpButton.setVisibility(signUpButtonVisibility);
            HintBindings.bindHint(this.passwordInput, passwordInputHelpText);
            SignInFormViewModel.styleCheckBox(this.rememberCheck, viewModelHasOtpInput);
            ViewBindings.setVisibleFlag(this.checkContainer, viewModelHasOtpInput);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            this.emailInput.setOnEditorActionListener(editorActionHandler);
            this.passwordInput.setOnEditorActionListener(editorActionHandler);
        }
        // Together with emailWatcher this completes the two-way binding: typed text reaches
        // setFooterText, and if the view model then reports field id 193, this block writes the
        // footer text back.
        if ((dirtyFlags & 0x2021L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelFooterText);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            TextViewBindingAdapter.setText(this.loginButton, viewModelSecondaryLabel);
        }
        // canSubmit drives both loginButton's enabled state and passwordInput's IME action, so the
        // two always change together.
        if ((dirtyFlags & 0x2011L) != 0) {
            this.loginButton.setEnabled(viewModelCanSubmit);
            SignInFormViewModel.applyImeAction(this.passwordInput, viewModelCanSubmit);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            SignInFormViewModel.animateSubmitButton(this.loginButton, viewModelIsPasswordVisible, this.registerButton, this.hintText);
        }
        // forgotText's visibility and text come from the same error message, so the view is hidden
        // exactly when its text would be blank.
        if ((dirtyFlags & 0x2101L) != 0) {
            this.forgotText.setVisibility(forgotTextVisibility);
            TextViewBindingAdapter.setText(this.forgotText, viewModelErrorMessage);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            TextViewBindingAdapter.setText(this.signUpButton, viewModelPrimaryLabel);
        }
        // registerButton's visibility and text both come from the email address, so the button
        // shows only when it has a non-blank address to display.
        if ((dirtyFlags & 0x3001L) != 0) {
            this.registerButton.setVisibility(registerButtonVisibility);
            TextViewBindingAdapter.setText(this.registerButton, viewModelEmailAddress);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelHeaderText);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            TextViewBindingAdapter.setText(this.termsText, viewModelSubheaderText);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rememberCheck, viewModelIsSubmitEnabled);
        }
        // errorText and hintText both receive the hint text through bindPolicyLink and differ only
        // in the last argument; only hintText's visibility also depends on the OTP check.
        if (hintBindingFlags != 0) {
            SignInFormViewModel.bindPolicyLink(this.errorText, viewModelHintText, true);
            ViewBindings.setVisibleFlag(this.hintText, hintTextVisible);
            SignInFormViewModel.bindPolicyLink(this.hintText, viewModelHintText, false);
        }
    }


    @Override
    public void setViewModel(@Nullable SignInFormViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
                dirtyFlags |= 0x1L;
            }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable LoginRegistrationFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
                dirtyFlags |= 0x2L;
            }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
}
