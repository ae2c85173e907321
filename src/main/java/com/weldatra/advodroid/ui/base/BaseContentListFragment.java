/*
 * Base fragment for swipe-to-refresh content lists. It reads feed, content, user, list-section and
 * filter values from arguments or saved state. It inflates a layout holding a recycler, a refresh
 * layout and a multi-state view, then wires scrolling and refresh to abstract fetch and paging
 * methods. Content is fetched when the activity is created and on each resume unless the job cache
 * is syncing, each time gated by a shared throttle keyed on the read filter. `loading` is the flag
 * the endless scroll listener reports as in progress.
 */
package com.weldatra.advodroid.ui.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.UiConstants;
import api.request.GsonRequest;
import app.databinding.EmptyViewBinding;
import app.databinding.RecyclerRefreshBinding;
import app.programs.ActionThrottle;
import app.programs.AppUtils;
import app.ui.widget.inject.BaseHiltFragment;
import app.ui.scroll.EndlessScrollListener;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public abstract class BaseContentListFragment extends BaseHiltFragment {

    public RecyclerRefreshBinding binding;
    public LinearLayoutManager layoutManager;
    public DividerItemDecoration itemDecoration;
    public boolean loading = false;

    public UiConstants.ListSection contentListType;
    public String feedId;
    public String contentId;
    public String userId;

    public UiConstants.ReadFilter filterType;
    public EmptyViewBinding stateView;
    public GsonRequest contentTracker;
    public int currentTab = 0;
    public BaseFragment.ContentStateListener listener;

    @Inject
    public CacheManager cacheManager;

    /**
     * Only a change to state 0 is handled. The listener hears of it only below API 24, and only if
     * the attaching context implemented it. The multi-state view is told its content is shown on
     * every API level.
     */
    private void onStateChanged(int newState) {
        if (newState == 0) {
            if (Build.VERSION.SDK_INT < 24)
                if (listener != null) listener.onContentDisplayed();
            binding.multiStateView.onContentShown();
        }
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips fetching while the job cache is syncing; otherwise the throttle in
        // `loadContentIfNeeded` still decides.
        if (!cacheManager.getJobCache().isSyncing())
        loadContentIfNeeded();
    }

    public void showStateView(int viewId, String title, String subTitle) {
        if (stateView == null) {
            // The view is built on the first call for each fragment view; later calls only switch
            // to state 2 and keep the first title and subtitle.
            stateView = AppUtils.buildSimpleItemBinding(getActivity(), viewId, title, subTitle, AppUtils.matchesContextValue(userId, getActivity()));
            binding.multiStateView.setViewForState(stateView.getRoot(), 2, true);
        } else {
            binding.multiStateView.setViewState(2);
        }
    }

    /**
     * Needs `binding` to be inflated first, as `onCreateView` does. It builds a fresh decoration
     * and layout manager for each new view.
     */
    public final void setupList() {
        itemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.feed_divider));

        // Uses the same snapping smooth scroll as `FeedLayoutManager`, but without that class's
        // focus and animation overrides.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                startSmoothScroll(new com.nshmura.snappysmoothscroller.SnappySmoothScroller.Builder().setPosition(position).setScrollVectorDetector(new com.nshmura.snappysmoothscroller.LinearLayoutScrollVectorDetector(this)).build(recyclerView.getContext()));
            }
        };
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshRequested();
            }
        });
        binding.refreshLayout.setColorSchemeResources(R.color.actionbar_tab_text);

        // The names cross over here. The listener's `loadMore` calls this fragment's
        // `loadPrevious`, while its `onScrollChanged` calls this fragment's `loadMore`.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void loadMore() {
                loadPrevious();
            }

            @Override
            public void onScrollChanged() {
                BaseContentListFragment.this.loadMore();
            }
        });

        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.multiStateView.setStateChangedListener(this::onStateChanged);
    }

    /**
     * `arguments` must not be null. Missing string keys read as null and a missing `current_tab`
     * reads as 0.
     */
    public void readArguments(Bundle arguments) {
        feedId = arguments.getString("feed_id");
        contentId = arguments.getString("content_id");
        // The casts throw `ClassCastException` if the stored value is of another type. A missing
        // key yields null.
        contentListType = (UiConstants.ListSection) arguments.getSerializable("content_list_type");
        filterType = (UiConstants.ReadFilter) arguments.getSerializable("filter_type");
        currentTab = arguments.getInt("current_tab");
        userId = arguments.getString("user_id");
        // Falls back to `profile_id` when `user_id` is absent. For example, arguments holding only
        // `profile_id` `u7` leave `userId` as `u7`.
        userId = userId != null ? userId : arguments.getString("profile_id");
    }

    public final void loadContentIfNeeded() {
        if (filterType != null) {
            // The key combines the filter's ordinal with the slow interval, so each filter gets
            // its own throttle entry. Without a filter, the shared `SLOW_ACTION` key is used.
            // `fetchContent` runs only when `tryAcquire` grants it.
            if (ActionThrottle.getInstance().tryAcquire(new ActionThrottle.ThrottleKey(filterType.ordinal(), ActionThrottle.SLOW_ACTION.getIntervalMs())))  {
                fetchContent();
            }
        } else {
            if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.SLOW_ACTION)) {
                fetchContent();
            }
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // `onResume` also calls this, so the throttle can hold back the second fetch that follows
        // soon after creation.
        loadContentIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only when the attaching context implements the interface; otherwise the field keeps
        // its previous value.
        if (context instanceof BaseFragment.ContentStateListener)
            listener = (BaseFragment.ContentStateListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On re-creation the saved state is read instead of the arguments. This is why
        // `onSaveInstanceState` writes the same keys.
        readArguments(savedInstanceState == null ? getArguments() : savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.content_list_fragment, container, false);
        // Cleared so `showStateView` builds a view for the new binding instead of reusing one from
        // the old layout.
        stateView = null;
        setupList();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("feed_id", feedId);
        outState.putString("content_id", contentId);
        outState.putInt("current_tab", currentTab);
        outState.putSerializable("content_list_type", contentListType);
        outState.putSerializable("filter_type", filterType);
        outState.putString("user_id", userId);
        // Written under both keys so `readArguments` recovers the same id through either branch.
        outState.putString("profile_id", userId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Load the list content
     */
    public abstract void fetchContent();

    /**
     * Load previous data - for infinite scroll
     */
    public abstract void loadPrevious();

    /**
     * Load another page
     */
    public abstract void loadMore();

    /**
     * Refresh requested
     */
    public abstract void onRefreshRequested();
}
