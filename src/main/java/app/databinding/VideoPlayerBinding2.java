/*
 * Abstract binding for a video player screen. It holds the player view, a loading bar, the
 * controls, a play button, an error container with a retry button, and an included app bar
 * binding. It also declares three model variables set through abstract setters, while the
 * constructor only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.customviews.FeedItemActions;
import app.feedbinding.FeedItemViewModel;
import app.video.model.VideoModel;

public abstract class VideoPlayerBinding2 extends ViewDataBinding {
  public final LikeCardBinding appBar;

  public final LinearLayout controls;

  public final RelativeLayout errorContainer;

  public final ProgressBar loading;

  public final StyledPlayerView playerView;

  public final Button retryButton;

  public final Button playButton;

  /**
   * The three model fields have no getters here; they are meant to be filled through the abstract
   * setters below.
   */
  public FeedItemActions mPlayerModel;

  public FeedItemViewModel mShareModel;

  public VideoModel mVideoModel;

  /**
   * Argument order differs from field order; retryButton and playButton are both Buttons, so
   * passing them swapped would compile but bind the wrong views.
   */
  public VideoPlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LikeCardBinding appBar, LinearLayout controls, ProgressBar loading,
      StyledPlayerView playerView, Button retryButton, RelativeLayout errorContainer,
      Button playButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.controls = controls;
    this.loading = loading;
    this.playerView = playerView;
    this.retryButton = retryButton;
    this.errorContainer = errorContainer;
    this.playButton = playButton;
  }

  public abstract void setPlayerModel(FeedItemActions playerModel);

  public abstract void setShareModel(FeedItemViewModel shareModel);

  public abstract void setVideoModel(VideoModel videoModel);
}
