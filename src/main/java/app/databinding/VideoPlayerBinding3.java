/*
 * Binds a video screen that has a player view, controls, retry and track buttons, a loading
 * spinner and an included action layout. Three setters store the share model, the video model and
 * the player actions, and each sets its own dirty bit; only the two models are observed for
 * changes. executeBindings passes the share model and player actions into the included layout and
 * shows the spinner only while the video model is loading. It then runs the included layout's
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.weldatra.hhe.android.googleplay.R;

import app.customviews.FeedItemActions;
import app.feedbinding.FeedItemViewModel;
import app.video.model.VideoModel;

public class VideoPlayerBinding3 extends app.databinding.VideoPlayerBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is a RelativeLayout, 1 the ProgressBar, 2 the included layout, and 3 to 6
        // the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"sc_action_layout"}, new int[]{2}, new int[]{R.layout.sc_action_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 3);
        sViewsWithIds.put(R.id.controls_root, 4);
        sViewsWithIds.put(R.id.retry_button, 5);
        sViewsWithIds.put(R.id.select_tracks_button, 6);
    }
    /**
     * Bits: 0x1 included layout changed, 0x2 share model, 0x4 video model set, 0x8 player actions,
     * 0x10 video model field 58, 0x20 full invalidate.
     */
    public long mDirtyFlags = -1L;

    // Setters
    @Override
    public void setShareModel(FeedItemViewModel shareModel) {
        updateRegistration(1, shareModel);
        this.mShareModel = shareModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setVideoModel(VideoModel videoModel) {
        updateRegistration(2, videoModel);
        this.mVideoModel = videoModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setPlayerModel(FeedItemActions playerModel) {
        // Unlike the two models, the player actions are not registered, so a change inside them
        // does not mark bit 0x8; only this setter does.
        this.mPlayerModel = playerModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    // Methods
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedItemViewModel shareModel = mShareModel;
        VideoModel videoModel = mVideoModel;
        FeedItemActions playerModel = mPlayerModel;
        int loadingVisibility = View.VISIBLE;

        // Mask 0x34 covers a new video model (0x4), a change to its field 58 (0x10) and a full
        // invalidate (0x20). A null model counts as not loading, so the spinner is GONE.
        if ((dirtyFlags & 0x34L) != 0) {
            boolean videoModelLoading;
            if (videoModel != null) {
                videoModelLoading = videoModel.isLoading();
            } else {
                videoModelLoading = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (videoModelLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if (!videoModelLoading) {
                loadingVisibility = View.GONE;
            }
        }

        // For example, setShareModel sets 0x2. 0x2 & 0x22 is nonzero, so the included layout gets
        // the new model, while 0x2 & 0x28 and 0x2 & 0x34 are zero, so the actions and spinner are
        // left alone.
        if ((dirtyFlags & 0x22L) != 0) {
            appBar.setViewModel(shareModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            appBar.setModel(playerModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            loading.setVisibility(loadingVisibility);
        }
        // Run the bindings of the included action layout
        ViewDataBinding.executeBindingsOn(appBar);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 19, 50 and 18 go to the share, video and player setters; any other id returns false.
        if (19 == variableId) {
                setShareModel((FeedItemViewModel) variable);
        }
        else if (50 == variableId) {
                setVideoModel((VideoModel) variable);
        }
        else if (18 == variableId) {
                setPlayerModel((FeedItemActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included layout; fields 1 and 2 match the updateRegistration slots
        // used in the setters.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((LikeCardBinding) object, fieldId);
            case 1 :
                return onChangeShareModel((FeedItemViewModel) object, fieldId);
            case 2 :
                return onChangeVideoModel((VideoModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeShareModel(FeedItemViewModel ShareModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAppBar(LikeCardBinding AppBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0 sets 0x4 and id 58 sets 0x10. Both fall inside mask 0x34, so either one
     * recomputes the spinner's visibility; other ids return false.
     */
    public final boolean onChangeVideoModel(VideoModel VideoModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public VideoPlayerBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public VideoPlayerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves slots 0 to 2 for the included layout and the two
        // observed models.
        super(bindingComponent, root, 3
            , (LikeCardBinding) bindings[2]
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[1]
            , (StyledPlayerView) bindings[3]
            , (Button) bindings[5]
            , (RelativeLayout) bindings[0]
            , (Button) bindings[6]
            );
        setContainedBinding(this.appBar);
        this.loading.setTag(null);
        this.errorContainer.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x20, so the first pass runs every branch while all three models are
        // still null, which hides the spinner.
        invalidateAll();
    }

}
