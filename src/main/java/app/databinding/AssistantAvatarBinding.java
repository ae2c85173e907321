/*
 * Binds one avatar ImageView to an AssistantMessage and an index through
 * AssistantBindings.loadAvatar. Setters and onFieldChange only set bits in mDirtyFlags and request
 * a rebind. executeBindings later snapshots and clears those bits, reads
 * optionModel.getApiMessage().avatar, and passes it with the index to the loader. Two observable
 * slots are kept: slot 1 holds the AssistantMessage given to setOptionModel, and slot 0 holds its
 * api message, which is registered again on every bind so that nested changes are heard.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import app.assistant.binding.AssistantBindings;
import assistant.model.AssistantMessage;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

public class AssistantAvatarBinding extends ObservableBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView avatarView;

    public AssistantAvatarBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings collects 1 view from root. With no includes and no id map, bindings[0] is
        // the single tagged ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public AssistantAvatarBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The count 2 reserves observable slots 0 (api message) and 1 (option model), the two
        // slots used by updateRegistration.
        super(bindingComponent, root, 2);
        this.avatarView = (android.widget.ImageView) bindings[0];
        this.avatarView.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x10 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller knows this binding did not take the variable.
        if (13 == variableId) {
            setIndex((Integer) variable);
        }
        else if (50 == variableId) {
            setOptionModel((AssistantMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        this.mIndex = index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setOptionModel(@Nullable AssistantMessage optionModel) {
        // The new message is registered in slot 1 before it is stored, so its later property
        // changes reach onFieldChange case 1.
        updateRegistration(1, optionModel);
        this.mOptionModel = optionModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((AssistantMessageApiModel) object, fieldId);
            case 1 :
                return onChangeViewModel((AssistantMessage) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMessage(AssistantMessageApiModel AssistantMessage, int fieldId) {
        // fieldId 0 means the whole object changed, and fieldId 11 sets its own bit 0x8. Both bits
        // lie within 0x1f, so either one reloads the avatar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(AssistantMessage FeaturedLearningListModel, int fieldId) {
        // A change of the message as a whole sets 0x2, and fieldId 118 sets 0x1. Each bit lies
        // within 0x1f and leads to a reload.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 118) {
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
            // The flags are copied and reset under the lock, so a change that arrives during the
            // bind marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AvatarInfo messageAvatar = null;
        java.lang.Integer index = this.mIndex;
        AssistantMessage optionModel = this.mOptionModel;



        if((dirtyFlags & 0x1fL) != 0) {

                        AssistantMessageApiModel optionModelApiMessage = null;
                        if (optionModel != null) {
                            // read optionModel.apiMessage
                            optionModelApiMessage = optionModel.getApiMessage();
                        }
                        // Slot 0 is registered again with the current api message, replacing any
                        // earlier one. When optionModel or its api message is null, the slot is
                        // cleared and messageAvatar stays null.
                        updateRegistration(0, optionModelApiMessage);

                        if (optionModelApiMessage != null) {

                            // read apiMessage.avatar
                            messageAvatar = optionModelApiMessage.avatar;
                        }
        }
        // This uses the same mask as the read above, so loadAvatar also runs with a null avatar
        // when there is no model. For example, setIndex sets 0x4; 0x4 & 0x1f is nonzero, so the
        // avatar is reloaded with the new index.
        if ((dirtyFlags & 0x1fL) != 0) {

            AssistantBindings.loadAvatar(this.avatarView, messageAvatar, index);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
