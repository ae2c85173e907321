/*
 * Arguments are read in onCreate. onActivityCreated then builds the tracker, click handler, item
 * actions and adapter, lets the subclass set up its recycler view, and connects a
 * FeedsLoadingManager that is kept when the view is rebuilt. The manager's paged list reaches the
 * adapter through onPageLoaded, and its loading flag drives both the progress bar (bindLoading)
 * and the refresh spinner (loadingCallback). The multi-state view switches between loading,
 * content, empty and error from page results and listener callbacks. onDestroyView detaches from
 * the manager and drops the binding, so view accessors check binding.
 */
package com.weldatra.advodroid.activityfeed.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.api.model.FeedFilter;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.activityfeed.paging.FeedsLoadingManager;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.fragment.BaseFragment;

import app.activityfeed.adapter.FeedAdapter;
import app.activityfeed.adapter.FeedItemListener;
import app.analytics.event.EventData;
import app.analytics.impressions.VisibilityTracker;
import app.consent.UiConstants;
import app.customviews.FeedItemActions;
import app.databinding.ListLoadingBinding;
import app.feed.cards.question.BaseCardModel;
import app.feed.click.FeedCardClickHandler;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the feed list fragments: a paged list of feed cards (FeedAdapter) fed by a
 * FeedsLoadingManager, inside a multi-state view and a swipe-to-refresh layout that the subclass's
 * layout provides. The arguments name the filter (COMMON), a feed item and card (DEEP_LINK), the
 * profile and the channel.
 */
public abstract class BaseFeedsFragment<B extends ViewDataBinding> extends BaseFragment
        implements FeedItemListener<BaseCardModel> {

    /**
     * Null before onCreateView and after onDestroyView.
     */
    public B binding;

    public FeedFilter feedFilter;
    /**
     * Stays COMMON when the arguments carry no feed_type.
     */
    public UiConstants.LinkType linkType = UiConstants.LinkType.COMMON;
    /**
     * The list name the cards of a non-filter feed are stored and tracked under.
     */
    public String feedType;
    public String profileId;
    public String channelId;
    public String feedItem;
    public String feedCard;

    /**
     * Created once per fragment instance and reused when the view is rebuilt.
     */
    public FeedsLoadingManager loadingManager;
    public FeedAdapter feedAdapter;
    public FeedCardClickHandler clickHandler;
    public FeedItemActions feedItemActions;
    public VisibilityTracker feedTracker;
    /**
     * Shared by the click handler and item actions and disposed only in onDestroy, so their work
     * outlives any single view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    /**
     * The included list layout: recycler view, empty container, progress bar and state view.
     */
    public abstract ListLoadingBinding getFeedsBinding();

    /**
     * The name the shown list is tracked and stored under.
     */
    public abstract String getFeedType();

    public abstract RecyclerView getRecyclerView();

    public abstract SwipeRefreshLayout getSwipeRefresh();

    public abstract SCMultiStateView getStateView();

    /**
     * Sets the layout manager and decorations of getRecyclerView(); the adapter is set afterwards.
     */
    public abstract void setupRecyclerView();

    /**
     * A card became visible enough to count as seen (the adapter's impression callback).
     */
    public abstract void onItemAction(View view, int action, String feedId, EventData data, Feed feed);

    public void showLoadingState() {
        SCMultiStateView stateView = getStateView();
        if (stateView != null) {
            stateView.setViewState(SCMultiStateView.VIEW_STATE_LOADING);
        }
    }

    public void readArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        // Read under the FeedFilter simple class name, so the caller must use that same key.
        feedFilter = arguments.getParcelable(FeedFilter.class.getSimpleName());
        profileId = arguments.getString("profile_id");
        channelId = arguments.getString("channel_id");
        feedItem = arguments.getString("feed_item");
        feedCard = arguments.getString("feed_card");
        UiConstants.LinkType type = (UiConstants.LinkType) arguments.getSerializable("feed_type");
        if (type != null) {
            linkType = type;
        }
        // Always the link type's name, for example DEEP_LINK, even when no feed_type argument was
        // given.
        feedType = linkType.name();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists, so linkType and the ids are ready for onActivityCreated.
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Rebuilt every time the view is created, from the profile, channel and getFeedType values
        // read earlier, all sharing the one disposables container.
        feedTracker = new VisibilityTracker(getActivity());
        clickHandler = new FeedCardClickHandler(getActivity(), profileId, getFeedType(), disposables);
        feedItemActions = new FeedItemActions(channelId, getFeedType(), profileId, true, disposables, this);
        feedAdapter = new FeedAdapter(this::onItemAction, getFeedType(), channelId, clickHandler, feedItemActions);

        // Layout manager and decorations come first, then the adapter, as setupRecyclerView
        // expects.
        setupRecyclerView();
        getRecyclerView().setAdapter(feedAdapter);

        SwipeRefreshLayout swipeRefresh = getSwipeRefresh();
        if (swipeRefresh != null) {
            // A pull to refresh reloads without switching to the loading state, since the spinner
            // already shows progress.
            swipeRefresh.setOnRefreshListener(() -> reloadFeed(false));
        }

        // The manager lives as long as the activity; a new view of this fragment reuses it.
        if (loadingManager == null) {
            loadingManager = createLoadingManager();
        }
        // The current flag is bound before listening, so the view starts in the manager's present
        // state.
        bindLoading(loadingManager.getLoading());
        loadingManager.getLoading().addOnPropertyChangedCallback(loadingCallback);
        // When the manager has no paged list, no pages reach this view.
        if (loadingManager.getPagedList() != null) {
            // Observed with the view lifecycle, so a destroyed view stops receiving pages.
            loadingManager.getPagedList().observe(getViewLifecycleOwner(), this::onPageLoaded);
        }
        // With no items yet, the state view shows loading until onPageLoaded decides.
        if (feedAdapter.getItemCount() == 0) {
            showLoadingState();
        }
    }

    /**
     * Hands the manager's loading flag to the list's progress bar, through the screen binding's
     * loading variable (115) where it has one, since that binding passes it on to the list.
     */
    public void bindLoading(ObservableBoolean loading) {
        // setVariable returns false when the screen binding has no such variable; the list binding
        // then gets the flag directly.
        if (!binding.setVariable(115, loading)) {
            getFeedsBinding().setLoading(loading);
        }
    }

    /**
     * A deep link lists the cards of its feed item; any other feed lists its filter, or without a
     * filter the feed of the channel. Cards are tracked under getFeedType() for this profile.
     */
    public FeedsLoadingManager createLoadingManager() {
        // A deep link loads by feed item; the filter and channel are not passed then.
        if (linkType == UiConstants.LinkType.DEEP_LINK) {
            return new FeedsLoadingManager(this, requireActivity(), profileId, getFeedType(), feedItem);
        }
        return new FeedsLoadingManager(this, requireActivity(), feedFilter, channelId, getFeedType(), profileId);
    }

    /**
     * Stops the refresh spinner once the manager has finished loading.
     */
    public final Observable.OnPropertyChangedCallback loadingCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // After onDestroyView the binding is null, so a late change does not touch a destroyed
            // view.
            SwipeRefreshLayout swipeRefresh = binding != null ? getSwipeRefresh() : null;
            // The spinner stops only when the flag turns false; a change to true leaves it as it
            // is.
            if (swipeRefresh != null && !loadingManager.getLoading().get()) {
                swipeRefresh.setRefreshing(false);
            }
        }
    };

    public void onPageLoaded(PagedList<BaseCardModel> list) {
        // Submitted before the state check, so the adapter updates even without a state view.
        feedAdapter.submitList(list);
        SCMultiStateView stateView = getStateView();
        if (stateView == null) {
            return;
        }
        // A non-empty page shows content. An empty one shows the empty state only once the manager
        // reports the end; otherwise the current state stays.
        if (list != null && !list.isEmpty()) {
            stateView.setViewState(SCMultiStateView.VIEW_STATE_CONTENT);
        } else if (loadingManager.isEndReached()) {
            stateView.setViewState(SCMultiStateView.VIEW_STATE_EMPTY);
        }
    }

    /**
     * Loads the first page again from the server; the stored list updates the adapter.
     */
    public void reloadFeed(boolean showLoading) {
        // Before onActivityCreated there is no manager, so a reload does nothing.
        if (loadingManager == null) {
            return;
        }
        if (showLoading) {
            showLoadingState();
        }
        // Set before loading, so loadingCallback sees the flag go true and later false, which
        // stops the spinner.
        loadingManager.setLoading(true);
        loadingManager.loadInitial();
    }

    /**
     * The tab showing this feed was selected.
     */
    public void onFeedSelected() {
        // Puts the adapter's tracking id back to this fragment's own feed type.
        onFeedTypeChanged(getFeedType());
    }

    public void onFeedTypeChanged(String currentType) {
        if (feedAdapter != null) {
            feedAdapter.mAssetTrackingId = currentType;
        }
    }

    public void scrollToPosition(int position) {
        // Does nothing once the view is gone.
        RecyclerView recyclerView = binding != null ? getRecyclerView() : null;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Called with null when the feed has no content.
     */
    @Override
    public void onItemSelected(BaseCardModel feedModel) {
        SCMultiStateView stateView = getStateView();
        // Switches to empty only when the adapter holds no cards, so a null arriving after cards
        // were shown keeps them on screen.
        if (feedModel == null && stateView != null && feedAdapter != null && feedAdapter.getItemCount() == 0) {
            stateView.setViewState(SCMultiStateView.VIEW_STATE_EMPTY);
        }
    }

    /**
     * Called with the message of a failed load.
     */
    @Override
    public void onIdSelected(String message) {
        SCMultiStateView stateView = getStateView();
        // Shows the error only when no cards are listed; a failed later load leaves the shown
        // cards in place.
        if (stateView != null && feedAdapter != null && feedAdapter.getItemCount() == 0) {
            stateView.setViewState(SCMultiStateView.VIEW_STATE_ERROR);
        }
    }

    @Override
    public void onDestroyView() {
        if (loadingManager != null) {
            // Removed because the manager outlives the view and would otherwise keep calling into
            // it.
            loadingManager.getLoading().removeOnPropertyChangedCallback(loadingCallback);
        }
        if (feedTracker != null) {
            feedTracker.cancel();
        }
        super.onDestroyView();
        // Cleared after super, so views are still reachable during teardown.
        binding = null;
    }

    @Override
    public void onDestroy() {
        // Ends all work started from the cards of any view of this fragment.
        disposables.dispose();
        super.onDestroy();
    }
}
