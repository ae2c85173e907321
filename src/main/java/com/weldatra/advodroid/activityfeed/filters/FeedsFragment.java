package com.weldatra.advodroid.activityfeed.filters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedFilter;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.ConnectivityChangeEvent;
import com.weldatra.advodroid.events.FeedFiltersSelectEvent;
import com.weldatra.advodroid.events.ProgramMembershipDataChanged;
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.consent.LandingAssets;
import app.analytics.Analytics;
import app.analytics.event.TrackingEvents;
import app.assistant2.FeedParamsCache;
import app.feed.FeedRepository;
import app.databinding.AppBarBinding;
import app.databinding.MainFragmentBindingBase;
import app.deeplink.ContentItem;
import app.deeplink.DeepLinkRouter;
import app.feed.filters.injection.HiltToolbarFragment;
import assistant.jobs.AssistantJobManagerProvider;
import app.job.useraction.ResetUnviewedCounterJob;
import app.bottomnav.injection.SelectionListener;
import app.programs.ObjectCache;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main feed fragment. Contains child fragments based on the different user filters.
 */
@AndroidEntryPoint
public class FeedsFragment extends HiltToolbarFragment implements SelectionListener {

    @Inject
    public AssistantJobManagerProvider actionDispatcher;

    @Inject
    public FeedRepository filterStore;

    @Inject
    public FeedParamsCache feedCache;

    public MainFragmentBindingBase binding;
    public String programId;
    public String profileId;
    public int selectedIndex = 0;
    public boolean refreshRequested = false;
    public FeedsFilterPagerAdapter pagerAdapter;
    public FeedFilter pendingFilter;

    @Override
    public int getLayoutId() {
        return R.layout.feeds_fragment;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public View getRootView() {
        return binding.content;
    }

    @Override
    public AppBarBinding getToolbarBinding() {
        return binding.appBar;
    }

    @Override
    public void showLoadingState() {
        super.showLoadingState();
    }

    /**
     * Compare the provided feed filters with the config used to construct the view pager
     * and page adapter.
     */
    public final boolean filtersMatch(List<FeedFilter> filters) {
        List<FeedFilter> current = pagerAdapter.getFilters();

        if (current.size() != filters.size()) {
            return false;
        }

        for (int i = 0; i < current.size(); i++) {
            FeedFilter currentFilter = current.get(i);
            FeedFilter otherFilter = filters.get(i);

            // Only filter types are compared, in order; labels and unviewed counts may differ and
            // still count as a match.
            if (!StringUtils.equals(currentFilter.getType(), otherFilter.getType())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clear the image cache.
     */
    public final void clearImageCache() {
        filterStore.clearCache(null).execute();
    }

    /**
     * Find the tab that matches the provided filter type.
     */
    public final int findTabIndex(String type) {
        int index = 0;

        // A blank or null type, or a view not yet created, falls back to the first tab rather than
        // failing.
        if (StringUtils.isNotBlank(type) && binding != null) {
            int count = binding.tabLayout.getTabCount();

            for (int i = 0; i < count; i++) {
                FeedFilter filter = (FeedFilter) binding.tabLayout.getTabAt(i).getTag();

                if (filter != null && StringUtils.equalsIgnoreCase(filter.getType(), type)) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * Customize the color of the child tabs using the program assets colors.
     */
    public final void setupTabs() {
        TabLayout tabLayout = binding.tabLayout;
        // The tab strip is the TabLayout's first child, so this cast relies on that child being a
        // LinearLayout.
        LinearLayout tabs = (LinearLayout) tabLayout.getChildAt(0);
        List<FeedFilter> filters = pagerAdapter.getFilters();

        int cacheColorAccent = LandingAssets.getCacheColorAccent(getContext());
        int secondary = ContextCompat.getColor(getContext(), R.color.feed_filters_tabs_secondary);

        ColorStateList textColors = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{
                        cacheColorAccent, secondary
                }
        );

        tabLayout.setTabTextColors(textColors);
        tabLayout.setSelectedTabIndicatorColor(cacheColorAccent);
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.tabsDivider.setVisibility(View.VISIBLE);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


        // Tags and badges are set per tab by position, so the tab count must not exceed the
        // adapter's filter list.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tab != null) {
                tab.setTag(filters.get(i));
                // Display saved unviewed counter information on tabs.
                bindBadge(filters.get(i), tab);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindFilters(List<FeedFilter> filters) {
        if (filters.isEmpty()) {
            return;
        }

        setupPager(filters);

        // Disable swipe to refresh while the pager is being dragged.
        binding.viewPager.setOnTouchListener((v, event) ->
                onPagerTouch(v, event));

        // If styling the tabs throws, the bar is still shown in scrollable mode, and a single
        // filter hides the tab row entirely.
        try {
            setupTabs();
        } catch (Exception ignored) {
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            if (filters.size() < 2) {
                binding.tabLayout.setVisibility(View.GONE);
                binding.tabsDivider.setVisibility(View.GONE);
            } else {
                binding.tabLayout.setVisibility(View.VISIBLE);
                binding.tabsDivider.setVisibility(View.VISIBLE);
            }
        }

        // Select deferred filter after initialization.
        if (pendingFilter != null) {
            selectTab(pendingFilter);
            pendingFilter = null;
        }
    }

    public final void bindBadge(FeedFilter filter, TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }

        // Each call adds another callback to the filter, so binding the same filter again stacks
        // listeners that all update the same tab.
        filter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only this property id drives the badge; other property changes on the filter are
                // ignored.
                if (propertyId == 187) {
                    if (filter.unviewedCount > 0) {
                        BadgeDrawable badge = tab.getOrCreateBadge();
                        badge.setBackgroundColor(LandingAssets.getCacheColorAccent(getContext()));
                        badge.setVisible(true);
                    } else {
                        tab.removeBadge();
                    }
                }
            }
        });

        // Firing the callback once right away draws the current count without waiting for a later
        // change.
        filter.notifyPropertyChanged(187);
    }

    public final void setupPager(List<FeedFilter> filters) {
        binding.searchButton.setVisibility(View.VISIBLE);

        pagerAdapter = new FeedsFilterPagerAdapter(getChildFragmentManager(), filters, profileId, programId);
        binding.viewPager.setAdapter(pagerAdapter);

        // Load all tabs at the same time.
        binding.viewPager.setOffscreenPageLimit(filters.size());
        // Listeners from a previous adapter are dropped first; otherwise a stale listener would
        // index into the old filter list.
        binding.tabLayout.clearOnTabSelectedListeners();

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        FeedFilter filter = pagerAdapter.getFilters().get(tab.getPosition());

                        if (filter.unviewedCount > 0) {
                            markFilterSeen(filter);
                        }

                        FilteredFeedsFragment fragment = pagerAdapter.getItem(tab.getPosition());
                        fragment.onFeedSelected();
                        Analytics.builder()
                                .addParam("location", filter.getType())
                                .track("ADV:FeedFilter:tap");
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                }
        );

        // A saved index beyond the new page count, as when filters shrink after a refresh, falls
        // back to the first page.
        binding.viewPager.setCurrentItem(selectedIndex < pagerAdapter.getCount() ? selectedIndex : 0);
        binding.multiStateView.setViewState(0);
    }

    private boolean onPagerTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                binding.swipeRefresh.setEnabled(false);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                binding.swipeRefresh.setEnabled(true);
                break;
        }
        // Returning false lets the pager still handle the touch; this only toggles
        // swipe-to-refresh around the drag.
        return false;
    }

    public final void selectOrDeferFilter(FeedFilter filter) {
        if (binding == null || binding.tabLayout.getTabCount() <= 0) {
            pendingFilter = filter;
        } else {
            selectTab(filter);
        }
    }

    /**
     * Reset the unviewed counter of the filter on the server and locally.
     */
    public final void markFilterSeen(FeedFilter filter) {
        if (filter.unviewedCount > 0) {
            // The server reset is queued before the local counter is cleared, so the job is sent
            // the current filter's type and endpoint.
            actionDispatcher.getJobManager().addJob(new ResetUnviewedCounterJob(
                    AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                    filter.resetCountEndpoint, filter.getType()
            ));
            filter.resetCounter();
        }
    }

    public final void selectTab(FeedFilter filter) {
        int index = findTabIndex(filter.getType());
        TabLayout.Tab tabAt = binding.tabLayout.getTabAt(index);

        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * Update unviewedCount tab badges when new filters are received but the changes weren't
     * reflected in the pager.
     *
     * @param data Latest filters data.
     */
    public final void updateBadges(List<FeedFilter> data) {
        List<FeedFilter> filters = pagerAdapter.getFilters();

        // This assumes the new list is at least as long as the current one; filtersMatch has
        // already confirmed equal sizes.
        for (int i = 0; i < filters.size(); i++) {
            FeedFilter current = filters.get(i);
            FeedFilter latest = data.get(i);

            // The selected tab is skipped because selecting it already cleared its counter.
            if (selectedIndex != i && current.unviewedCount != latest.unviewedCount) {
                bindBadge(filters.get(i), binding.tabLayout.getTabAt(i));
            }
        }
    }

    /**
     * If feeds haven't changed, avoid doing unnecessary work and return early.
     */
    public final void loadFilters() {
        List<FeedFilter> filters = AppPreferences.getFeedFilters();

        // The shortcut applies only with more than one page and no refresh in progress; otherwise
        // the pager is rebuilt from stored filters.
        if (pagerAdapter != null && pagerAdapter.getCount() > 1 && !binding.swipeRefresh.isRefreshing()) {
            if (filtersMatch(filters) && !refreshRequested) {
                updateBadges(filters);
                return;
            }
        }

        if (refreshRequested) {
            refreshRequested = false;
        }

        // Stop the refresh indicator.
        binding.swipeRefresh.setRefreshing(false);

        // Empty stored filters leave the existing pager untouched, and the refresh indicator has
        // already been stopped.
        if (filters.isEmpty()) {
            return;
        }
        applyFilters(filters);
    }

    public final void refreshFeeds() {
        WeldaTraApplication.getInstance().getProgramDataHelper().refresh();
    }

    private void onRefresh() {
        // Remembering the visible page lets setupPager return to it once the refreshed filters
        // arrive.
        selectedIndex = binding.viewPager.getCurrentItem();
        refreshFeeds();
        feedCache.getParams().clear();
    }

    public final void applyFilters(List<FeedFilter> filters) {
        bindFilters(filters);
    }

    private void onSearchClicked(View button) {
        Intent intent = DeeplinkHandler.createTrackingFreeIntent(getActivity());
        Map<String, String> extras = new HashMap<>();
        extras.put("category", "search");
        intent.setData(Uri.parse(DeepLinkRouter.buildUrl(ContentItem.RouteType.SEARCH, extras)));

        startActivity(intent);
        TrackingEvents.trackLocation("home", "ADV:Search:tap");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A loading state is shown until loadFilters binds filters, and setupPager switches to
        // state 0.
        binding.multiStateView.setViewState(3);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.swipeRefresh.setColorSchemeResources(R.color.actionbar_tab_text);
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.searchButton.setOnClickListener(this::onSearchClicked);

        loadFilters();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            programId = getArguments().getString("channel_id");
            profileId = getArguments().getString("profile_id");
        }
        if (profileId == null) {
            profileId = AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.feeds_fragment,
                container,
                false
        );
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        clearImageCache();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramMembershipDataChanged event) {
        loadFilters();
    }

    @Override
    public void onResume() {
        super.onResume();
        ObjectCache.getInstance().getCache().evictAll();
    }

    @Override
    public void onSelectionChanged(int position) {
        // Position 1 is the bottom-navigation slot that this fragment answers to: reselecting it
        // scrolls the visible feed back to the top.
        if (position == 1 && pagerAdapter != null) {
            FilteredFeedsFragment currentFeedFragment = pagerAdapter.getItem(
                    pagerAdapter.getPrimaryPosition()
            );

            if (currentFeedFragment != null) {
                currentFeedFragment.scrollToPosition(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchProgramUpdateUIEvent event) {
        applyFilters(AppPreferences.getFeedFilters());
        showLoadingState();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FeedFiltersSelectEvent event) {
        // Removing the sticky event first stops it from being delivered again when the fragment
        // registers anew.
        EventBus.getDefault().removeStickyEvent(event);

        List<FeedFilter> filters = AppPreferences.getFeedFilters();
        if (StringUtils.isNotBlank(event.getFilterType()) && filters.size() != 0) {
            // An unknown filter type falls back to the first stored filter.
            FeedFilter selected = filters.get(0);

            for (FeedFilter filter : filters) {
                if (StringUtils.equalsIgnoreCase(filter.getType(), event.getFilterType())) {
                    selected = filter;
                    break;
                }
            }

            selectTab(selected);
            // If tabs do not exist yet, the selection is stored and applied after bindFilters.
            selectOrDeferFilter(selected);
        }
    }

    @Subscribe
    public void onEvent(ConnectivityChangeEvent event) {
        // Either view state makes this check true, so every reconnect triggers a refresh.
        if (event.isReconnected() && (binding.multiStateView.getViewState() != 0 ||
                binding.multiStateView.getViewState() != 3)) {
            refreshFeeds();
        }
    }

    @Subscribe
    public void onEvent(UpdateFeedEvent event) {
        if (event.isProgramUpdate()) {
            // The flag makes the next loadFilters rebuild the pager even when filter types have
            // not changed.
            refreshRequested = true;
            refreshFeeds();
        }
    }
}
