/*
 * Binds an ExploreChannelViewModel and a ChannelClickListener onto a channel card with a cover
 * image, name, follower count, following view and follow button. The channel is observed in slot
 * 0, and each of its property notifications sets its own dirty bit. executeBindings then calls
 * only the getters whose bits are set and updates the matching views. Both click listeners lead to
 * onViewClicked: source 1 (the card layout) calls the channel's onChannelClicked, and source 2
 * (the follow button) calls the handler's onChannelClick. Listeners are attached only on a full
 * refresh.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import d.u.a.g1.ChannelClickListener;
import d.u.a.g1.r.b.ExploreChannelViewModel;
import app.ui.listeners.ClickListener;
import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.customviews.FollowButton;
import com.weldatra.hhe.android.googleplay.R;

public class ChannelCardBinding extends FollowableUserBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with this id sits at index 7 and is passed to the parent constructor as
        // bindings[7]. Nothing in executeBindings writes to it.
        sViewsWithIds.put(R.id.background_image_overlay, 7);
    }
    // pending rebind bits
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    // listeners
    @Nullable
    public final View.OnClickListener channelClickListener;
    @Nullable
    public final View.OnClickListener followClickListener;

    public ChannelCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ChannelCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, which is used for the channel.
        super(bindingComponent, root, 1
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (FollowButton) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.coverImage.setTag(null);
        this.name.setTag(null);
        this.followButton.setTag(null);
        this.followers.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.following.setTag(null);
        setRootTag(root);
        // listeners
        channelClickListener = new ClickListener(this, 1);
        // Source ids 1 and 2 are how onViewClicked tells the card click apart from the
        // follow-button click.
        followClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, contained in every mask in executeBindings. It is
                // also the only bit that attaches the click listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable 26 goes to setActions and 50 to setChannel. Any other id returns false.
        if (26 == variableId) {
            setActions((ChannelClickListener) variable);
        }
        else if (50 == variableId) {
            setChannel((ExploreChannelViewModel) variable);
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
                return onChangeChannel((ExploreChannelViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified field id to one bit. Id 0 (whole object) sets 0x1, which every value mask
     * includes, so all values are read again. For example, id 82 sets 0x10, which only mask 0x51
     * tests, so only the follower text and its visibility refresh. Unknown ids return false.
     */
    public final boolean onChangeChannel(ExploreChannelViewModel Channel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }



    public void setActions(@Nullable ChannelClickListener Actions) {
        // The handler goes into mFollowHandler. Its bit 0x2 is outside every mask in
        // executeBindings, because onViewClicked reads the handler only when a click happens.
        this.mFollowHandler = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setChannel(@Nullable ExploreChannelViewModel Channel) {
        // updateRegistration moves the observer in slot 0 to the new channel, so its notifications
        // reach onChangeChannel.
        updateRegistration(0, Channel);
        this.mUser = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change made during the pass schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidDatabindingViewDSL0 = 0;
        int androidDatabindingViewDSL1 = 0;
        java.lang.String eventHandlerDSL = null;
        java.lang.String stringOfFollowersInt = null;
        int integerHasFollowersInt1 = 0;
        ExploreChannelViewModel Channel = mUser;
        ContentChannel eventHandlerDSL1 = null;
        boolean isNewContentInt0 = false;
        java.lang.String eventHandlerDSL2 = null;
        boolean android_databinding_addCallback_replaceable_follower = false;
        // 0x7d is every bit except the handler bit 0x2, so a handler change alone skips all reads.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                    if (Channel != null) {
                        eventHandlerDSL1 = Channel.getChannel();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (Channel != null) {
                        isNewContentInt0 = Channel.isNewContent();
                    }
                // The bits 0x400 and 0x200 go only into the local copy and are not read again.
                if((dirtyFlags & 0x45L) != 0) {
                    if(isNewContentInt0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // GONE removes the view from the layout. It is shown only while isNewContent
                    // is true, and a null channel hides it.
                    androidDatabindingViewDSL0 = ((isNewContentInt0) ? android.view.View.VISIBLE : android.view.View.GONE);
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (Channel != null) {
                        // read Channel.name
                        eventHandlerDSL = Channel.getName();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (Channel != null) {
                        // read Channel.following
                        android_databinding_addCallback_replaceable_follower = Channel.isFollowing();
                    }
            }
            // 0x51 selects the whole-object bit, the followerCount bit 0x10 or the full-refresh
            // bit.
            if ((dirtyFlags & 0x51L) != 0) {
                    if (Channel != null) {
                        // read Channel.followerCount
                        integerHasFollowersInt1 = Channel.getFollowerCount();
                    }
                    // read followers.getResources()
                    Resources mainFollowersInt1 = followers.getResources();
                    // The count both chooses the locale's plural form and fills the format
                    // argument. A null channel leaves the count at 0.
                    stringOfFollowersInt = mainFollowersInt1.getQuantityString(R.plurals.follower, integerHasFollowersInt1, integerHasFollowersInt1);
                    eventHandlerDSL2 = followers.getResources().getQuantityString(R.plurals.follower, integerHasFollowersInt1, integerHasFollowersInt1);
                    // Only a positive count shows the follower text. For example, 0 gives GONE and
                    // 12 gives VISIBLE.
                    boolean integerHasFollowersBoolean0 = integerHasFollowersInt1 > 0;
                if((dirtyFlags & 0x51L) != 0) {
                    if(integerHasFollowersBoolean0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    androidDatabindingViewDSL1 = ((integerHasFollowersBoolean0) ? android.view.View.VISIBLE : android.view.View.GONE);
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The shared helper receives the cover image, the channel (null when no channel is
            // set) and the avatar view together.
            ExploreChannelViewModel.bindCarouselImage(this.coverImage, eventHandlerDSL1, this.avatar);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.name, eventHandlerDSL);
        }
        // The listeners are attached only on a full refresh. They read mFollowHandler and mUser at
        // click time, so later changes to either need no rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            this.followButton.setOnClickListener(followClickListener);
            this.constraintLayout.setOnClickListener(channelClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The follow button's checked state comes from isFollowing, and is false when there is
            // no channel.
            ExploreChannelViewModel.setFollowChecked(this.followButton, android_databinding_addCallback_replaceable_follower);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.followers, eventHandlerDSL2);
            this.followers.setVisibility(androidDatabindingViewDSL1);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.following.setVisibility(androidDatabindingViewDSL0);
        }
    }
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        final ChannelClickListener Actions = mFollowHandler;
        // Both fields are read once, so one click sees a consistent handler and channel pair.
        final ExploreChannelViewModel Channel = mUser;
        switch(sourceId) {
            // Follow-button click: it is ignored when no handler is set. The channel is passed as
            // it is, which may be null.
            case 2: {
                // Actions
                boolean ActionsBoolean1 = false;
                // Actions != null
                ActionsBoolean1 = (Actions) != (null);
                if (ActionsBoolean1) {



                    Actions.onChannelClick(callbackArg_0, Channel);
                }
                break;
            }
            // Card click: it is ignored when no channel is set.
            case 1: {
                // Channel
                boolean ChannelBoolean0 = false;
                // Channel != null
                ChannelBoolean0 = (Channel) != (null);
                if (ChannelBoolean0) {



                    Channel.onChannelClicked(callbackArg_0);
                }
                break;
            }
        }
    }
}
