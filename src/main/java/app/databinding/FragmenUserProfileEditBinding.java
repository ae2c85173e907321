/*
 * Keeps the profile edit layout in step with an OrgChartViewModel and an OrgChartCallbacks
 * handler. Setters and model change events only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes just the views
 * whose inputs changed. The model is observed through registration slot 0, so its property changes
 * arrive via onFieldChange. The handler is not observed and only counts when it is set again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.assistant.binding.AssistantBindings;
import app.userprofile.avatar.OrgChartViewModel;
import app.userprofile.di.OrgChartCallbacks;
import com.weldatra.advodroid.api.model.AvatarInfo;
import java.util.List;
import app.profile.model.FieldGroup;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds the profile edit screen: the avatar and the editable field groups of the profile, each
 * group sending its changes to the handler. Bits: 0x1 model, 0x2 handler, 0x4 full rebind.
 */
public class FragmenUserProfileEditBinding extends UserProfileEditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so any check made before the constructor's invalidateAll sees
     * pending work. invalidateAll then narrows it to the full-rebind bit 0x4, which every mask in
     * executeBindings includes.
     */
    public long mDirtyFlags = -1L;

    public FragmenUserProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped from the layout. The array goes to the second constructor, which
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmenUserProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single registration slot 0
        // used for the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.weldatra.advodroid.customviews.SCMultiStateView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.coordinator.setTag(null);
        this.avatar.setTag(null);
        this.multiStateView.setTag(null);
        this.contentLayout.setTag(null);
        this.cameraIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending bits are replaced. 0x4
                // alone already selects every block in executeBindings.
                mDirtyFlags = 0x4L;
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
        // The ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false, so the caller can tell that the variable does not belong to this layout.
        if (50 == variableId) {
            setProfileEditModel((OrgChartViewModel) variable);
        }
        else if (1 == variableId) {
            setProfileEditHandler((OrgChartCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileEditModel(OrgChartViewModel value) {
        // Moves the observer in slot 0 from the previous model to the new one, so later changes on
        // it mark bit 0x1 through onFieldChange.
        updateRegistration(0, value);
        this.mProfileEditModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setProfileEditHandler(OrgChartCallbacks value) {
        this.mProfileEditHandler = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileEditModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeProfileEditModel(int fieldId) {
        // Only fieldIds 0, 1 and 4 dirty the model bit. Any other property change returns false
        // and schedules no rebind.
        if (fieldId == 0 || fieldId == 1 || fieldId == 4) {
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
            // The flags are read and zeroed under the lock. A change that arrives during the pass
            // therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrgChartViewModel profileEditModel = this.mProfileEditModel;
        OrgChartCallbacks profileEditHandler = this.mProfileEditHandler;
        AvatarInfo profileEditModelAvatar = null;
        List<FieldGroup> profileEditModelSubordinates = null;
        // Example: after setProfileEditHandler alone the flags are 0x2, and 0x2 & 0x5 is 0, so the
        // avatar is not reloaded. A model change (0x1) or a full rebind (0x4) does reload it, and
        // with a null model loadAvatar gets null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (profileEditModel != null) {
                // read profileEditModel.avatar
                profileEditModelAvatar = profileEditModel.getAvatar();
            }
            AssistantBindings.loadAvatar(this.avatar, profileEditModelAvatar, null);
        }
        // Example: 0x1 & 0x6 is 0, so a model change leaves the click listeners alone. With a null
        // handler both listeners are cleared; otherwise a tap calls onRetry on the handler
        // captured in this pass.
        if ((dirtyFlags & 0x6L) != 0) {
            // The avatar and the camera icon open the photo picker through the handler.
            android.view.View.OnClickListener pickPhoto = profileEditHandler == null ? null : v -> profileEditHandler.onRetry();
            this.avatar.setOnClickListener(pickPhoto);
            this.cameraIcon.setOnClickListener(pickPhoto);
        }
        // The groups are appended to the container, so they are bound once per model or handler.
        if ((dirtyFlags & 0x7L) != 0 && profileEditModel != null) {
            // read profileEditModel.subordinates
            profileEditModelSubordinates = profileEditModel.getSubordinates();
            // Clearing before bindList keeps the container from holding both the old and the new
            // groups. When the model is null this whole block is skipped and any existing group
            // views stay in place.
            this.contentLayout.removeAllViews();
            OrgChartViewModel.bindList(this.contentLayout, profileEditModelSubordinates, profileEditHandler);
        }
    }
}
