/*
 * Shows one channel's feed under a header built from the channel record. onCreate takes the
 * channel id from createIntent's extra or from the deep-link id. It fills the header from
 * ChannelCache, reloading the cache when the channel is missing, and refills it on every emission
 * of ChannelRepository. It then puts a FilteredFeedsFragment for that channel into the container.
 * toggleFollow changes the header at once, writes the new membership through ChannelRepository and
 * queues a FollowChannelJob; bindChannel builds a fresh view model each time, so every emission
 * replaces what the previous one showed.
 */
package com.weldatra.advodroid.channeldetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activityfeed.filters.FilteredFeedsFragment;
import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.api.model.FeedFilter;
import com.weldatra.advodroid.events.handlers.CopyDialogHandler;
import com.weldatra.hhe.android.googleplay.R;

import app.analytics.event.EventData;
import app.assistant2.ChannelCache;
import app.channel.ChannelRepository;
import app.channel.di.ChannelFeedActivityBase;
import app.channel.ui.ChannelItemViewModel;
import app.consent.AppPreferences;
import app.databinding.ChannelDetailBinding;
import app.job.useraction.FollowChannelJob;
import app.network.error.ErrorHandler;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * The feed of one content channel under a header with its name, description, follower count and
 * follow button. Routes sc://channels/{id} and sc://explore/{id}.
 */
@DeepLink({"sc://channels/{id}", "sc://explore/{id}"})
@AndroidEntryPoint
public class ChannelFeedActivity extends ChannelFeedActivityBase {
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_PROFILE_ID = "profile_id";

    @Inject
    public ChannelCache mChannelCacheManager;
    @Inject
    public AssistantJobManagerProvider mApiJobManagerHandler;
    @Inject
    public ErrorHandler mErrorHandler;
    @Inject
    public ChannelRepository mChannelRepository;

    public ChannelDetailBinding binding;
    public String channelId;
    public String profileId;

    public static Intent createIntent(Context context, String channelId, String profileId) {
        Intent intent = new Intent(context, ChannelFeedActivity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_PROFILE_ID, profileId);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        // The binding sets the content view.
        return 1100;
    }

    @Override
    public boolean isSwipeDismissEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
        if (channelId == null) {
            // sc://channels/{id} and sc://explore/{id}
            channelId = intent.getStringExtra("id");
        }
        profileId = intent.getStringExtra(EXTRA_PROFILE_ID);
        // A missing profile extra falls back to the profile id kept in AppPreferences.
        if (profileId == null) {
            profileId = AppPreferences.getStoredProfileId(this);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_channel_feeds);
        binding.setActivity(this);
        new CopyDialogHandler(this);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.backButton.setOnClickListener(v -> finish());

        // From here on channelId is non-blank, which the channelId.equals call in the observer
        // below relies on.
        if (StringUtils.isBlank(channelId)) {
            finish();
            return;
        }

        ContentChannel channel = mChannelCacheManager.getChannel(channelId);
        if (channel != null) {
            bindChannel(channel);
        } else {
            // The channel is not cached yet, so the channel list is reloaded and the header is
            // bound on success. isFinishing stops a bind after the screen was closed while the
            // reload ran. A failed reload is only logged, and the header stays unbound until the
            // repository observer delivers the channel.
            mChannelCacheManager.reloadChannels(() -> {
                ContentChannel loaded = mChannelCacheManager.getChannel(channelId);
                if (loaded != null && !isFinishing()) {
                    bindChannel(loaded);
                }
            }, () -> Timber.w("Channel %s could not be loaded", channelId));
        }
        // Shows the saved channel as it changes, as Explore does: a refused follow put back there shows here too.
        mChannelRepository.observeChannels().observe(this, saved -> {
            // Each emission is the whole saved list; only the entry with this channel's id rebinds
            // the header, replacing whatever toggleFollow or an earlier bind showed.
            for (ContentChannel each : saved) {
                if (channelId.equals(each.getId())) {
                    bindChannel(each);
                }
            }
        });

        // This runs only on first creation: after recreation the fragment manager restores the
        // fragment itself, and replacing it again would swap in a new instance.
        if (savedInstanceState == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("content_channel", channelId);
            // The filter's name is read from the cache at this moment, so it is empty when the
            // channel had to be reloaded; the content_channel parameter carries the id the feed is
            // filtered by.
            FeedFilter filter = new FeedFilter(channel != null ? channel.getName() : "", null, 0, null, null, params);
            // replace needs a real view id, so a container without one gets a generated id.
            if (binding.container.getId() == View.NO_ID) {
                binding.container.setId(View.generateViewId());
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.container.getId(),
                            FilteredFeedsFragment.newInstance(filter, profileId, channelId))
                    .commit();
        }
    }

    public final void bindChannel(ContentChannel channel) {
        ChannelItemViewModel viewModel = new ChannelItemViewModel();
        viewModel.setId(channel.getId());
        viewModel.setTitle(channel.getName());
        viewModel.setSubtitle(channel.getDescription());
        // Prefers the cropped background and falls back to the full one when the cropped URL is
        // null or blank.
        viewModel.setImageUrl(StringUtils.isNotBlank(channel.getCroppedBackgroundImageUrl())
                ? channel.getCroppedBackgroundImageUrl() : channel.getBackgroundImageUrl());
        viewModel.setJoined(channel.getIsFollowingChannel());
        viewModel.setMemberCount(channel.getFollowerCount());
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot read; that
        // is only logged, and the view model's colour is left unset.
        try {
            if (StringUtils.isNotBlank(channel.getBackgroundColor())) {
                viewModel.setColor(Color.parseColor(channel.getBackgroundColor()));
            }
        } catch (IllegalArgumentException e) {
            Timber.d("Channel colour %s not readable", channel.getBackgroundColor());
        }
        binding.setViewModel(viewModel);
    }

    /** The follow button: flips the membership at once, on screen and in the saved channel, and sends it to the server in a job. */
    public void toggleFollow(ChannelItemViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        // The state is read from the shown view model, not the channel record, so repeated taps
        // alternate. Worked example: 5 followers and not joined gives joined with 6; 0 followers
        // and joined gives not joined with max(0, -1) = 0.
        boolean follow = !viewModel.getJoined();
        viewModel.setJoined(follow);
        viewModel.setMemberCount(Math.max(0, viewModel.getMemberCount() + (follow ? 1 : -1)));
        // Saved as Explore saves it, so FollowChannelJob's rollback of a refusal undoes this write.
        mChannelRepository.setFollowingAsync(channelId, follow).subscribe(() -> { }, Timber::d);

        // The analytics event travels with the job: it is named after the new state, located at
        // "channel" and tied to this profile.
        EventData eventData = new EventData();
        eventData.setEventName(follow ? "ADV:Channel:follow" : "ADV:Channel:unfollow");
        eventData.setContentChannelId(channelId);
        eventData.setLocation("channel");
        eventData.setProfileId(profileId);

        // The server call runs as a background job, with the session id and membership id read
        // from the application context at tap time.
        mApiJobManagerHandler.getJobManager().addJobInBackground(new FollowChannelJob(channelId,
                AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                AppPreferences.getProgramMembershipId(WeldaTraApplication.getInstance()),
                follow, true, eventData));
    }
}
