/*
 * Shows a two-column paged grid of channels that the user can follow or unfollow, and opens search
 * from the toolbar. onCreate builds the views and swaps in a sign-up empty view for guest and
 * pending-guest sessions. It then calls observeChannels, which binds a paged LiveData from
 * ChannelRepository to the adapter and starts a network refresh through loadChannels. That refresh
 * runs again on swipe, on reconnection, on a refreshing UpdateFeedEvent and from the timeout
 * snackbar. Background work shares one CompositeDisposable, and the activity stays on the default
 * EventBus from onCreate to onDestroy.
 */
package com.weldatra.advodroid.explore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.ConnectivityChangeEvent;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.consent.UiConstants;
import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import app.analytics.event.TrackingEvents;
import app.shared.core.network.state.ConnectionState;
import app.network.error.ErrorHandler;
import api.request.ApiError;
import app.channel.ChannelRepository;
import app.databinding.EmptyViewBinding;
import app.databinding.ListScreenBinding;
import d.u.a.g1.BaseExploreActivity;
import d.u.a.g1.ChannelClickListener;
import d.u.a.g1.ChannelExploreAdapter;
import d.u.a.g1.r.b.ExploreChannelViewModel;
import assistant.jobs.AssistantJobManagerProvider;
import app.job.useraction.FollowChannelJob;
import app.deeplink.ContentItem;
import app.deeplink.DeepLinkRouter;
import app.navigation.tabs.TabNavigator;
import app.security.DeviceSecurity;
import app.programs.AppUtils;
import app.ui.colors.SnackbarHelper;
import app.ui.colors.SpacingDecoration;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Activity for exploring channels.
 */
@AndroidEntryPoint
@DeepLink({"sc://channels", "sc://discover", "sc://explore"})
public class ExploreActivity extends BaseExploreActivity implements ChannelClickListener{

    public ListScreenBinding binding;
    // Paged channel list built in observeChannels; each emission arrives in onChannelsChanged.
    public LiveData<PagedList<ExploreChannelViewModel>> channelsLiveData;
    // Stored profile id, read once in onCreate and used only to build the guest empty view.
    public String userId;
    // Holds the fetch and follow subscriptions, so onDestroy can cancel those still running.
    public CompositeDisposable disposables = new CompositeDisposable();
    public ChannelExploreAdapter adapter;
    // Assigned only for guest or pending-guest sessions; stays null for registered users.
    public EmptyViewBinding emptyView;

    @Inject
    public ErrorHandler errorHandler;

    @Inject
    public ChannelRepository channelRepository;

    // Supplies the job manager that queues FollowChannelJob in onChannelClick.
    @Inject
    public AssistantJobManagerProvider analyticsBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_explore);
        // Registration lasts until onDestroy, so connectivity and feed events reload the list even
        // while the activity is paused.
        EventBus.getDefault().register(this);
        userId = AppPreferences.getStoredProfileId(this);
        // Must follow setContentView, because this step and the ones below read their views from
        // binding.
        setupTransitionLayout();
        setupRecyclerView();
        // Pull-to-refresh only starts a fetch; the spinner is turned off in onChannelsChanged when
        // the list emits.
        binding.swipeRefresh.setOnRefreshListener(this::loadChannels);
        binding.swipeRefresh.setColorSchemeResources(R.color.actionbar_tab_text);

        // Guests and pending guests get an empty view placed in state 2 of multiStateView. Guests
        // get a join button tied to LOGIN, and pending guests a complete-registration button tied
        // to the MY_FEED tab.
        if (DeviceSecurity.isGuest(this)) {
            // Guest session
            emptyView =
                    AppUtils.buildItemBindingWithOptions(
                            this,
                            R.drawable.channels_empty,
                            false,
                            getString(R.string.explore_tab_guest_title),
                            getString(R.string.explore_tab_guest_description),
                            AppUtils.matchesContextValue(userId, this),
                            getString(R.string.join_now),
                            UiConstants.FeedTab.LOGIN, -1);
            binding.multiStateView.setViewForState(emptyView.getRoot(), 2, true);
        } else if (DeviceSecurity.isPendingGuest(this)) {
            // Pending Guest session
            emptyView =
                    AppUtils.buildItemBindingWithOptions(
                            this,
                            R.drawable.channels_empty,
                            false,
                            getString(R.string.explore_tab_guest_title),
                            getString(R.string.explore_tab_guest_description),
                            AppUtils.matchesContextValue(userId, this),
                            getString(R.string.complete_registration),
                            UiConstants.FeedTab.MY_FEED, -1);
            binding.multiStateView.setViewForState(emptyView.getRoot(), 2, true);
        }

        setupToolbar();
        // Runs last, so the adapter, toolbar and any empty view exist before the first list
        // emission or fetch.
        observeChannels();
    }

    // For guest and pending-guest sessions the motion layout uses explore_unregister as both ends
    // and jumps to its start; registered users keep the layout's default transition.
    public final void setupTransitionLayout() {
        if (DeviceSecurity.isGuest(this) || DeviceSecurity.isPendingGuest(this)) {
            binding.motionLayout.setTransition(R.id.explore_unregister, R.id.explore_unregister);
            binding.motionLayout.transitionToStart();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters and clears before super, so no event or Rx callback reaches the binding once
        // destruction begins; clear cancels pending fetch and follow work.
        EventBus.getDefault().unregister(this);
        disposables.clear();
        super.onDestroy();
    }

    public final void setupRecyclerView() {
        int baseDecoration = getResources().getDimensionPixelSize(R.dimen.explore_channels_decoration);
        // The activity is the adapter's ChannelClickListener, so a tap on a channel lands in
        // onChannelClick.
        adapter = new ChannelExploreAdapter(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new SpacingDecoration(baseDecoration));
        binding.recyclerView.setAdapter(adapter);
    }

    private void onSearchClick(View v) {
        openSearch();
    }

    private void onDiscoverClick(View v) {
        openSearch();
    }

    // Only a screen in state 0 is moved to state 1; any other state, such as a guest empty view,
    // is left as it is.
    private void onUpdateChannelsError(ApiError error) {
        if (binding.multiStateView.getViewState() == 0) {
            binding.multiStateView.setViewState(1);
        }

        Timber.d("Update channels error");

        // Status 1000 shows the offline snackbar, while 1001 and 1002 show a timeout snackbar
        // whose retry calls loadChannels; any other code is only logged.
        switch (error.statusCode) {
            case 1000:
                SnackbarHelper.showOfflineSnackbar(this, true);
                break;
            case 1001:
            case 1002:
                SnackbarHelper.showNetworkTimeoutSnackbarForContext(this, this::loadChannels);
                break;
        }
    }

    // Each call adds its own subscription. Success is only logged, because the visible list comes
    // through channelsLiveData and not from this Completable.
    public void loadChannels() {
        disposables.add(channelRepository.fetchChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Timber.d("Channels updated");
                }, this::onChannelsLoadError));
    }

    private void onChannelsLoadError(Throwable throwable) throws Exception {
        // A NoSuchElementException from the fetch sets state 1 directly; every other error goes to
        // ErrorHandler with onUpdateChannelsError as its callback.
        if (throwable instanceof NoSuchElementException) {
            binding.multiStateView.setViewState(1);
        } else {
            errorHandler.handleError(throwable, this::onUpdateChannelsError);
        }
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The divider and the image view both open search through openSearch.
        binding.divider.setOnClickListener(this::onSearchClick);
        binding.imageView.setOnClickListener(this::onDiscoverClick);
    }

    /**
     * Starts observing the explore channels and refreshes them.
     */
    public void observeChannels() {
        // Pages of 20 items come from the repository's channel_explore pager, and observing with
        // this activity ties delivery to its lifecycle. loadChannels then refreshes the data from
        // the network.
        channelsLiveData =
            new LivePagedListBuilder<>(channelRepository.getChannelPager("channel_explore"), 20).build();
        channelsLiveData.observe(this, this::onChannelsChanged);
        loadChannels();
        EventTracker.trackEvent("ADV:ExploreTab:load");
    }

    @Override
    public void onBackPressed() {
        // When this activity is alone in its task, as after a deep link, the default tab is
        // launched first so that back does not leave the app.
        if (isTaskRoot()) {
            TabNavigator.launchDefaultTab(this);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow takes the same path as back, including the task-root check.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onEvent(ConnectivityChangeEvent event) {
        // Only a change to CONNECTED triggers a refresh.
        if (event.getNewState() == ConnectionState.CONNECTED) {
            loadChannels();
        }
    }

    @Subscribe
    public void onEvent(UpdateFeedEvent event){
        // The event triggers a refresh only when shouldRefresh is true.
        if (event.shouldRefresh()) {
            loadChannels();
        }
    }

    @Override public void onChannelClick(View v, ExploreChannelViewModel viewModel) {
        // The captured isFollowingChannel is the state before the tap, and everything below uses
        // it to pick follow or unfollow. For example, a channel the user does not follow with 10
        // followers becomes followed with 11, the event is ADV:Channel:follow, and the repository
        // is set to true.
        boolean isFollowingChannel = viewModel.getChannel().getIsFollowingChannel();
        viewModel.getChannel().setFollowingChannel(!isFollowingChannel);
        int followerCount = viewModel.getChannel().getFollowerCount();
        if (!isFollowingChannel) {
            followerCount++;
        } else {//unfollowing channel
            followerCount--;
        }
        viewModel.setFollowerCount(followerCount);
        // The item's index in the adapter's current list, as text, or "-1" when the item is not in
        // it.
        String position = String.valueOf(adapter.getCurrentList().indexOf(viewModel));
        EventData apiEventData = new EventData(viewModel.getChannel().getName());
        apiEventData.setEventName(isFollowingChannel ? "ADV:Channel:unfollow" : "ADV:Channel:follow");
        apiEventData.setContentChannelId(viewModel.getChannel().getId());
        apiEventData.setLocation(viewModel.getLocation());
        apiEventData.setPosition(position);
        apiEventData.setProfileId(viewModel.getProfileId());

        // The local repository update runs on the io scheduler. Failures are only logged, and the
        // toggled flag and count stay as set.
        disposables.add(Completable.fromAction(() -> followChannel(viewModel, isFollowingChannel))
            .subscribeOn(Schedulers.io())
            .subscribe(() -> {}, Timber::d));

        // getIsFollowingChannel already returns the toggled value here, so the job carries the new
        // follow state, with session and membership ids read from the application context.
        analyticsBus.getJobManager().addJobInBackground(new FollowChannelJob(viewModel.getChannel().getId(),
            AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
            AppPreferences.getProgramMembershipId(WeldaTraApplication.getInstance()),
            viewModel.getChannel().getIsFollowingChannel(),
            true, apiEventData));
    }

    public final void openSearch() {
        // Builds a search deep-link URL with category=search, starts it in an intent from
        // DeeplinkHandler, and then records the tap.
        Intent searchIntent = DeeplinkHandler.createTrackingFreeIntent(this);
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("category", "search");
        searchIntent.setData(Uri.parse(DeepLinkRouter.buildUrl(ContentItem.RouteType.SEARCH, queryParams)));
        startActivity(searchIntent);
        TrackingEvents.trackLocation("discover", "ADV:Search:tap");
    }

    public void onChannelsChanged(PagedList<ExploreChannelViewModel> list) {
        // The refresh spinner stops on every emission. Only registered users get state 0 and the
        // new list, so guests keep the empty view set in onCreate.
        binding.swipeRefresh.setRefreshing(false);

        if (DeviceSecurity.isRegistered(this)) {
            binding.multiStateView.setViewState(0);
            adapter.submitList(list);
        }
    }

    private void followChannel(ExploreChannelViewModel viewModel, boolean isFollowingChannel) throws Exception {
        // Stores the inverse of the pre-tap state, matching the toggle already shown in the UI.
        channelRepository.setFollowing(viewModel.getChannel().getId(), !isFollowingChannel);
    }
}
