/*
 * Binds a follow card to a ChannelCardModel and a FeedCardClickHandler, keeping the title,
 * follower text, avatar background and follow-toggle caption in step with the model. Setters and
 * observed model changes each set a bit in dirtyFlags and request a rebind. executeBindings then
 * takes and clears the bits under the lock and refreshes only the views whose mask overlaps them.
 * Bit 0x20 marks the initial pass and bit 0x1 a replaced model; clicks come back through
 * onViewClicked with the ClickListener's source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.hhe.android.googleplay.R;

import app.ui.listeners.ClickListener;
import app.feed.cards.ChannelCardModel;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;
import app.channel.ui.ChannelItemViewModel;

public class FollowCardBinding extends ProgressItemBinding2 implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static  {
        // These two views have ids but no expressions and fill slots 7 and 8, after the tagged
        // views.
        viewsWithIds.put(R.id.imageoverlay, 7);
        viewsWithIds.put(R.id.loading, 8);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout imageOverlay;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView followersText;
    // last following state passed to the join toggle binding
    public boolean wasFollowing;
    // listeners
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;

    public FollowCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    public FollowCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects; only the model, at local field 0, is registered.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[7]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[6]
            );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageOverlay = (FrameLayout) bindings[1];
        this.imageOverlay.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.followersText = (TextView) bindings[4];
        this.followersText.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Ids 1 and 2 let onViewClicked tell an overlay click from a container click.
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x20, so this bit forces every block to run.
            // It is also the only bit that installs the click listeners and the overlay
            // foreground.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 selects the handler and 50 the model; any other id leaves state untouched and returns
        // false.
        if (26 == variableId) {
            setListener((FeedCardClickHandler) variable);
        }
        else if (50 == variableId) {
            setViewModel((ChannelCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable FeedCardClickHandler Listener) {
        // The click handler is kept in the field named viewModel. Only onViewClicked reads it, so
        // bit 0x2 matches no mask and updates no view.
        this.viewModel = Listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ChannelCardModel Presenter) {
        // Registering at local field 0 moves observation from the old model to the new one, so the
        // new model's property changes arrive in onFieldChange.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChannelCardModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property id to its own dirty bit: 184 to 0x4, 82 to 0x8 and 81 to 0x10.
     * Id 0 means all properties and sets 0x1; unknown ids return false and change nothing.
     */
    public final boolean onChangeViewModel(ChannelCardModel Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 184) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChannelCardModel presenter = this.presenter;
        java.lang.String followersTextAndroidStringFollowerPresenterFollowerCountPresenterFollowerCountBoolean0 = null;
        java.lang.String presenterTitle = null;
        int presenterFollowerCount = 0;
        boolean presenterFollowing = false;

        // 0x25 is 0x20|0x4|0x1, so the title is read on the first pass, on a new model or on its
        // own change; a null model leaves it null.
        if ((dirtyFlags & 0x25L) != 0) {

                if (presenter != null) {
                    // read presenter.title
                    presenterTitle = presenter.getTitle();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                if (presenter != null) {
                    // read presenter.following
                    presenterFollowing = presenter.isFollowing();
                }
        }
        // Example: a follower-count change sets only 0x8. 0x8 & 0x29 is nonzero, so this text is
        // rebuilt, while 0x8 & 0x25 and 0x8 & 0x31 are zero, so the title and caption stay. A null
        // model gives a count of 0.
        if ((dirtyFlags & 0x29L) != 0) {

                if (presenter != null) {
                    // read presenter.followerCount
                    presenterFollowerCount = presenter.getFollowerCount();
                }
                followersText.getResources().getQuantityString(R.plurals.follower, presenterFollowerCount, presenterFollowerCount);
                // read followersText.resources.getQuantityString(@plurals/follower, presenter.followerCount, presenter.followerCount)
                followersTextAndroidStringFollowerPresenterFollowerCountPresenterFollowerCountBoolean0 = followersText.getResources().getQuantityString(R.plurals.follower, presenterFollowerCount, presenterFollowerCount);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Runs only on 0x21, so the avatar background follows model replacement but not
            // individual property changes.
            ChannelCardModel.bindBackground(this.icon, this.avatar, this.loading, presenter);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installed once under 0x20; the callbacks read the current fields at click time, so
            // later setter calls need no reinstall.
            this.container.setOnClickListener(this.mCallback2);
            FeedItemViewModel.bindForeground(this.imageOverlay, Converters.convertColorToDrawable(getColorFromResource(this.imageOverlay, R.color.black_10_fade)));
            this.imageOverlay.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, presenterTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The count both picks the plural form and fills the format argument of the string
            // shown here.
            TextViewBindingAdapter.setText(this.followersText, followersTextAndroidStringFollowerPresenterFollowerCountPresenterFollowerCountBoolean0);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The adapter gets the previous following state beside the new one. Storing the new
            // value afterwards makes it the previous value for the next pass, and the first pass
            // sees false.
            ChannelItemViewModel.bindJoinToggleText(this.caption, this.wasFollowing, presenterFollowing);
                this.wasFollowing = presenterFollowing;
        }
    }
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is the image overlay: it opens the channel, passing the model as both
            // receiver and argument, and does nothing without a model.
            case 1: {

                // localize variables for thread safety
                ChannelCardModel presenter = this.presenter;

                if (presenter != null) {
                    presenter.openChannel(callbackArg_0, presenter);
                }
                break;
            }
            // Source 2 is the container: it asks the handler to toggle follow with the caption
            // view. Only the handler is checked, so the model passed may be null.
            case 2: {

                // localize variables for thread safety
                FeedCardClickHandler viewModel = this.viewModel;
                ChannelCardModel presenter = this.presenter;

                if (viewModel != null) {
                    viewModel.toggleFollow(this.caption, presenter);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
