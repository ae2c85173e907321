/*
 * Activity that plays one YouTube video full screen, launched with the intent built by
 * createIntent. onCreate hides the action bar, reads the video id and starts asynchronous player
 * initialization with the API key. On success the video is loaded unless the player restored its
 * state. A recoverable failure shows an error dialog, and its result triggers another
 * initialization. Any other failure opens the feed web view with the same extras. Back returns to
 * the main activity with a slide-down exit animation.
 */
package com.weldatra.advodroid.videoplayer.youtubeintegration;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.databinding.YouTubePlayerBinding;
import app.ui.colors.UiUtils;

public class YouTubeFullScreenActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Stays empty if the activity is launched without extras.
     */
    public String videoId = "";
    public YouTubePlayerBinding binding;

    /**
     * The feed extras are not used for playback; openFeedWebView reads them back when the player
     * cannot start. Note that src is stored under "extra_html".
     */
    public static Intent createIntent(final Context context, String videoId,
                                      String feedId, String channelId, String profileId,
                                      String position, String location, String src, String channelTitle,
                                      String url) {
        Intent intent = new Intent(context, YouTubeFullScreenActivity.class);
        intent.putExtra("youtube_id", videoId);
        intent.putExtra("feed_id", feedId);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("position", position);
        intent.putExtra("location", location);
        intent.putExtra("extra_html", src);
        intent.putExtra("extra_title", channelTitle);
        intent.putExtra("extra_url", url);
        return intent;
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent result) {
        // Request code 1 comes from the recoverable-error dialog
        if (requestCode == 1) {
            // resultCode is not checked, so any return from the dialog retries initialization.
            binding.youtubePlayerView.initialize(getApplication().getString(R.string.youtube_api_key), this);
        }
    }

    @Override
    public void onInitializationFailure(final YouTubePlayer.Provider provider, final YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            // The request code 1 here is what onActivityResult matches on.
            result.getErrorDialog(this, 1).show();
        } else {
            openFeedWebView();
        }
    }

    @Override
    public void onInitializationSuccess(final YouTubePlayer.Provider provider, final YouTubePlayer player, final boolean bWasRestored) {
        player.addFullscreenControlFlag(2);

        // A restored player keeps its own state, so loading the video again is skipped.
        if (!bWasRestored) {
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the main activity is started, with slide_down as the
        // exit animation and none for entry.
        closeFullScreen();
    }

    public final void closeFullScreen() {
        overridePendingTransition(0, R.anim.slide_down);
        UiUtils.startMainActivity(this);
    }

    public final void openFeedWebView() {
        // Reads each value back from the launching intent under the same keys createIntent wrote.
        final Intent intent = FeedWebViewActivity.createIntent(this, this.getIntent().getStringExtra("feed_id"), this.getIntent().getStringExtra("channel_id"), this.getIntent().getStringExtra("profile_id"), this.getIntent().getStringExtra("position"), this.getIntent().getStringExtra("location"), this.getIntent().getStringExtra("extra_html"), this.getIntent().getStringExtra("extra_title"), this.getIntent().getStringExtra("extra_url"));
        startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().getDecorView().setSystemUiVisibility(4);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        binding = DataBindingUtil.setContentView(this, R.layout.youtube_full_screen_activity);

        if (getIntent() != null && getIntent().getExtras() != null) {
            videoId = getIntent().getExtras().getString("youtube_id");
        }

        // The result arrives later in onInitializationSuccess or onInitializationFailure.
        binding.youtubePlayerView.initialize(getString(R.string.youtube_api_key), this);
    }
}
