/*
 * Binds a login notification screen's views to a LoginStepViewModel and a
 * LoginNotificationFragment. It pushes model values into texts, visibilities, colors and enabled
 * states, and pulls user edits back into the model through inverse listeners. Setting either
 * variable, or a property change reported by the model, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those flags under the lock and writes only the
 * view groups whose gate mask intersects them. Clicks on the two buttons and editor actions on two
 * inputs are forwarded to the fragment, together with the model's button data for clicks.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextInputEditText;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.advodroid.login.authentication.fragments.LoginNotificationFragment;
import com.weldatra.hhe.android.googleplay.R;

import app.login.binding.LoginStepViewModel;
import app.login.binding.SignInFormViewModel;
import app.programs.ViewBindings;
import app.textbinding.HintBindings;
import app.ui.listeners.ClickListener;

public class LoginNotificationFragmentBinding extends LoginNotificationBinding implements ClickListener.ClickCallback {

    /**
     * Created lazily by executeBindings the first time a non-null fragment is bound, then reused
     * with its fragment swapped on later fragment rebinds.
     */
    public EditorActionHandler editorActionHandler;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives binding slots to views that have ids but no expressions: the scroll view goes to slot
     * 17 and the notification layout to slot 18.
     */
    public static final SparseIntArray sViewsWithIds;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener nameInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs on emailInput text changes once the full rebind has installed its watcher, and
        // copies the text into the model's helper text; edits made while no model is set are
        // dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.getHelperText()
            //         is viewModel.setHelperText((String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            LoginStepViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModel.setHelperText(callbackArg_0);
            }
        }
    };
    public androidx.databinding.InverseBindingListener emailInverseListener = new androidx.databinding.InverseBindingListener() {
        // Reads passwordInput but writes the same helper text property as the listener above, and
        // executeBindings writes helperText into both fields, so when the model reports the change
        // the next rebind copies one field's text into the other.
        @Override
        public void onChange() {
            // Inverse of viewModel.getHelperText()
            //         is viewModel.setHelperText((String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            LoginStepViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModel.setHelperText(callbackArg_0);
            }
        }
    };

    public androidx.databinding.InverseBindingListener checkedInverseListener = new androidx.databinding.InverseBindingListener() {
        // Writes the checkbox state to the model's ready flag; a rebind carrying bit 0x100 or 0x1
        // then restyles the primary button and sets the checkbox from that same flag.
        @Override
        public void onChange() {
            // Inverse of viewModel.isReady()
            boolean checked = rememberCheckBox.isChecked();
            // localize variables for thread safety
            LoginStepViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModel.setReady(checked);
            }
        }
    };

    public androidx.databinding.InverseBindingListener phoneInverseListener = new androidx.databinding.InverseBindingListener() {
        // Assigns the public linkText field directly, so no setter runs here and this listener
        // itself triggers no property notification or rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.linkText
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmInput);
            // localize variables for thread safety
            LoginStepViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModel.linkText = callbackArg_0;
            }
        }
    };
    /**
     * Starts as all bits, but the constructor's invalidateAll replaces it with 0x2000. Bit 0x1
     * marks a new model or a model-wide change, 0x2 a new fragment, 0x4 to 0x1000 single model
     * properties, and 0x2000 a full rebind; every access is under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Runs once per class load and is shared by every instance's mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 17);
        sViewsWithIds.put(R.id.notification_layout, 18);
    }

    public final AutoDecodeTextView bodyText;
    /**
     * ClickListener wrappers that call onViewClicked with source id 1 or 2; they are attached to
     * the buttons only on a full rebind.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public LoginNotificationFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 19-slot array (indices 0 to 18) with the views found under root,
        // which the other constructor then casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public LoginNotificationFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, matching the single local field id 0 used for
        // the view model; slot 4 is not passed up and is kept in this class's own bodyText field.
        super(bindingComponent, root, 1
                , (CoordinatorLayout) bindings[0]
                , (TextInputEditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (AutoDecodeTextView) bindings[3]
                , (ImageView) bindings[16]
                , (AutoDecodeButton) bindings[14]
                , (AutoDecodeButton) bindings[15]
                , (AutoDecodeTextView) bindings[2]
                , (LinearLayout) bindings[18]
                , (AutoDecodeTextView) bindings[1]
                , (AutoDecodeTextInputEditText) bindings[8]
                , (TextInputLayout) bindings[7]
                , (AppCompatCheckBox) bindings[12]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[13]
                , (ScrollView) bindings[17]
                , (AutoDecodeTextInputEditText) bindings[10]
                , (TextInputLayout) bindings[9]
        );
        this.rootLayout.setTag(null);
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        this.messageText.setTag(null);
        this.logoImage.setTag(null);
        this.bodyText = (AutoDecodeTextView) bindings[4];
        this.bodyText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.rememberCheckBox.setTag(null);
        this.tertiaryLayout.setTag(null);
        this.textView.setTag(null);
        this.confirmInput.setTag(null);
        this.confirmLayout.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Ends construction with every view group pending, so the first executeBindings writes the
        // whole screen.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 0x1 is not set, but every gate mask in executeBindings
            // includes 0x2000, so all groups run, as does the block gated by 0x2000 alone that
            // installs listeners.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the high bits never stored here, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids: 50 is the view model, 26 the notification fragment
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id leaves everything untouched and returns false.
        boolean variableSet = true;
        if (50 == variableId) {
            setViewModel((LoginStepViewModel) variable);
        } else if (26 == variableId) {
            setNotificationFragment((LoginNotificationFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotificationFragment(LoginNotificationFragment NotificationFragment) {
        // The fragment is not observed (no updateRegistration), and its bit 0x2 gates only the
        // editor action listeners.
        this.mNotificationFragment = NotificationFragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LoginStepViewModel ViewModel) {
        // Registers the new model as local field id 0, so its property changes arrive in
        // onFieldChange; bit 0x1 is in every model gate mask, so a new model refreshes every
        // model-driven view.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0, the view model, is registered; anything else is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThis((LoginStepViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Traced through the gate masks in executeBindings, the ids map to views as follows: 182
     * title, 52 description, 71 placeholder (messageText), 87 error message (bodyText), 100 helper
     * text, 99 linkText, 177 ready, 179 subtitle, 22 primary button text, 25 required (button
     * enabled state) and 23 caption (secondary button).
     */
    public final boolean onChangeViewModelThis(LoginStepViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed, so bit 0x1 is set, which redraws everything
        // model-driven; a single id such as 182 sets only 0x4, whose masks 0x3ffd and 0x2005
        // refresh only titleText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Unknown field ids return false, so no rebind is requested for them.
        return false;
    }

    // Click callbacks: 1 is the primary button, 2 the secondary button
    @Override
    public final void onViewClicked(int sourceId, View view) {
        // Source 2 sends the model's secondary button and source 1 the primary one; a click
        // arriving before both fragment and model are set does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                LoginNotificationFragment notificationFragment = mNotificationFragment;
                LoginStepViewModel viewModel = mViewModel;
                if (notificationFragment != null && viewModel != null) {
                    notificationFragment.onButtonClicked(viewModel.getSecondaryButton());
                }
            }
        } else {
            LoginNotificationFragment notificationFragment = mNotificationFragment;
            LoginStepViewModel viewModel = mViewModel;
            if (notificationFragment != null && viewModel != null) {
                notificationFragment.onButtonClicked(viewModel.getPrimaryButton());
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the flags and zeroing them under the lock means a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginStepViewModel viewModel = mViewModel;
        LoginNotificationFragment notificationFragment = mNotificationFragment;
        // 8 is View.GONE; elsewhere 0 is View.VISIBLE and 4 is View.INVISIBLE.
        int gone = 8;
        int emailInputBackgroundColor = 0;
        int captionVisibility;
        boolean inputsVisible;
        boolean hasTertiaryInput;
        boolean hasSecondaryInput;
        boolean hasCheckboxInput;
        String secondaryHelpText;
        boolean required;
        String primaryButtonText;
        int primaryButtonVisibility;
        int emailLayoutVisibility;
        String tertiaryHelpText;
        int emailInputVisibility;
        String placeholder;
        int placeholderVisibility;
        String description;
        String subtitle;
        String title;
        String errorMessage;
        boolean ready;
        String linkText;
        String caption;
        int inputsVisibility;
        String helperText;
        // 0x3ffd covers bits 0 to 13 except 0x2, so a fragment-only change skips every model read;
        // the defaults in the else branch are never written because their own gates are also
        // clear.
        if ((0x3ffdL & dirtyFlags) != 0L) {
            long captionFlags = dirtyFlags & 0x3001L;
            if (captionFlags != 0L) {
                caption = (viewModel != null) ? viewModel.getCaption() : null;
                boolean hasCaption = org.apache.commons.lang3.StringUtils.isNotBlank(caption);
                if (captionFlags != 0L) {
                    // Each branch outcome below is also recorded as a high bit in dirtyFlags; only
                    // 0x8000, 0x800000000 and 0x2000000000000 are tested later and change what
                    // this method does.
                    dirtyFlags |= hasCaption ? 8796093022208L : 4398046511104L;
                }
                // A null, empty or whitespace-only caption is blank, so for "  " the secondary
                // button becomes GONE.
                captionVisibility = !hasCaption ? 8 : 0;
            } else {
                caption = null;
                captionVisibility = 0;
            }
            if ((dirtyFlags & 0x2801L) != 0L && viewModel != null) {
                required = viewModel.isRequired();
            } else {
                required = false;
            }
            if ((dirtyFlags & 0x2081L) != 0L && viewModel != null) {
                linkText = viewModel.linkText;
            } else {
                linkText = null;
            }
            // Defaults to INVISIBLE and becomes VISIBLE below only when the model has a primary
            // input.
            emailLayoutVisibility = 4;
            long primaryButtonFlags = dirtyFlags & 0x2401L;
            if (primaryButtonFlags != 0L) {
                primaryButtonText = (viewModel != null) ? viewModel.getPrimaryButtonText() : null;
                boolean hasPrimaryButtonText = org.apache.commons.lang3.StringUtils.isNotBlank(primaryButtonText);
                if (primaryButtonFlags != 0L) {
                    dirtyFlags |= hasPrimaryButtonText ? 131072L : 65536L;
                }
                // A blank primary button text makes the button INVISIBLE, so it keeps its space in
                // the layout.
                primaryButtonVisibility = !hasPrimaryButtonText ? 4 : 0;
            } else {
                primaryButtonText = null;
                primaryButtonVisibility = 0;
            }
            long viewModelFlags = dirtyFlags & 0x2001L;
            if (viewModelFlags != 0L) {
                AuthenticationFlowResponse.Input tertiaryInput;
                AuthenticationFlowResponse.Input secondaryInput;
                AuthenticationFlowResponse.Input checkboxInput;
                if (viewModel != null) {
                    // The step's first input drives the email and password fields and its second
                    // input the confirm field, so these locals read one input lower than named.
                    tertiaryInput = viewModel.secondaryInput;
                    secondaryInput = viewModel.primaryInput;
                    inputsVisible = viewModel.inputsVisible;
                    checkboxInput = viewModel.getCheckboxInput();
                } else {
                    inputsVisible = false;
                    checkboxInput = null;
                    tertiaryInput = null;
                    secondaryInput = null;
                }
                if (viewModelFlags != 0L) {
                    dirtyFlags |= inputsVisible ? 137438953472L : 68719476736L;
                }
                tertiaryHelpText = (tertiaryInput != null) ? tertiaryInput.getHelpText() : null;
                hasTertiaryInput = tertiaryInput != null;
                hasSecondaryInput = secondaryInput != null;
                boolean inputsHidden = !inputsVisible;
                // Password and confirm inputs share inputsVisibility, while emailInput gets the
                // opposite: for inputsVisible true they are VISIBLE and emailInput is GONE.
                inputsVisibility = inputsVisible ? 0 : 8;
                hasCheckboxInput = checkboxInput != null;
                if ((dirtyFlags & 0x2001L) != 0L) {
                    dirtyFlags |= hasTertiaryInput ? 549755813888L : 274877906944L;
                }
                if ((dirtyFlags & 0x2001L) != 0L) {
                    if (hasSecondaryInput) {
                        // With a primary input these bits let the block below read model.editable;
                        // without one they stay clear in this pass, so editable, selectable and
                        // unlocked all remain false.
                        dirtyFlags = dirtyFlags | 0x8000L | 0x800000000L | 0x20000000000L | 0x800000000000L | 0x2000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x400000000L | 0x10000000000L | 0x400000000000L | 0x1000000000000L;
                    }
                }
                if ((dirtyFlags & 0x2001L) != 0L) {
                    dirtyFlags |= inputsHidden ? 8388608L : 4194304L;
                }
                secondaryHelpText = (secondaryInput != null) ? secondaryInput.getHelpText() : null;
                if (hasSecondaryInput) {
                    emailLayoutVisibility = 0;
                }
                emailInputVisibility = inputsHidden ? 0 : 8;
            } else {
                // Reached only when neither 0x1 nor 0x2000 is set, and then the block that applies
                // these values is skipped too.
                inputsVisible = false;
                hasCheckboxInput = false;
                hasTertiaryInput = false;
                secondaryHelpText = null;
                emailLayoutVisibility = 0;
                tertiaryHelpText = null;
                hasSecondaryInput = false;
                emailInputVisibility = 0;
                inputsVisibility = 0;
            }
            long placeholderFlags = dirtyFlags & 0x2011L;
            if (placeholderFlags != 0L) {
                placeholder = (viewModel != null) ? viewModel.getPlaceholder() : null;
                boolean hasPlaceholder = org.apache.commons.lang3.StringUtils.isNotBlank(placeholder);
                if (placeholderFlags != 0L) {
                    dirtyFlags |= hasPlaceholder ? 8589934592L : 4294967296L;
                }
                // A blank placeholder makes messageText GONE.
                placeholderVisibility = !hasPlaceholder ? 8 : 0;
            } else {
                placeholder = null;
                placeholderVisibility = 0;
            }
            // Each property is read only when its own bit, 0x1 or 0x2000 is set; with a null model
            // it falls back to null or false, so clearing the model blanks these views.
            if ((dirtyFlags & 0x2009L) != 0L && viewModel != null) {
                description = viewModel.getDescription();
            } else {
                description = null;
            }
            if ((dirtyFlags & 0x2201L) != 0L && viewModel != null) {
                subtitle = viewModel.getSubtitle();
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x2005L) != 0L && viewModel != null) {
                title = viewModel.getTitle();
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x2021L) != 0L && viewModel != null) {
                errorMessage = viewModel.getErrorMessage();
            } else {
                errorMessage = null;
            }
            if ((dirtyFlags & 0x2101L) != 0L && viewModel != null) {
                ready = viewModel.isReady();
            } else {
                ready = false;
            }
            if ((dirtyFlags & 0x2041L) != 0L && viewModel != null) {
                helperText = viewModel.getHelperText();
            } else {
                helperText = null;
            }
        } else {
            caption = null;
            captionVisibility = 0;
            linkText = null;
            inputsVisible = false;
            hasCheckboxInput = false;
            hasTertiaryInput = false;
            secondaryHelpText = null;
            required = false;
            ready = false;
            hasSecondaryInput = false;
            primaryButtonText = null;
            primaryButtonVisibility = 0;
            emailLayoutVisibility = 0;
            tertiaryHelpText = null;
            emailInputVisibility = 0;
            inputsVisibility = 0;
            placeholder = null;
            placeholderVisibility = 0;
            description = null;
            subtitle = null;
            title = null;
            errorMessage = null;
            helperText = null;
        }
        EditorActionHandler editorActionHandlerValue;
        // With no fragment the value stays null, and the write gated by 0x2002 below then sets a
        // null editor listener on both inputs.
        if ((dirtyFlags & 0x2002L) != 0L && notificationFragment != null) {
            EditorActionHandler handler = this.editorActionHandler;
            if (handler == null) {
                handler = new EditorActionHandler();
                this.editorActionHandler = handler;
            }
            editorActionHandlerValue = handler.setFragment(notificationFragment);
        } else {
            editorActionHandlerValue = null;
        }
        boolean editable;
        boolean unlocked;
        boolean selectable;
        // The three bits are set above only when a primary input exists, so editable is read only
        // then; selectable and unlocked are both its negation.
        if ((dirtyFlags & 0x2000800008000L) != 0L) {
            editable = (viewModel != null) ? viewModel.editable : false;
            if ((dirtyFlags & 0x2000000000000L) != 0L) {
                unlocked = !editable;
            } else {
                unlocked = false;
            }
            if ((dirtyFlags & 0x800000000L) != 0L) {
                selectable = !editable;
            } else {
                selectable = false;
            }
        } else {
            selectable = false;
            editable = false;
            unlocked = false;
        }
        long layoutFlags = dirtyFlags & 0x2001L;
        int confirmLayoutVisibility;
        int passwordLayoutVisibility;
        if (layoutFlags != 0L) {
            // The confirm layout needs both a secondary input and visible inputs; for example,
            // with no secondary input it is GONE even when inputsVisible is true.
            boolean showConfirmLayout = hasTertiaryInput ? inputsVisible : false;
            // Overwriting inputsVisible makes the password layout also require a primary input;
            // inputsVisibility was already computed above, so the inputs themselves still use the
            // model's original flag.
            if (!hasSecondaryInput) {
                inputsVisible = false;
            }
            if (layoutFlags != 0L) {
                dirtyFlags |= showConfirmLayout ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0x2001L) != 0L) {
                dirtyFlags |= inputsVisible ? 2147483648L : 1073741824L;
            }
            confirmLayoutVisibility = showConfirmLayout ? 0 : 8;
            passwordLayoutVisibility = !inputsVisible ? 8 : 0;
        } else {
            confirmLayoutVisibility = 0;
            passwordLayoutVisibility = 0;
        }
        long styleFlags = dirtyFlags & 0x2001L;
        Drawable iconDrawable;
        int emailLayoutBackgroundColor;
        int bodyTextVisibility;
        if (styleFlags != 0L) {
            // Without a primary input all three are forced false, so the email field is not
            // focusable, body text is GONE and the mailbox icon shows.
            if (!hasSecondaryInput) {
                editable = false;
            }
            if (!hasSecondaryInput) {
                selectable = false;
            }
            if (!hasSecondaryInput) {
                unlocked = false;
            }
            if (styleFlags != 0L) {
                if (editable) {
                    dirtyFlags = dirtyFlags | 0x200000L | 35184372088832L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000L | 17592186044416L;
                }
            }
            if ((dirtyFlags & 0x2001L) != 0L) {
                dirtyFlags |= selectable ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x2001L) != 0L) {
                if (unlocked) {
                    dirtyFlags = dirtyFlags | 0x80000L | 134217728L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 67108864L;
                }
            }
            // The two backgrounds are always opposite: an editable model gives a transparent input
            // on a faded layout, otherwise a faded input on a transparent layout.
            if (editable) {
                emailInputBackgroundColor = ViewDataBinding.getColorFromResource(emailInput, android.R.color.transparent);
            } else {
                emailInputBackgroundColor = ViewDataBinding.getColorFromResource(emailInput, R.color.black_10_fade);
            }
            emailLayoutBackgroundColor = editable ? ViewDataBinding.getColorFromResource(emailLayout, R.color.black_10_fade)
                    : ViewDataBinding.getColorFromResource(emailLayout, android.R.color.transparent);
            // Body text, which carries the error message, is shown only in the unlocked state, the
            // same state that picks the unlocked icon.
            bodyTextVisibility = unlocked ? 0 : gone;
            iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(logoImage.getContext(),
                    unlocked ? R.drawable.login_notification_unlocked_icon
                    : R.drawable.login_notification_mailbox);
        } else {
            // Reached only when 0x2001 is clear, and then none of these values are applied.
            selectable = false;
            iconDrawable = null;
            bodyTextVisibility = 0;
            emailLayoutBackgroundColor = 0;
        }
        // Values derived from the model's inputs and editable flag have no dedicated property bit,
        // so they are refreshed only on a new model, a model-wide change or a full rebind.
        if ((dirtyFlags & 0x2001L) != 0L) {
            LoginStepViewModel.applyBackground(rootLayout, viewModel);
            emailInput.setVisibility(emailInputVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(emailInput, androidx.databinding.adapters.Converters.convertColorToDrawable(emailInputBackgroundColor));
            // When selectable is false the email input can't be focused or clicked, so it can't be
            // edited by touch.
            emailInput.setSelectAllOnFocus(selectable);
            emailInput.setClickable(selectable);
            emailInput.setCursorVisible(selectable);
            emailInput.setFocusable(selectable);
            emailInput.setFocusableInTouchMode(selectable);
            emailLayout.setVisibility(emailLayoutVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(emailLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(emailLayoutBackgroundColor));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(logoImage, iconDrawable);
            LoginStepViewModel.applyBackgroundColor(logoImage, viewModel);
            bodyText.setVisibility(bodyTextVisibility);
            LoginStepViewModel.applyButtonTextColor(secondaryButton, viewModel);
            passwordInput.setVisibility(inputsVisibility);
            HintBindings.bindHint(passwordInput, secondaryHelpText);
            passwordLayout.setVisibility(passwordLayoutVisibility);
            SignInFormViewModel.styleCheckBox(rememberCheckBox, hasCheckboxInput);
            ViewBindings.setVisibleFlag(tertiaryLayout, hasCheckboxInput);
            confirmInput.setVisibility(inputsVisibility);
            HintBindings.bindHint(confirmInput, tertiaryHelpText);
            confirmLayout.setVisibility(confirmLayoutVisibility);
        }
        // The same helper text goes into both emailInput and passwordInput.
        if ((dirtyFlags & 0x2041L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(emailInput, helperText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(passwordInput, helperText);
        }
        // Runs only on a full rebind, so watchers and click listeners are attached once; each text
        // watcher carries only the inverse listener for its field.
        if ((0x2000L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, nameInverseListener);
            primaryButton.setOnClickListener(mCallback1);
            secondaryButton.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, emailInverseListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(rememberCheckBox, null, checkedInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(confirmInput, null, null, null, phoneInverseListener);
        }
        if ((dirtyFlags & 0x2011L) != 0L) {
            messageText.setVisibility(placeholderVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(messageText, placeholder);
        }
        if ((0x2021L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(bodyText, errorMessage);
        }
        if ((dirtyFlags & 0x2401L) != 0L) {
            primaryButton.setVisibility(primaryButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(primaryButton, primaryButtonText);
        }
        if ((dirtyFlags & 0x2801L) != 0L) {
            // The required flag sets the enabled state of both buttons together.
            primaryButton.setEnabled(required);
            secondaryButton.setEnabled(required);
        }
        if ((0x2101L & dirtyFlags) != 0L) {
            // The ready flag both styles the primary button and checks the checkbox; checkbox
            // edits flow back through checkedInverseListener.
            LoginStepViewModel.styleButton(primaryButton, ready);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(rememberCheckBox, ready);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            // The caption drives both the secondary button's text and its visibility.
            secondaryButton.setVisibility(captionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryButton, caption);
        }
        if ((dirtyFlags & 0x2009L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionText, description);
        }
        if ((0x2005L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
        }
        if ((dirtyFlags & 0x2002L) != 0L) {
            // Passing null detaches the editor action listener when no fragment is bound.
            passwordInput.setOnEditorActionListener(editorActionHandlerValue);
            confirmInput.setOnEditorActionListener(editorActionHandlerValue);
        }
        if ((0x2201L & dirtyFlags) != 0L) {
            // The subtitle is shown in textView through the model's bindPolicyText adapter.
            LoginStepViewModel.bindPolicyText(textView, subtitle);
        }
        if ((dirtyFlags & 0x2081L) != 0L) {
            // The confirm input shows linkText, the same field its inverse listener writes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(confirmInput, linkText);
        }
    }

    /**
     * Forwards editor actions from the password and confirm inputs to the fragment; one instance
     * is reused, with only its fragment replaced on each fragment rebind.
     */
    public static class EditorActionHandler implements TextView.OnEditorActionListener {
        public LoginNotificationFragment fragment;

        /**
         * Sets the fragment that receives editor actions.
         *
         * @return this handler, or null when the fragment is null
         */
        public EditorActionHandler setFragment(LoginNotificationFragment value) {
            this.fragment = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnEditorActionListener and so detach the listener.
            return value == null ? null : this;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // In this document, setFragment is called only with a non-null fragment, so fragment
            // is set whenever this handler is attached.
            return this.fragment.onEditorAction(v, actionId, event);
        }
    }
}
