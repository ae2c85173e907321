/*
 * Binds a channel item view model and an activity onto a channel detail screen: cover image, name
 * and title texts, two toolbars, a back button and a follow button. The view model is observed
 * under local field 0. onChangeViewModel turns each reported field id into its own dirty bit, so
 * executeBindings reads and applies only the getters whose bits changed. It first takes a snapshot
 * of the bits and clears them under the lock. The joined state is kept across passes in
 * mOldViewModelJoined, so the back-button and follow-button helpers receive both the old and the
 * new value. A click on the follow button reaches onViewClicked through a ClickListener, which
 * calls toggleFollow on the current activity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.channel.ui.ChannelItemViewModel;
import app.ui.listeners.ClickListener;

public class ChannelDetailBinding extends ChannelFeedActivityBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // Joined state from the previous binding pass, used for the join animations.
    public boolean mOldViewModelJoined;
    /**
     * Pending-change bits are 1 for a replaced or wholly changed model, 2 for the activity, 4 for
     * the title, 8 for the subtitle, 16 for joined, 32 for unread and 64 for a full refresh.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final CoordinatorLayout mboundView0;
    /**
     * Created once in the constructor and attached to the follow button only on a full refresh.
     */
    @Nullable
    public final View.OnClickListener mCallback;

    static {
        sIncludes = null;
        // Eight views reached by id occupy slots 11 to 18 of the nineteen-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 11);
        sViewsWithIds.put(R.id.collapsing_toolbar, 12);
        sViewsWithIds.put(R.id.toolbarTintView, 13);
        sViewsWithIds.put(R.id.guideline_left, 14);
        sViewsWithIds.put(R.id.guideline_right, 15);
        sViewsWithIds.put(R.id.guideline_top, 16);
        sViewsWithIds.put(R.id.guideline_bottom, 17);
        sViewsWithIds.put(R.id.body, 18);
    }

    public ChannelDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ChannelDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[11]
                , (FrameLayout) bindings[18]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[6]
                , (ImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (CollapsingToolbarLayout) bindings[12]
                , (Guideline) bindings[17]
                , (Guideline) bindings[14]
                , (Guideline) bindings[15]
                , (Guideline) bindings[16]
                , (AppCompatButton) bindings[5]
                , (TextView) bindings[4]
                , (Toolbar) bindings[7]
                , (Toolbar) bindings[9]
                , (ConstraintLayout) bindings[13]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[10]
        );
        this.titleText.setTag(null);
        this.backButton.setTag(null);
        this.coverImage.setTag(null);
        this.subtitleText.setTag(null);
        // Unlike the other views, the follow button's tag is replaced with a string resource
        // rather than cleared.
        this.followButton.setTag(this.followButton.getResources().getString(R.string.channel_detail_tag));
        this.nameText.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        this.collapsedToolbar.setTag(null);
        this.titleLabel.setTag(null);
        this.countLabel.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback = new ClickListener(this, 1);
        this.invalidateAll();
    }

    // Marks every binding dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is the only bit that attaches the click listener, so the constructor's pass
            // is what wires up the follow button.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    // True while any binding still has dirty flags.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 26 takes the activity and id 50 the view model; any other id returns false.
        if (26 == variableId) {
            this.setActivity((ChannelFeedActivity) value);
        } else if (50 == variableId) {
            this.setViewModel((ChannelItemViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return this.onChangeViewModel((ChannelItemViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(ChannelItemViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole model dirty through bit 1. Ids 33, 32, 81 and 104 set bits 4,
        // 8, 16 and 32, which executeBindings reads as title, subtitle, joined and unread. Any
        // other id returns false and does not rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 81) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 104) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable ChannelFeedActivity Activity) {
        // Bit 2 is in none of the masks in executeBindings, so a new activity changes no view;
        // onViewClicked reads this field at click time instead.
        this.activity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChannelItemViewModel ViewModel) {
        // Observes the new model under local field 0, replacing any earlier one, so its
        // notifications reach onChangeViewModel.
        this.updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    // Applies the dirty view model values to the channel header views.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChannelItemViewModel viewModel = this.viewModel;
        String title = null;
        String subtitle;
        int feedToolbarVisibility;
        boolean viewModelJoined;
        int detailToolbarVisibility;
        // Mask 125 is every bit except the activity bit 2; when only bit 2 is set, nothing below
        // is applied.
        if ((dirtyFlags & 125L) != 0L) {
            // Mask 73 is bits 1, 8 and 64; a null model yields a null subtitle.
            subtitle = (dirtyFlags & 73L) != 0L && viewModel != null ? viewModel.getSubtitle() : null;
            if ((dirtyFlags & 69L) != 0L && viewModel != null) {
                title = viewModel.getTitle();
            }
            if ((dirtyFlags & 97L) != 0L) {
                boolean unread;
                if (viewModel != null) {
                    unread = viewModel.getUnread();
                } else {
                    unread = false;
                }
                if ((dirtyFlags & 97L) != 0L) {
                    if (unread) {
                        dirtyFlags |= 256L;
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 128L;
                        dirtyFlags |= 512L;
                    }
                }
                // Unread hides the detail toolbar (GONE) and shows the collapsed one; otherwise
                // the reverse. For example, getUnread() returning true gives toolbar GONE and
                // collapsedToolbar VISIBLE.
                detailToolbarVisibility = unread ? View.GONE : View.VISIBLE;
                feedToolbarVisibility = unread ? View.VISIBLE : View.GONE;
            } else {
                // These zeros equal View.VISIBLE, but they are applied only when mask 97 matches,
                // and in that case the branch above has set them.
                feedToolbarVisibility = 0;
                detailToolbarVisibility = 0;
            }
            // Mask 81 is bits 1, 16 and 64; a null model reads as not joined.
            if ((dirtyFlags & 81L) != 0L && viewModel != null) {
                viewModelJoined = viewModel.getJoined();
            } else {
                viewModelJoined = false;
            }
        } else {
            subtitle = null;
            title = null;
            viewModelJoined = false;
            detailToolbarVisibility = 0;
            feedToolbarVisibility = 0;
        }
        // The subtitle getter's value goes to titleText. Mask 73 stops a title-only change from
        // overwriting it with the null default.
        if ((dirtyFlags & 73L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
        // Kept in a local so the remembered value can be updated after both helpers have used the
        // old one.
        long joinedFlags = dirtyFlags & 81L;
        if (joinedFlags != 0) {
            // For example, if the previous pass saw not joined and the model now reports joined,
            // the bits are 16. Both helpers get false then true, and mOldViewModelJoined becomes
            // true.
            ChannelItemViewModel.animateVisibility(this.backButton, this.mOldViewModelJoined, viewModelJoined);
            ChannelItemViewModel.bindJoinButton(this.followButton, this.mOldViewModelJoined, viewModelJoined);
        }
        // Mask 65 is bits 1 and 64 only, so the image and member count refresh when the model is
        // replaced or fully invalidated, not on single-field notifications.
        if ((dirtyFlags & 65L) != 0) {
            ChannelItemViewModel.loadChannelImage(this.coverImage, viewModel, 46);
            ChannelItemViewModel.bindMemberCount(this.nameText, viewModel);
        }
        // Mask 69 is bits 1, 4 and 64; the title getter feeds three views.
        if ((dirtyFlags & 69L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countLabel, title);
        }
        // Only a full refresh, such as the one the constructor triggers, attaches the listener.
        if ((dirtyFlags & 64L) != 0) {
            this.followButton.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 97L) != 0) {
            this.toolbar.setVisibility(detailToolbarVisibility);
            this.collapsedToolbar.setVisibility(feedToolbarVisibility);
        }
        // Updated last so the helpers above saw the previous value. It is skipped when joined was
        // not refreshed, so the stored value matches what was last applied.
        if (joinedFlags != 0) {
            this.mOldViewModelJoined = viewModelJoined;
        }
    }

    @Override
    public final void onViewClicked(int viewId, View view) {
        // viewId is ignored; toggleFollow receives the current view model, which may be null.
        ChannelFeedActivity activity = this.activity;
        ChannelItemViewModel viewModel = this.viewModel;
        boolean activityAvailable = false;
        if (activity != null) {
            activityAvailable = true;
        }
        // With no activity set, the click does nothing.
        if (activityAvailable) {
            activity.toggleFollow(viewModel);
        }
    }
}
