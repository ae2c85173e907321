/*
 * Plays one video, or a list of videos, from the launching intent in an ExoPlayer instance, and
 * tracks which parts of the media the user actually watched. Lifecycle callbacks create and
 * release the player (onStart/onStop above API 23, onResume/onPause at or below it), and
 * initializePlayer builds the media source and seeks to a resume point. That resume point comes
 * either from this session's saved state or from the per-feed FeedCacheParams. Player state
 * changes and a one-second timer feed addWatchedSegment, which keeps a sorted, merged list of
 * ranges. Once more than 95% of the duration is covered, the acknowledge button is enabled, and
 * totals are sent to analytics when the activity stops.
 */
package com.weldatra.advodroid.videoplayer.exoplayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.SwipeDismissActivity;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.FeedCacheParams;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.AssistantEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.consent.LandingAssets;
import app.analytics.Analytics;
import app.navigation.tabs.TabNavigator;
import app.assistant2.FeedParamsCache;
import app.customviews.FeedItemActions;
import app.ui.colors.ToastHelper;
import app.programs.NetworkUtils;
import app.programs.ObjectCache;
import app.feed4.FeedHelper;
import app.feedbinding.FeedItemViewModel;
import app.databinding.VideoPlayerBinding2;
import app.mobile.core.player.PlaybackController;
import app.video.model.VideoModel;
import app.mobile.core.player.base.PlaybackEventLogger;
import app.mobile.core.player.base.PlayerBaseActivity;
import app.mobile.core.player.base.http.PlayerHttpDataSourceFactory;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

@AndroidEntryPoint
public class VideoPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, Player.EventListener, PlayerControlView.VisibilityListener, PlaybackController.AudioFocusListener, com.google.android.exoplayer2.ui.StyledPlayerControlView.VisibilityListener {

    /**
     * Created together with the player in initializePlayer and set to null in releasePlayer, so it
     * is null whenever no player exists.
     */
    public DefaultTrackSelector trackSelector;
    public PlaybackController playbackController;
    public SimpleExoPlayer player;
    /**
     * Set after a playback error so that the next initializePlayer rebuilds and re-prepares the
     * media source on the existing player; it also controls whether the retry button is shown.
     */
    public boolean needsRestart;
    /**
     * Stops the track selection dialog from opening a second time while one is already on screen;
     * it is cleared by the dialog's dismiss callback.
     */
    public boolean dialogShowing;
    public DataSource.Factory mediaDataSourceFactory;
    public DefaultBandwidthMeter bandwidthMeter;
    public PlaybackEventLogger analyticsListener;
    /**
     * Bound to the looper of the thread that creates the activity, so media source events are
     * delivered on the main thread.
     */
    public Handler handler = new Handler();


    /**
     * Installed once as the process-wide default CookieHandler in onCreate, so the standard
     * java.net cookie store is shared by every instance of this activity. It keeps cookies only
     * from the server that set them.
     */
    public static final CookieManager cookieManager;
    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    /**
     * Remembers whether playback should run when the player is rebuilt; releasePlayer copies it
     * from the player before releasing.
     */
    public boolean playWhenReady;
    /**
     * C.INDEX_UNSET means no in-session resume point, and initializePlayer then falls back to the
     * cached feed position.
     */
    public int resumeWindowIndex;
    public long resumePosition;
    /**
     * Bound to the layout; its loading flag drives the spinner and is turned on only while the
     * player is buffering.
     */
    public VideoModel loadingIndicator;

    @Inject
    public FeedParamsCache feedCacheStore;

    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * With this no-DRM default, clear content plays without a license; initializePlayer replaces
     * it when the intent carries a DRM scheme UUID.
     */
    public DrmSessionManager drmSessionManager = DrmSessionManager.DUMMY;
    public Disposable timerSubscription;
    /**
     * Holds one watched range of media positions in milliseconds; addWatchedSegment keeps the list
     * sorted by start and merges overlapping ranges.
     */
    public class WatchedSegment {
        public long start;
        public long end;

        public WatchedSegment(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Shared with feedCacheStore under the key feed ID plus channels, so a resume position or
     * segment list written here is seen the next time the same feed is opened.
     */
    public FeedCacheParams feedCacheParams;

    /**
     * Media position in milliseconds where the open segment began, not wall-clock time.
     */
    public long segmentStartPosition = 0;
    /**
     * Wall-clock time in milliseconds when the open segment began; the buffering branch uses it to
     * estimate how far playback got.
     */
    public long segmentStartTime = 0;

    public long totalWatchedMillis = 0;

    /**
     * Comma-separated "start-end" pairs in whole seconds, for example "12-47,60-75", sent as
     * watched_segments in sendPlayEvent.
     */
    public String watchedSegmentsText = "";

    public ArrayList<WatchedSegment> watchedSegments = new ArrayList<>();
    public VideoPlayerBinding2 binding;

    /**
     * True while a segment has started in READY with playWhenReady and has not yet been closed by
     * a pause.
     */
    public boolean segmentOpen = false;
    public Feed feed = null;

    /**
     * Runs once a second on the main thread and extends the open segment to the current position.
     * Because the start stays the same, each tick replaces the segment before it: for a segment
     * starting at 5000, a list holding [5000,7000] becomes [5000,8000]. This only happens for
     * feeds that have acknowledgement attributes.
     */
    private void recordProgressTick(Long tick) throws Exception {
        if (feed != null
                && feed.getAttributes() != null
                && feed.getAttributes().getAcknowledgement() != null) {
            if (player != null && player.getPlaybackState() == Player.STATE_READY && segmentOpen) {
                addWatchedSegment(segmentStartPosition, player.getCurrentPosition());
            }
        }
    }

    /**
     * Disposes any earlier subscription first, so only one one-second ticker runs at a time. The
     * ticker is stopped again in onDestroy and in acknowledgeIfComplete.
     */
    public final void startAcknowledgeTimer() {
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
        // Observing on the main thread keeps player access and list changes on the same thread as
        // the player callbacks.
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    recordProgressTick(tick);
                });
    }

    /**
     * Any key press reveals the controller first; keys the activity does not consume are then
     * passed to the player view's media-key handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        binding.playerView.showController();
        return super.dispatchKeyEvent(event) || binding.playerView.dispatchMediaKeyEvent(event);
    }

    private void onTrackDialogDismissed(DialogInterface dialogInterface) {
        dialogShowing = false;
    }

    /**
     * Wraps the authorized HTTP factory in DefaultDataSourceFactory, so URIs that are not HTTP,
     * such as files or content URIs, can also be opened.
     */
    public DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(this, bandwidthMeter, createHttpDataSourceFactory(bandwidthMeter));
    }

    /**
     * Passes the shared bandwidthMeter field when true and null otherwise, which gives the factory
     * no meter.
     */
    public final DataSource.Factory getDataSourceFactory(boolean useBandwidthMeter) {
        return createDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    @Override
    public SwipeDismissActivity.SwipeDirection getSwipeDirection() {
        return SwipeDismissActivity.SwipeDirection.DOWN;
    }
    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * A view can satisfy more than one check, so the conditions are tested separately rather than
     * with else-if.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.retryButton) {
            initializePlayer();
        }

        // Pressing the player's own play button asks for audio focus again, since focus may have
        // been lost while paused.
        if (view.getId() == com.google.android.exoplayer2.R.id.exo_play) {
            playbackController.requestAudioFocus();
        }

        // Opens the track selection dialog only if there are tracks to show and no dialog is
        // already open.
        if (view == binding.playButton && !dialogShowing && TrackSelectionDialog.willHaveContent(trackSelector)) {
            dialogShowing = true;
            TrackSelectionDialog.createForTrackSelector(trackSelector,
                    dialogInterface -> onTrackDialogDismissed(dialogInterface)
            ).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Clearing the in-session resume point here lets the first initializePlayer fall back to
        // the position cached for the feed.
        resetPlaybackState();
        playWhenReady = true;
        mediaDataSourceFactory = getDataSourceFactory(true);

        // Comparing the reference avoids installing the same handler again on every activity
        // creation.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Get feed cache store
        String feedId = getIntent().getExtras().getString("feed_id");
        if (StringUtils.isNotBlank(feedId)) {
            String channels = CacheManager.instance.getLatestEvent().getChannels();

            // The cache key joins the feed ID with the latest event's channels, so the same feed
            // reached through different channels keeps separate progress.
            feedCacheParams = (FeedCacheParams) feedCacheStore.getParams().get(feedId + channels);

            // A new entry starts with C.TIME_UNSET as its resume position, which the "> 0" checks
            // in initializePlayer treat as no saved position, and it is put into the map right
            // away so later saves update the shared entry.
            if (feedCacheParams == null) {
                feedCacheParams = new FeedCacheParams();
                feedCacheParams.setResumeVideoPosition(C.TIME_UNSET);
                feedCacheStore.getParams().put(feedId + channels, feedCacheParams);
            }

            // store feed
            feed = (Feed) ObjectCache.getInstance().getCache().get(feedId);
        }

        bandwidthMeter = new DefaultBandwidthMeter.Builder(this)
                .build();

        FeedItemActions playerModel = new FeedItemActions(
                getIntent().getStringExtra("channel_id"),
                getIntent().getStringExtra("location"),
                getProfileId(getIntent()),
                true, disposables);

        loadingIndicator = new VideoModel();


        binding = DataBindingUtil.setContentView(this, R.layout.player_activity);
        binding.setVideoModel(loadingIndicator);


        // Sets up the overlay's share and like model from the feed; the acknowledge button shows
        // only when the feed asks for it.
        FeedItemViewModel shareModel = new FeedItemViewModel();
        shareModel.setCommentColor(R.color.white);
        shareModel.setShareColor(R.color.white_30_fade);
        shareModel.setIconColor(FeedHelper.getLikeCount(feed));
        shareModel.setFeed(feed);
        shareModel.setLiked(true);
        shareModel.setAcknowledgeVisible(feed != null && feed.showAcknowledgeButton());
        binding.setShareModel(shareModel);
        binding.setPlayerModel(playerModel);


        binding.errorContainer.setOnClickListener(this);
        binding.retryButton.setOnClickListener(this);
        binding.playButton.setOnClickListener(this);

        binding.playerView.setControllerVisibilityListener(this);
        // Tints the indeterminate spinner solid white.
        binding.loading.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onDestroy() {
        // Gives up audio focus before releasing the controller, so another app can resume its
        // audio.
        playbackController.abandonAudioFocus();
        playbackController.release();
        disposables.clear();
        if(timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * Receives events only while registered, which acknowledgeIfComplete does and onPause undoes.
     * A false payload means the request failed, so the button is re-enabled for another try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AssistantEvent<Boolean> assistantEvent) {
        final AssistantEvent.Type lastApiErrorType = AssistantEvent.Type.TODO;
        if (assistantEvent.getType() == lastApiErrorType) {
            if (!assistantEvent.getPayload()) {
                ToastHelper.showShortToast(R.string.api_404_error);
                updateAcknowledgeButton();
            }
        }
    }

    /**
     * releasePlayer saves the old position before the resume point is cleared, and setIntent must
     * come before the next initializePlayer so that it reads the new action and URI.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        releasePlayer();
        playWhenReady = true;
        resetPlaybackState();
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(player != null) {
            player.setPlayWhenReady(false);
        }
        // At or below API 23 the player is released here and rebuilt in onResume; above it, onStop
        // and onStart do this instead.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Turns decoder initialization failures into a readable message and reports every error to
     * analytics. It then either rebuilds at the live edge or keeps the position and shows the
     * retry button.
     */
    @Override
    public void onPlayerError(ExoPlaybackException e) {
        String errorString = null;
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // With no codecInfo, no decoder was ever chosen, so the message names the MIME
                // type; otherwise a decoder was found but failed to instantiate, so the message
                // names that decoder.
                if (decoderInitializationException.codecInfo == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString =
                                getString(
                                        R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                    } else {
                        errorString =
                                getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                    }
                } else {
                    errorString =
                            getString(
                                    R.string.error_instantiating_decoder,
                                    decoderInitializationException.codecInfo.name);
                }
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            sendErrorEvent(
                    extras.getString("current_tab"),
                    extras.getInt("feed_position"),
                    extras.getString("feed_item_id"),
                    extras.getString("feed_id"),
                    extras.getString("channel_id"),
                    extras.getBoolean("feed_featured"),
                    errorString, e.type);
        }


        if (errorString != null) {
            showToast(errorString);
        }
        // Set before either branch so that initializePlayer rebuilds the source and
        // attachPlayerView shows the retry button.
        needsRestart = true;
        // Falling behind a live window cannot be resumed at the old position, so the resume point
        // is cleared and the source is rebuilt from its default start.
        if (isBehindLiveWindowError(e)) {
            resetPlaybackState();
            initializePlayer();
        } else {
            // Passing true saves the position even though the player is no longer READY, so a
            // retry resumes where playback failed.
            savePlaybackState(true);
            attachPlayerView();
            showProgress();
        }
    }
    /**
     * Walks the whole cause chain, because the BehindLiveWindowException may be wrapped in other
     * exceptions.
     */
    public static boolean isBehindLiveWindowError(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }
    /**
     * Keeps the watched-segment bookkeeping and the UI in step with the player. The segment logic
     * runs only when the position has moved since the segment began; otherwise the only action is
     * opening a new segment on READY with playWhenReady.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (segmentStartPosition != player.getCurrentPosition()) {
            switch (playbackState) {
                case Player.STATE_ENDED:
                    // On end, closes the range from the segment start to the final position, for
                    // example 12500 to 47900 ms, which adds "12-47" to the text.
                    if (player.getCurrentPosition() > 0) {
                        if (StringUtils.isNotEmpty(watchedSegmentsText)) {
                            watchedSegmentsText += ",";
                        }
                        watchedSegmentsText += ((int) segmentStartPosition)/1000 + "-" + ((int) player.getCurrentPosition())/1000;
                        addWatchedSegment(segmentStartPosition, player.getCurrentPosition());
                        totalWatchedMillis += player.getCurrentPosition() - segmentStartPosition;
                    }
                    // Moves the segment start to the end position so that later callbacks at the
                    // same position skip this bookkeeping.
                    segmentStartPosition = player.getCurrentPosition();
                    break;
                case Player.STATE_READY:
                    if (playWhenReady) {
                        segmentStartPosition = player.getCurrentPosition();
                        segmentStartTime = System.currentTimeMillis();
                        segmentOpen = true;
                    } else {
                        if (segmentOpen) {
                            if (StringUtils.isNotEmpty(watchedSegmentsText)) {
                                watchedSegmentsText += ",";
                            }
                            watchedSegmentsText += ((int) segmentStartPosition)/1000 + "-" + ((int) player.getCurrentPosition())/1000;
                            addWatchedSegment(segmentStartPosition, player.getCurrentPosition());
                            totalWatchedMillis += player.getCurrentPosition() - segmentStartPosition;
                            segmentStartPosition = player.getCurrentPosition();
                            segmentOpen = false;
                        }
                    }
                    break;
                case Player.STATE_BUFFERING:
                    // When buffering starts during playback, the reached position is estimated
                    // from wall-clock time. For example, a start of 10000 ms with 4000 ms elapsed
                    // records 10000 to 14000 and "10-14". The segment itself stays open.
                    if (playWhenReady && segmentStartTime != 0) {
                        long currentTime = System.currentTimeMillis();
                        long elapsedTime = currentTime - segmentStartTime;
                        int endTime = (int)(segmentStartPosition + elapsedTime)/1000;
                        if (StringUtils.isNotEmpty(watchedSegmentsText)) {
                            watchedSegmentsText += ",";
                        }
                        watchedSegmentsText += ((int) segmentStartPosition)/1000 + "-" + endTime;
                        addWatchedSegment(segmentStartPosition, segmentStartPosition + elapsedTime);
                        totalWatchedMillis += elapsedTime;
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (playWhenReady && playbackState == Player.STATE_READY) {
                segmentStartPosition = player.getCurrentPosition();
                segmentStartTime = System.currentTimeMillis();
                segmentOpen = true;
            }
        }
        // The loading flag is cleared first and set again only for BUFFERING, so any other state
        // hides the spinner.
        loadingIndicator.setLoading(false);
        // When playback ends, it rewinds to the start and pauses, leaving the controls visible for
        // a replay.
        if (playbackState == Player.STATE_ENDED) {
            showProgress();
            player.seekTo(0);
            player.setPlayWhenReady(false);
        }
        if (playbackState == Player.STATE_READY) {
            attachPlayerView();
        }
        if (playbackState == Player.STATE_BUFFERING) {
            loadingIndicator.setLoading(true);
        }
        // The screen stays on only while playback is actually running, not when idle, ended or
        // paused.
        if ((playbackState == Player.STATE_IDLE
                || playbackState == Player.STATE_ENDED)
                || !playWhenReady) {
            binding.playerView.setKeepScreenOn(false);
        } else {
            binding.playerView.setKeepScreenOn(true);
        }
    }
    @Override
    public void onPositionDiscontinuity(int reason) {
        // While a restart is pending, each seek or transition updates the saved resume point, so
        // retry uses the latest position.
        if (needsRestart) {
            savePlaybackState(true);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied permission, or an empty result, closes the activity because the local media
        // cannot be read.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            showMessageResource(R.string.storage_permission_denied);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player == null check covers newer APIs too, where onStart built the player but
        // something released it before onResume.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    /**
     * Sends the play event on every stop with the totals collected so far, after the player has
     * been released above API 23.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sendPlayEvent(extras.getString("current_tab"),
                    extras.getString("feed_item_id"),
                    extras.getString("feed_id"),
                    totalWatchedMillis,
                    watchedSegmentsText
            );
        }
    }

    /**
     * Rebuilds the control overlay, then warns when tracks of a type exist but none of them can be
     * played on this device.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        attachPlayerView();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                showMessageResource(R.string.error_unsupported_video);
            }
            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                showMessageResource(R.string.error_unsupported_audio);
            }
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Shows and hides the custom controls container together with the player's own controller.
        binding.controls.setVisibility(visibility);
    }

    /**
     * Builds a multi-session DRM manager whose license requests go through the authorized HTTP
     * factory. Key request properties come as a flat array of name/value pairs. With five entries,
     * pairs (0,1) and (2,3) are set and the last entry is ignored, because the loop stops at
     * length minus one.
     */
    public final DrmSessionManager buildDrmSessionManager(
            UUID uuid, String licenseUrl, String[] keyRequestPropertiesArray) throws UnsupportedDrmException {

        HttpMediaDrmCallback drmCallback =
                new HttpMediaDrmCallback(licenseUrl,
                        getHttpDataSourceFactory(false));
        if (keyRequestPropertiesArray != null) {
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i],
                        keyRequestPropertiesArray[i + 1]);
            }
        }
        return (new DefaultDrmSessionManager.Builder()).setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER).setMultiSession(true).build(drmCallback);
    }

    /**
     * Every HTTP request made through this factory, whether for segments, manifests or licenses,
     * carries an Authorization header built from the stored session ID.
     */
    public HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        HttpDataSource.BaseFactory dataSourceFactory = new PlayerHttpDataSourceFactory(Util.getUserAgent(this, "ExoPlayer"), null,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                true
        );
        //Add authorization header with session ID to any requests we send out from within the player
        String authString = "WeldaTraAuth sessionId=\"" + AppPreferences.getSessionIdFromContext(this) + "\"";
        dataSourceFactory.getDefaultRequestProperties().set("Authorization", authString);
        return dataSourceFactory;
    }

    public final HttpDataSource.Factory getHttpDataSourceFactory(boolean b) {
        return createHttpDataSourceFactory(b ? bandwidthMeter : null);
    }

    /**
     * Each call replaces the audio-focus controller, builds a new player only if none exists, and
     * rebuilds the media source only for a new player or a pending restart. It returns early
     * without playing on unsupported DRM, an unexpected intent action, or a pending storage
     * permission request.
     */
    public final void initializePlayer() {
        Intent intent = getIntent();
        if (playbackController != null) {
            playbackController.abandonAudioFocus();
            playbackController.release();
        }
        playbackController = new PlaybackController(this);
        playbackController.setFocusListener(this);
        playbackController.initialize();
        playbackController.requestAudioFocus();
        // Captured before the player is created so that the media source step below knows this is
        // a fresh player.
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            boolean preferExtensionDecoders =
                    intent.getBooleanExtra("prefer_extension_decoders", false);
            UUID drmSchemeUuid = intent.hasExtra("drm_scheme_uuid")
                    ? UUID.fromString(intent.getStringExtra("drm_scheme_uuid")) : null;
            if (drmSchemeUuid != null) {
                String drmLicenseUrl = intent.getStringExtra("drm_license_url");
                String[] keyRequestPropertiesArray =
                        intent.getStringArrayExtra("drm_key_request_properties");
                try {
                    drmSessionManager = buildDrmSessionManager(drmSchemeUuid, drmLicenseUrl,
                            keyRequestPropertiesArray);
                } catch (UnsupportedDrmException e) {
                    // An unsupported scheme gets its own message; every other DRM failure gets the
                    // generic one.
                    int errorStringId = e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                            ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown;
                    showMessageResource(errorStringId);
                    return;
                }
            }
            com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
            DefaultTrackSelector.ParametersBuilder parametersBuilder = new DefaultTrackSelector.ParametersBuilder(this);
            trackSelector.setParameters(parametersBuilder.build());
            DefaultLoadControl loadControl = new DefaultLoadControl();
            player = new SimpleExoPlayer.Builder(this)
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .build();
            player.addListener(this);

            // One logger listens to player events, analytics events, metadata and, further down,
            // media source events.
            analyticsListener = new PlaybackEventLogger(trackSelector);
            player.addListener(analyticsListener);
            player.addAnalyticsListener(analyticsListener);
            player.addMetadataOutput(analyticsListener);

            binding.playerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
        }
        // The action decides how media is read: the single-view action takes the intent's data URI
        // and one "extension" extra, and the list action takes parallel "uri_list" and
        // "extension_list" arrays.
        if (needNewPlayer || needsRestart) {
            String action = intent.getAction();
            Uri[] uris;
            String[] extensions;
            if ("com.weldatra.advodroid.video.VIEW".equals(action)) {
                uris = new Uri[]{intent.getData()};
                extensions = new String[]{intent.getStringExtra("extension")};
            } else if ("com.google.android.exoplayer.demo.action.VIEW_LIST".equals(action)) {
                String[] uriStrings = intent.getStringArrayExtra("uri_list");
                uris = new Uri[uriStrings.length];
                for (int i = 0; i < uriStrings.length; i++) {
                    uris[i] = Uri.parse(uriStrings[i]);
                }
                extensions = intent.getStringArrayExtra("extension_list");
                // A missing extension list becomes an array of nulls, so createMediaSource2 infers
                // each type from its URI.
                if (extensions == null) {
                    extensions = new String[uriStrings.length];
                }
            } else {
                showToast(getString(R.string.unexpected_intent_action, action));
                return;
            }
            if (Util.maybeRequestReadExternalStoragePermission(/* activity= */ this, uris)) {
                // The player will be reinitialized if the permission is granted.
                return;
            }
            MediaSource[] mediaSources = new MediaSource[uris.length];
            for (int i = 0; i < uris.length; i++) {
                mediaSources[i] = createMediaSource2(uris[i], extensions[i]);
                // Media source events go to the analytics logger on the main-thread handler.
                mediaSources[i].addEventListener(handler, analyticsListener);
            }
            // A single URI is played directly; several are played in order as one timeline.
            MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
                    : new ConcatenatingMediaSource(mediaSources);
            // An in-session resume point takes priority; only when there is none are the cached
            // segments and cached position used.
            boolean haveStartPosition = resumeWindowIndex != C.INDEX_UNSET;
            if (haveStartPosition) {
                player.seekTo(resumeWindowIndex, resumePosition);
            } else {
                if (feedCacheParams != null) {
                    if (!feedCacheParams.getViewedVideoSegments().isEmpty()) {
                        // Cached segments replace the in-memory list, and the threshold is checked
                        // right away, so a feed already mostly watched can unlock acknowledgement
                        // without playing again.
                        watchedSegments = feedCacheParams.getViewedVideoSegments();
                        checkWatchedThreshold();
                    }
                    if (feedCacheParams.getResumeVideoPosition() > 0) {
                        // The open segment starts at the cached position, so the first range
                        // recorded begins where playback resumes.
                        segmentStartPosition = feedCacheParams.getResumeVideoPosition();
                        player.seekTo(feedCacheParams.getResumeVideoPosition());
                    }
                }
            }
            // resetPosition is false whenever a seek was made above; otherwise setting the source
            // would discard that seek.
            player.setMediaSource(mediaSource, /* resetPosition= */ !haveStartPosition
                    && !(feedCacheParams != null && feedCacheParams.getResumeVideoPosition() > 0));
            player.prepare();
            needsRestart  = false;
            attachPlayerView();
        }

        // The progress ticker runs only for feeds that show the acknowledge button.
        if (feed != null && feed.showAcknowledgeButton()) {
            startAcknowledgeTimer();
        }

    }

    /**
     * Adds up the lengths of all watched segments and divides by the player's duration. For
     * example, [0,30000] and [40000,58000] give 48000 of 50000 ms, which is 0.96 and above 0.95,
     * so acknowledgement is attempted.
     */
    public final void checkWatchedThreshold() {
        long watchedTime = 0;
        for (WatchedSegment segment : watchedSegments) {
            watchedTime += (segment.end - segment.start);
        }
        double watchedPercent = (double)watchedTime / (double)player.getDuration();
        if (watchedPercent > 0.95) {
            acknowledgeIfComplete();
        }
    }

    /**
     * Chooses the source type from the given extension (prefixed with a dot) or, if it is empty,
     * from the URI. DASH and SmoothStreaming load manifests through a factory built without a
     * meter and segments through mediaDataSourceFactory; progressive media gets no DRM manager,
     * and any other type throws.
     */
    public final MediaSource createMediaSource2(Uri uri, String extension) {
        int type;
        if (TextUtils.isEmpty(extension)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + extension);
        }
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        getDataSourceFactory(false))
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        getDataSourceFactory(false))
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory, new DefaultExtractorsFactory())
                        .createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }


    /**
     * C.INDEX_UNSET and C.TIME_UNSET mean there is no in-session resume point, which makes
     * initializePlayer use the cached feed data instead.
     */
    public final void resetPlaybackState() {
        resumeWindowIndex = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    /**
     * When this activity is the task root, going back would leave the app, so it opens the default
     * tab instead; otherwise it goes back normally and slides down on exit.
     */
    public final void handleBack() {
        if (isTaskRoot()) {
            finish();
            TabNavigator.launchDefaultTab(this);
        } else {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.slide_down);
        }
    }

    /**
     * The controller calls this when focus returns, and playback resumes; losing focus pauses it.
     */
    @Override
    public void onAudioFocusGain() {
        Timber.d("focus GAIN");
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onAudioFocusLoss() {
        Timber.d("focus LOSS");
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Starts from the stored profile ID and replaces it with the intent's "profile_id" extra
     * whenever an intent is passed, so the result can be null when that extra is missing.
     */
    public final String getProfileId(Intent intent) {
        String storedProfileId = AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance());
        if (intent != null) {
            storedProfileId = intent.getStringExtra("profile_id");
        }
        return storedProfileId;
    }


    /**
     * Tints the existing background with the cached accent color using MULTIPLY, sets white text
     * and the feed's label, and enables the button for clicks.
     */
    public final void updateAcknowledgeButton() {
        // Update buttons appearance and enable them
        Drawable acknowledgeBackground = binding.appBar.acknowledgeButton.getBackground();
        if (acknowledgeBackground != null) {
            int color = LandingAssets.getCacheColorAccent(this);
            acknowledgeBackground.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            binding.appBar.acknowledgeButton.setBackground(acknowledgeBackground);
        }
        binding.appBar.acknowledgeButton.setTextColor(getResources().getColor(R.color.white));
        if (feed != null) {
            binding.appBar.acknowledgeButton.setText(feed.getAcknowledgeLabel());
        }
        binding.appBar.acknowledgeButton.setClickable(true);
        binding.appBar.acknowledgeButton.setEnabled(true);
    }
    /**
     * Registers for AssistantEvent only if the ticker was still running and is stopped here, so
     * one timer run registers at most once.
     */
    public final void acknowledgeIfComplete() {
        if (feed != null && feed.enableAcknowledgeButton()) {
            updateAcknowledgeButton();
            if(timerSubscription != null && !timerSubscription.isDisposed()) {
                timerSubscription.dispose();
                if (feed.enableAcknowledgeButton()) {
                    EventBus.getDefault().register(this);
                }
            }
        }
    }

    /**
     * Clears the controls container and adds back only the retry button, which is visible only
     * while a restart is pending.
     */
    public final void attachPlayerView() {
        binding.controls.removeAllViews();
        binding.retryButton.setVisibility(needsRestart ? View.VISIBLE : View.GONE);
        binding.controls.addView(binding.retryButton);
    }

    public final void showProgress() {
        binding.controls.setVisibility(View.VISIBLE);
    }

    /**
     * If not forced, it saves only in READY, so transient states do not overwrite a good position.
     * A position that cannot be sought, such as live, is stored as C.TIME_UNSET, and a negative
     * position is stored as 0.
     */
    public final void savePlaybackState(boolean needsRestart) {
        if (player.getPlaybackState() != Player.STATE_READY && !needsRestart) {
            return;
        }
        resumeWindowIndex = player.getCurrentWindowIndex();
        resumePosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition())
                : C.TIME_UNSET;
        saveFeedState();
    }

    /**
     * Writes into the shared cache entry, so a later visit to the same feed and channels sees this
     * position and these segments.
     */
    public final void saveFeedState() {
        if (feedCacheParams != null) {
            feedCacheParams.setResumeVideoPosition(resumePosition);
            feedCacheParams.setViewedVideoSegments(watchedSegments);
        }
    }

    /**
     * Copies playWhenReady and the position from the player before releasing it, then sets the
     * player and its helpers to null so the next initializePlayer builds new ones.
     */
    public final void releasePlayer() {
        NetworkUtils.releaseResources();
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            savePlaybackState(false);
            player.release();
            player = null;
            trackSelector = null;
            analyticsListener = null;
        }
    }


    public final void showMessageResource(int messageResourceId) {
        showToast(getString(messageResourceId));
    }

    public final void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }


    // Merges the [start, end] range into the sorted list of watched segments
    public final void addWatchedSegment(long start, long end) {
        boolean added = false;
        if (!watchedSegments.isEmpty()) {
            if (start <= watchedSegments.get(watchedSegments.size()-1).end) {
                for (int i = 0; i < watchedSegments.size(); i++) {
                    WatchedSegment currentSegment = watchedSegments.get(i);
                    // The new range starts before this segment, so it is either inserted in the
                    // gap in front of it or merged with it, and the loop stops either way.
                    if (start < currentSegment.start) {
                        if (end < currentSegment.start) {
                            watchedSegments.add(i, new WatchedSegment(start, end));
                        } else {
                            if (end >= currentSegment.end) {
                                if (i == watchedSegments.size() - 1 || end < watchedSegments.get(i+1).start) {
                                    watchedSegments.remove(i);
                                    watchedSegments.add(i, new WatchedSegment(start, end));
                                } else {
                                    // Finds the last segment whose start is at or before the new
                                    // end, extends the end to cover it, removes the segments it
                                    // swallows and replaces segment i with the merged range.
                                    int conflictTo = i;
                                    int conflictFrom = i;
                                    while (conflictTo < watchedSegments.size() && end >= watchedSegments.get(conflictTo).start) {
                                        if (end <= watchedSegments.get(conflictTo).end) {
                                            conflictFrom = conflictTo;
                                            break;
                                        }
                                        conflictFrom = conflictTo;
                                        conflictTo++;
                                    }
                                    end = Math.max(end, watchedSegments.get(conflictFrom).end);
                                    for (int j = conflictFrom; j > i; j--) {
                                        watchedSegments.remove(j);
                                    }
                                    watchedSegments.remove(i);
                                    watchedSegments.add(i, new WatchedSegment(start, end));
                                }
                            } else {
                                // The new range overlaps only the head of this segment, so it is
                                // extended back to the new start.
                                watchedSegments.remove(i);
                                watchedSegments.add(i, new WatchedSegment(start, currentSegment.end));
                            }
                        }
                        break;
                    }
                    // A start at or past this segment's end moves on to the next segment; a range
                    // ending inside this segment is already covered and changes nothing.
                    if (end > currentSegment.end) {
                        if (start < currentSegment.end) {
                            if (i == watchedSegments.size() - 1 || end < watchedSegments.get(i+1).start) {
                                watchedSegments.remove(i);
                                // Merging keeps the earlier start of the two, which here is always
                                // the existing segment's start.
                                watchedSegments.add(i, new WatchedSegment(Math.min(start, currentSegment.start), end));
                            } else {
                                int conflictTo = i;
                                int conflictFrom = i;
                                while (conflictTo < watchedSegments.size() && end >= watchedSegments.get(conflictTo).start) {
                                    if (end <= watchedSegments.get(conflictTo).end) {
                                        conflictFrom = conflictTo;
                                        break;
                                    }
                                    conflictFrom = conflictTo;
                                    conflictTo++;
                                }
                                end = Math.max(end, watchedSegments.get(conflictFrom).end);
                                for (int j = conflictFrom; j > i; j--) {
                                    watchedSegments.remove(j);
                                }
                                watchedSegments.remove(i);
                                watchedSegments.add(i, new WatchedSegment(Math.min(start, currentSegment.start), end));
                            }
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // The loop has either changed the list or found the range already covered, so only
                // a range past the last end is appended below.
                added = true;
            }
        }
        if (!added) {
            watchedSegments.add(new WatchedSegment(start, end));
        }

        // Every change to the list can cross the 95% mark, so it is checked again for feeds that
        // allow acknowledgement.
        if (feed != null && feed.enableAcknowledgeButton()) {
            checkWatchedThreshold();
        }

    }


    public final void sendErrorEvent(String currentTab, int position, String feedItemId, String contentId, String contentChannelId, boolean featured, String errorString, int errorType) {
        Analytics.EventBuilder builder = Analytics.builder();
        builder.put("position", position);
        builder.put("content_id", contentId);
        builder.put("feed_item_id", feedItemId);
        // Maps the tab to a location value; a tab not listed leaves location out.
        switch (currentTab) {
            case "HOME":
                builder.put("location", "personalized_feed");
                break;
            case "EXPLORE":
                builder.put("location", "channel");
                break;
            case "DEEPLINK_VIEW":
                builder.put("location", "deep_link");
                break;
        }
        // Deep-link views have no channel context, so the channel ID is left out for them.
        if (!StringUtils.equals(currentTab, "DEEPLINK_VIEW")) {
            builder.put("content_channel_id", contentChannelId);
        }
        builder.put("auto_play", 0);

        builder.put("error_title", errorString);
        builder.put("status_code", errorType);
        builder.put("featured", featured);
        builder.build().track("ADV:ContentVideo:error");
    }

    /**
     * Reports cumulative totals: duration is sent in whole seconds, so 95400 ms becomes 95, along
     * with the comma-separated segment text.
     */
    public final void sendPlayEvent(String currentTab, String feedItemId, String contentId, long videoPlayDuration, String watchedSegments) {
        Analytics.EventBuilder builder = Analytics.builder();
        builder.put("advocate_id", AppPreferences.getStoredProfileId(this));
        builder.put("feed_item_id", feedItemId);
        switch(currentTab) {
            case "HOME":
                builder.put("location", "personalized_feed");
                break;
            case "EXPLORE":
                builder.put("location", "channel");
                break;
            case "DEEPLINK_VIEW":
                builder.put("location", "deep_link");
                break;
        }
        builder.put("content_id", contentId);
        builder.put("play_duration", videoPlayDuration / 1000);
        builder.put("watched_segments", watchedSegments);
        builder.build().track("ADV:video_play");
    }
}
