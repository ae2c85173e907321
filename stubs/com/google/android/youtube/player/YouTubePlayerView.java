// Stand-in for the YouTube Android Player API's YouTubePlayerView (the API ships as a jar outside
// any package registry). The real view plays through the YouTube app's service. Here playback
// can't be had: without the YouTube app installed, initialization fails with SERVICE_MISSING, as
// the real view's does; with it, the view hosts a player that keeps the requested video and
// flags and plays nothing. Nothing reaches the network.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private Player player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        if (!YouTubeIntents.isYouTubeInstalled(getContext())) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
            return;
        }
        boolean restored = player != null;
        if (player == null) {
            player = new Player();
        }
        listener.onInitializationSuccess(this, player, restored);
    }

    static final class Player implements YouTubePlayer {
        int fullscreenControlFlags = FULLSCREEN_FLAG_CONTROL_ORIENTATION | FULLSCREEN_FLAG_CONTROL_SYSTEM_UI;
        String videoId;

        @Override
        public void addFullscreenControlFlag(int controlFlag) {
            fullscreenControlFlags |= controlFlag;
        }

        @Override
        public void loadVideo(String videoId) {
            // This stub only records the video id and plays nothing, unlike the real player, which
            // loads and plays the video.
            this.videoId = videoId;
        }
    }
}
