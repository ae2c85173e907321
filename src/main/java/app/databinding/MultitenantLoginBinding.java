/*
 * Binds the multitenant login layout to a LoginFormModel and a
 * MultitenantLoginRegistrationFragment, copying model properties into the email field, hint texts,
 * buttons and footer. Model property events and calls to setViewModel or setFragment set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them and updates only the views whose masks match. Bit 0 stands for the whole model, bit 1 for
 * the fragment, bits 2 to 9 for single model properties and bit 10 for a full invalidation. Button
 * clicks and the keyboard action go back to the fragment, and typing in the email field is written
 * into the model's subtitle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.advodroid.login.multitenant.fragments.MultitenantLoginRegistrationFragment;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.m1.login.form.LoginFormModel;
import app.ui.listeners.ClickListener;

public class MultitenantLoginBinding extends LoginRegistrationBinding2 implements ClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings only needs the ID table below to find the untagged
     * views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slots 8 to 21 of the bindings array; slots 0 to 7 hold tagged views,
     * and the constructor clears their tags after mapping.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 8);
        sViewsWithIds.put(R.id.topspace, 9);
        sViewsWithIds.put(R.id.emailblur, 10);
        sViewsWithIds.put(R.id.emaillayout, 11);
        sViewsWithIds.put(R.id.org_topspace, 12);
        sViewsWithIds.put(R.id.hint, 13);
        sViewsWithIds.put(R.id.hint_title, 14);
        sViewsWithIds.put(R.id.hint_description, 15);
        sViewsWithIds.put(R.id.hint_email, 16);
        sViewsWithIds.put(R.id.hint_email_description, 17);
        sViewsWithIds.put(R.id.coworker, 18);
        sViewsWithIds.put(R.id.coworker_description, 19);
        sViewsWithIds.put(R.id.bulletinboard, 20);
        sViewsWithIds.put(R.id.bulletinboard_description, 21);
    }

    /**
     * Cached editor-action adapter, created on the first bind that has a fragment and then reused;
     * later binds only swap its target fragment.
     */
    public EditorActionListener editorActionListenerAndroidWidgetTextViewOnEditorActionListener;
    /**
     * Pending-change bitmask; the constructor's invalidateAll replaces the initial -1 with 1024
     * (bit 10) straight away.
     */
    public long mDirtyFlags = -1;
    /**
     * Click adapters that call onViewClicked with source ID 1 (signup button) or 2 (login button).
     */
    public final View.OnClickListener secondaryClickListener;
    public final View.OnClickListener primaryClickListener;

    /**
     * Inflation entry point: collects 22 views (slots 0 to 21) from the layout and passes them to
     * the array constructor.
     */
    public MultitenantLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its expected view type and passes them in the base class's parameter
     * order; the 1 declares one observed local field, the view model registered as ID 0.
     */
    public MultitenantLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (AutoDecodeTextView) bindings[2]
                , (EditText) bindings[4]
                , (AutoDecodeButton) bindings[7]
                , (LinearLayout) bindings[10]
                , (TextInputLayout) bindings[11]
                , (AutoDecodeTextView) bindings[3]
                , (RelativeLayout) bindings[13]
                , (AutoDecodeTextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[6]
                , (AutoDecodeTextView) bindings[14]
                , (RelativeLayout) bindings[0]
                , (AutoDecodeButton) bindings[5]
                , (View) bindings[12]
                , (ScrollView) bindings[8]
                , (AutoDecodeTextView) bindings[1]
                , (View) bindings[9]
        );
        // mapBindings found these views through their tags, so the tags are cleared once the
        // references are stored.
        this.emailHint.setTag(null);
        this.emailInput.setTag(null);
        this.loginButton.setTag(null);
        this.passwordHint.setTag(null);
        this.signupLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.signupButton.setTag(null);
        this.footerText.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);

        // Both listeners must exist before invalidateAll, because the first executeBindings
        // attaches them to the buttons.
        secondaryClickListener = new ClickListener(this, 1);

        primaryClickListener = new ClickListener(this, 2);

        // Queues the first full bind, which satisfies every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bit 10 from invalidateAll, means executeBindings still has
            // work to do.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 10 is part of every mask tested in executeBindings. The next pass therefore
            // refreshes all views and also runs the one-time listener setup guarded by 0x400.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered LoginFormModel, is observed; change events for any
        // other field are ignored.
        switch(localFieldId) {
        case 0:
            return onViewModelChanged((LoginFormModel)object, fieldId);
        default:
            return false;
        }
    }

    /**
     * Turns a model property ID into its dirty bit: ID 0 (all properties) sets bit 0, and each of
     * the eight listed IDs sets one of bits 2 to 9. Returning true tells the base class a rebind
     * is needed; unknown IDs return false and leave the views as they are.
     */
    public final boolean onViewModelChanged(LoginFormModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        }
        // Property 182 maps to bit 2, which is tested only by the 0x405 mask for the footerText
        // title.
        if (fieldId == 182) {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags | 4L;
            }
            return true;
        }

        if (fieldId == 52) {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags | 8L;
            }
            return true;
        }

        if (fieldId == 71) {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags | 16L;
            }
            return true;
        }

        if (fieldId == 193) {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags | 32L;
            }
            return true;
        }

        if (fieldId == 23) {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags | 64L;
            }
            return true;
        }

        if (fieldId == 57) {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags | 128L;
            }
            return true;
        }

        if (fieldId == 22) {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags | 256L;
            }
            return true;
        }

        if (fieldId == 59) {
            synchronized(this) {
                this.mDirtyFlags = mDirtyFlags | 512L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking the snapshot and clearing it under the same lock means changes that arrive
            // during binding set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fields are read once into locals, so every step of this pass uses the same fragment and
        // model even if a setter runs meanwhile.
        MultitenantLoginRegistrationFragment fragment = this.fragment;
        LoginFormModel viewModel = this.viewModel;
        EditorActionListener editorActionListenerAndroidWidgetTextViewOnEditorActionListenerJava_lang_Object = null;

        // 0x402 matches bit 1 (fragment set) or bit 10 (full bind). With a null fragment the local
        // stays null, and the email field's editor listener is cleared further down.
        if (((dirtyFlags & 0x402L) != 0L) && (fragment != null)) {

            EditorActionListener editorActionListener = this.editorActionListenerAndroidWidgetTextViewOnEditorActionListener;
            if (editorActionListener == null) {

                editorActionListener = new EditorActionListener();
                this.editorActionListenerAndroidWidgetTextViewOnEditorActionListener = editorActionListener;
            }
            // setValue returns the adapter itself when the fragment is non-null.
            editorActionListenerAndroidWidgetTextViewOnEditorActionListenerJava_lang_Object = editorActionListener.setValue(fragment);
        }

        String helpText = null;

        String secondaryButtonTextJava_lang_string = null;

        int signupButtonGONEViewGONEViewVISIBLE = 0;

        boolean viewModelPrimaryButtonEnabled = false;

        String primaryButtonTextJava_lang_String = null;

        String footerTextJava_lang_String = null;

        int passwordHintIsNotEnableGONEViewGONEViewVISIBLE = 0;

        String emailJava_lang_String = null;

        String descriptionJava_lang_String = null;

        String titleJava_lang_String = null;

        int viewModelIsSecondaryVisibleGONEViewGONEViewVISIBLE = 0;

        // 0x7fd covers bits 0 and 2 to 10, every bit that affects a model-derived value; a change
        // to the fragment alone (bit 1) skips all model reads.
        if ((dirtyFlags & 0x7fdL) != 0L) {
            // Each sub-mask is 0x400 plus bit 0 plus one property bit, so a model swap, a full
            // bind or that property's own event recomputes the value. Example: an event for
            // property 193 sets bit 5 (32); dirtyFlags 0x20 then matches only 0x421, so only the
            // email text is read again.
            if ((dirtyFlags & 0x401L) != 0L) {

                AuthenticationFlowResponse.Input input = null;
                // A null model or a null authInput leaves helpText null, which clears the field's
                // hint.
                if (viewModel != null) {

                    input = viewModel.authInput;
                }
                if (input != null) {

                    helpText = input.getHelpText();
                }
            }
            if ((dirtyFlags & 0x441L) != 0L) {

                if (viewModel != null) {

                    secondaryButtonTextJava_lang_string = viewModel.getSecondaryButtonText();
                }

                // isNotBlank treats null, empty and whitespace-only text alike, so the signup
                // button is hidden unless its label has visible characters.
                boolean secondaryButtonTextViewModelJava_lang_StringIsNotEmptyJavaLangObject =
                        org.apache.commons.lang3.StringUtils.isNotBlank(secondaryButtonTextJava_lang_string);
                if ((dirtyFlags & 0x441L) != 0L) {
                    if (secondaryButtonTextViewModelJava_lang_StringIsNotEmptyJavaLangObject) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                signupButtonGONEViewGONEViewVISIBLE = ((secondaryButtonTextViewModelJava_lang_StringIsNotEmptyJavaLangObject) ? (View.VISIBLE) : (View.GONE));
            }
            // With a null model the primary flag stays false.
            if (((dirtyFlags & 0x601L) != 0L) && (viewModel != null)) {

                viewModelPrimaryButtonEnabled = viewModel.isPrimaryEnabled();
            }
            if (((dirtyFlags & 0x501L) != 0L) && (viewModel != null)) {

                primaryButtonTextJava_lang_String = viewModel.getPrimaryButtonText();
            }
            if ((dirtyFlags & 0x411L) != 0L) {

                if (viewModel != null) {

                    footerTextJava_lang_String = viewModel.getFooterText();
                }

                // The footer text both fills passwordHint and decides whether it is shown; blank
                // text hides it.
                boolean footerTextViewModelJava_lang_StringIsNotEmptyJavaLangObject =
                        org.apache.commons.lang3.StringUtils.isNotBlank(footerTextJava_lang_String);
                if ((dirtyFlags & 0x411L) != 0L) {
                    if (footerTextViewModelJava_lang_StringIsNotEmptyJavaLangObject) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                passwordHintIsNotEnableGONEViewGONEViewVISIBLE = ((footerTextViewModelJava_lang_StringIsNotEmptyJavaLangObject) ? (View.VISIBLE) : (View.GONE));
            }
            if (((dirtyFlags & 0x421L) != 0L) && (viewModel != null)) {

                // Reads subtitle directly as a field. The text watcher below writes user edits
                // back through setSubtitle, so the email input and this value form a round trip.
                emailJava_lang_String = viewModel.subtitle;
            }
            if (((dirtyFlags & 0x409L) != 0L) && (viewModel != null)) {

                descriptionJava_lang_String = viewModel.getDescription();
            }
            if (((dirtyFlags & 0x405L) != 0L) && (viewModel != null)) {

                titleJava_lang_String = viewModel.getTitle();
            }
            // With a null model the flag stays false and the signup layout is hidden.
            if ((dirtyFlags & 0x481L) != 0L) {

                boolean viewModelIsSecondaryVisible = false;
                if (viewModel != null) {

                    viewModelIsSecondaryVisible = viewModel.isSecondaryVisible();
                }
                if ((dirtyFlags & 0x481L) != 0L) {
                    if (viewModelIsSecondaryVisible) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }

                viewModelIsSecondaryVisibleGONEViewGONEViewVISIBLE = ((viewModelIsSecondaryVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Apply phase: each view is updated only when its mask matches the snapshot, using the
        // values computed above.
        if ((dirtyFlags & 0x409L) != 0L) {

            TextViewBindingAdapter.setText(this.emailHint, descriptionJava_lang_String);
        }
        if ((dirtyFlags & 0x421L) != 0L) {

            TextViewBindingAdapter.setText(this.emailInput, emailJava_lang_String);
        }
        if ((dirtyFlags & 0x401L) != 0L) {

            this.emailInput.setHint(helpText);
            // Uses the same mask as the hint, so the email field's styling follows authInput
            // changes; it may receive a null model.
            LoginFormModel.styleEmailField(this.emailInput, this.formLayout, viewModel);
        }
        if ((dirtyFlags & 0x402L) != 0L) {

            this.emailInput.setOnEditorActionListener(editorActionListenerAndroidWidgetTextViewOnEditorActionListenerJava_lang_Object);
        }
        // 0x400 is set only by invalidateAll, so the text watcher and click listeners are attached
        // on full binds, not on every property change.
        if ((dirtyFlags & 0x400L) != 0L) {

            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null,
                    this.textWatcheremailInputAndroidTextAttrChanged);
            this.loginButton.setOnClickListener(this.primaryClickListener);
            this.signupButton.setOnClickListener(this.secondaryClickListener);
        }
        if ((dirtyFlags & 0x501L) != 0L) {

            TextViewBindingAdapter.setText(this.loginButton, primaryButtonTextJava_lang_String);
        }
        if ((dirtyFlags & 0x601L) != 0L) {

            // The enabled flag goes to setButtonVisibility rather than setEnabled, so that method
            // decides how the flag shows on the button.
            LoginFormModel.setButtonVisibility(this.loginButton, viewModelPrimaryButtonEnabled);
        }
        if ((dirtyFlags & 0x411L) != 0L) {

            TextViewBindingAdapter.setText(this.passwordHint, footerTextJava_lang_String);

            this.passwordHint.setVisibility(passwordHintIsNotEnableGONEViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x481L) != 0L) {

            this.signupLayout.setVisibility(viewModelIsSecondaryVisibleGONEViewGONEViewVISIBLE);

        }
        if ((dirtyFlags & 0x441L) != 0L) {

            this.signupButton.setVisibility(signupButtonGONEViewGONEViewVISIBLE);

            TextViewBindingAdapter.setText(this.signupButton, secondaryButtonTextJava_lang_string);
        }
        if ((dirtyFlags & 0x405L) != 0L) {

            // The model's title is displayed in the footerText view.
            TextViewBindingAdapter.setText(this.footerText, titleJava_lang_String);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (116 == variableId) {
            setFragment((MultitenantLoginRegistrationFragment) variable);
        }
        else if (50 == variableId) {
            setViewModel((LoginFormModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginFormModel ViewModel) {
        // Moves the change observer from the previous model to this one (or removes it for null)
        // before the field is replaced, so the old model can no longer set dirty bits.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable MultitenantLoginRegistrationFragment Fragment) {
        // The fragment is not observed; only this setter marks bit 1.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg) {
        if (2 == sourceId) {
            MultitenantLoginRegistrationFragment fragment = this.fragment;
            LoginFormModel viewModel = this.viewModel;
            boolean fragmentJava_lang_Object_T0 = false;
            boolean viewModelJava_lang_Object_T1 = false;

            fragmentJava_lang_Object_T0 = (fragment) != (null);
            viewModelJava_lang_Object_T1 = (viewModel) != (null);
            if (fragmentJava_lang_Object_T0&&viewModelJava_lang_Object_T1) {
                fragment.handleButtonClick(viewModel.getPrimaryButton());
            }
        }
        else if (1 == sourceId) {
            MultitenantLoginRegistrationFragment fragment = this.fragment;
            LoginFormModel viewModel = this.viewModel;
            boolean fragmentJava_lang_Object_T0 = false;
            boolean viewModelJava_lang_Object_T1 = false;

            fragmentJava_lang_Object_T0 = (fragment) != (null);
            viewModelJava_lang_Object_T1 = (viewModel) != (null);
            if (fragmentJava_lang_Object_T0&&viewModelJava_lang_Object_T1) {
                fragment.handleButtonClick(viewModel.getSecondaryButton());
            }
        }
    }
    /**
     * Adapter that lets one listener instance forward editor actions to whichever fragment was
     * bound last.
     */
    public static class EditorActionListener implements TextView.OnEditorActionListener {
        public MultitenantLoginRegistrationFragment value;
        /**
         * Returns null for a null fragment, so the caller removes the listener instead of
         * installing one with no target.
         */
        public EditorActionListener setValue(MultitenantLoginRegistrationFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
            // The fragment's return value decides whether the editor action is consumed.
            return this.value.onEditorAction(arg0, arg1, arg2);
        }
    }

    // Pushes edits of the email field back into the view model.
    public InverseBindingListener textWatcheremailInputAndroidTextAttrChanged = new InverseBindingListener() {

        // Runs when the email text changes: reads the current text and stores it as the model's
        // subtitle. With no model bound, the edit is dropped.
        @Override
        public void onChange() {

            String InstanEmailJava_lang_String =
                    TextViewBindingAdapter.getTextString(emailInput);

            LoginFormModel viewModel = MultitenantLoginBinding.this.viewModel;

            boolean viewModelJava_lang_Object = false;

            viewModelJava_lang_Object = (viewModel) != (null);
            if (viewModelJava_lang_Object) {
                viewModel.setSubtitle(InstanEmailJava_lang_String);
            }
        }
    };
}
