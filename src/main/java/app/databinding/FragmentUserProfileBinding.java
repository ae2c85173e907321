/*
 * Keeps the user profile layout in step with a ProfileCardViewModel header and an ActionListener
 * user. Setting the header, or an observed header property change, sets dirty bits;
 * executeBindings clears them under the lock and rewrites the title, caption and icon from the
 * header. Both buttons share one ClickListener created in the constructor, which routes taps back
 * to onViewClicked. The user is read there at tap time, so replacing the user needs no rebind of
 * the buttons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.assistant.binding.AssistantBindings;
import app.profile.ActionListener;
import app.profile.cards.view.ProfileCardViewModel;
import com.weldatra.advodroid.api.model.AvatarInfo;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds the user profile screen: name, status line and avatar come from the header model, and the
 * two action buttons hand their taps to the user listener. Bits: 0x1 header, 0x2 user, 0x4 full
 * rebind.
 */
public class FragmentUserProfileBinding extends UserProfileBinding implements app.ui.listeners.ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final android.view.View.OnClickListener mCallback1;
    /**
     * Every bit is set until the constructor's invalidateAll reduces the flags to 0x4.
     */
    public long mDirtyFlags = -1L;

    public FragmentUserProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen views are mapped. The second constructor receives them in index order and casts
        // each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public FragmentUserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: slot 0, used for the header.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (View) bindings[2]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.weldatra.advodroid.customviews.SCMultiStateView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Space) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.weldatra.advodroid.customviews.SCMultiStateView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            );
        this.motionLayout.setTag(null);
        this.title.setTag(null);
        this.divider.setTag(null);
        this.primaryButton.setTag(null);
        this.actionBar.setTag(null);
        this.multiStateView.setTag(null);
        this.button2.setTag(null);
        this.secondaryButton.setTag(null);
        this.spacer.setTag(null);
        this.caption.setTag(null);
        this.swipeRefresh.setTag(null);
        this.toolbar.setTag(null);
        this.icon.setTag(null);
        this.content.setTag(null);
        this.emptyState.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Created after the views are mapped and before invalidateAll, so the first pass can
        // attach it. The 1 is the source id handed back to onViewClicked, which does not use it.
        mCallback1 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // These are the same ids that setHeader and setUser pass to notifyPropertyChanged. Unknown
        // ids return false.
        if (50 == variableId) {
            setHeader((ProfileCardViewModel) variable);
        }
        else if (136 == variableId) {
            setUser((ActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(ProfileCardViewModel value) {
        // Re-targets observation slot 0 to the new header, so its property changes reach
        // onChangeHeader.
        updateRegistration(0, value);
        this.header = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setUser(ActionListener value) {
        // Setting the user marks bit 0x2, which neither mask in executeBindings includes, so the
        // rebind it requests changes no view. The new user takes effect because onViewClicked
        // reads this field on each tap.
        this.user = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader(fieldId);
        }
        return false;
    }
    public final boolean onChangeHeader(int fieldId) {
        // Only these four fieldIds mark the header dirty. Other header property changes return
        // false and trigger no rebind.
        if (fieldId == 0 || fieldId == 120 || fieldId == 12 || fieldId == 169) {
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
            // The flags are snapshotted and cleared under the lock, so changes made during the
            // pass set new bits for the next pass.
            mDirtyFlags = 0;
        }
        ProfileCardViewModel header = this.header;
        ActionListener user = this.user;
        java.lang.String headerName = null;
        java.lang.String headerStatusMessage = null;
        AvatarInfo headerAvatar = null;
        // Example: a header change sets 0x1, and 0x1 & 0x5 is nonzero, so all three header views
        // are refreshed. A null header writes null text to the title and caption and passes a null
        // avatar for the icon.
        if ((dirtyFlags & 0x5L) != 0) {
            if (header != null) {
                // read header.name, header.statusMessage, header.avatar
                headerName = header.getName();
                headerStatusMessage = header.getStatusMessage();
                headerAvatar = header.getAvatar();
            }
            TextViewBindingAdapter.setText(this.title, headerName);
            TextViewBindingAdapter.setText(this.caption, headerStatusMessage);
            AssistantBindings.loadAvatar(this.icon, headerAvatar, null);
        }
        // Only the full-rebind bit attaches the listener, which happens once after construction or
        // after invalidateAll. mCallback1 is final, so later passes have nothing to update here.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // The listener tells the buttons apart by the view it gets; taps are dropped while none is set.
        ActionListener user = this.user;
        if (user != null) {
            // The user is read from the field at tap time, so a tap made after setUser goes to the
            // new listener even before any rebind runs.
            user.handleClick(callbackArg_0);
        }
    }
}
