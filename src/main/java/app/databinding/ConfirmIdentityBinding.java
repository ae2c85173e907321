/*
 * Binds a profile model to a name input field and an avatar image inside a login toolbar layout,
 * and writes edits of the name back into the model. The model is registered in slot 0, so its
 * notifications reach onChangeProfile, which maps the whole-object id and three specific field ids
 * to bits 0x1 to 0x8; 0x10 marks full invalidation. executeBindings reads the avatar data or the
 * name only when their masks match, and attaches the text watcher only on full invalidation.
 * mNameWatcher closes the loop by copying the field's text into the model.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.userprofile.avatar.ProfileAvatarModel;
import app.programs.AppUtils;

public class ConfirmIdentityBinding extends LoginToolbarBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEW_IDS;

    static {
        // These views have ids but no binding expressions, so they are located by id into slots 3
        // to 10, which the constructor casts to the base fields.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.weldatra.hhe.android.googleplay.R.id.appBarLayout3, 3);
        VIEW_IDS.put(com.weldatra.hhe.android.googleplay.R.id.toolbar_confirm_identity, 4);
        VIEW_IDS.put(com.weldatra.hhe.android.googleplay.R.id.next, 5);
        VIEW_IDS.put(com.weldatra.hhe.android.googleplay.R.id.header_image, 6);
        VIEW_IDS.put(com.weldatra.hhe.android.googleplay.R.id.text_whats_your_name, 7);
        VIEW_IDS.put(com.weldatra.hhe.android.googleplay.R.id.text_description, 8);
        VIEW_IDS.put(com.weldatra.hhe.android.googleplay.R.id.cameraIcon, 9);
        VIEW_IDS.put(com.weldatra.hhe.android.googleplay.R.id.input_layout_first_name, 10);
    }

    public long mDirtyFlags = -1L;

    public ConfirmIdentityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    public ConfirmIdentityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local observable slot, used by the profile model.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (ImageView) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (TextInputEditTextNoAutofill) bindings[2]
                , (ImageView) bindings[6]
                , (TextInputLayout) bindings[10]
                , (Button) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (Toolbar) bindings[4]
                , (ImageView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation is the single bit 0x10, included in every mask below.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setLoginItem((ProfileAvatarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((ProfileAvatarModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks both outputs, since 0x1 is in masks 0x17 and 0x19. Ids 189 and 190 mark
     * only the avatar, and 120 marks only the name. For example, a 120 notification sets 0x8, and
     * 0x8 & 0x17 is 0, so the avatar is not reloaded.
     */
    public final boolean onChangeProfile(ProfileAvatarModel Profile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLoginItem(ProfileAvatarModel LoginItem) {
        updateRegistration(0, LoginItem);
        this.loginItem = LoginItem;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileName = null;
        AvatarInfo profileAvatarInfo = null;
        java.lang.String avatarUriToString = null;
        ProfileAvatarModel profile = loginItem;
        Uri profileAvatarUri = null;

        // Gate 0x1f covers every bit this binding uses.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x17L) != 0) {

                        if (profile != null) {
                            profileAvatarUri = profile.getAvatarUri();
                            profileAvatarInfo = profile.getAvatarInfo();
                        }

                        // toString runs only when a URI exists; otherwise loadAvatar receives a
                        // null string alongside whatever avatar info was read.
                        if(profileAvatarUri != null) {
                            avatarUriToString = profileAvatarUri.toString();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (profile != null) {
                            profileName = profile.getName();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, profileName);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on full invalidation, so the listener is installed once rather than on
            // every name change. The three nulls leave the before, during and after text callbacks
            // unset.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mNameWatcher);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // The avatar info and URI string are loaded into the view held as backButton whenever
            // either avatar field or the whole model changes.
            AppUtils.loadAvatar(this.backButton, profileAvatarInfo, avatarUriToString);
        }
    }

    // writes the edited name back into the bound model
    public InverseBindingListener mNameWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            // mNameWatcher is a field initializer, so it exists before the constructor's
            // invalidateAll schedules the first pass. Each edit reads the field's text as a
            // String, and the write is skipped when no profile is bound.
            String profileName = TextViewBindingAdapter.getTextString(inputField);
            ProfileAvatarModel profile = loginItem;
            if (profile != null) {
                profile.setName(profileName);
            }
        }
    };
}
