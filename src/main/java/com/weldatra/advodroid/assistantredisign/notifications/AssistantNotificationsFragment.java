/*
 * Builds a paged list from an AssistantDataSourceFactory bound to the endpoint given to
 * newInstance, and feeds it to an AssistantAdapter through LiveData. The factory reports back
 * through the callbacks field: loading and empty flags go to the binding, content and empty switch
 * the multi-state view, and an error stores a retry Action that a tap on the error view runs.
 * State changes are forwarded to the parent LandingNavigator only while this tab is visible, and
 * becoming visible sends the current state again. Disposables are cleared when the view goes away.
 */
package com.weldatra.advodroid.assistantredisign.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldatra.advodroid.assistantredux.AssistantDetailsFragment.AssistantDetailsCallbacks;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

import app.analytics.Analytics;
import app.assistant.AssistantAdapter;
import app.assistant.cards.AssistantCard;
import app.assistant.data2.AssistantDataSourceFactory;
import app.assistant.landing.LandingNavigator;
import app.consent.UiConstants.HomeSection;
import app.databinding.ContentListBinding;
import app.ui.toolbar.VisibilityListener;
import d.u.a.assistant.AssistantUserActionsHandler;
import d.u.a.assistant.ItemBinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

import java.util.HashMap;

import timber.log.Timber;

/**
 * The notifications tab of the assistant landing: the history of the member's notifications,
 * paged from the notifications endpoint the bootstrap names, with pull to refresh.
 */
public class AssistantNotificationsFragment extends Fragment implements VisibilityListener {
    /**
     * newInstance stores the endpoint under this key, and onViewCreated reads it back through
     * requireArguments, so an instance created without arguments throws there.
     */
    public static final String ARG_ENDPOINT = "endpoint";

    public ContentListBinding binding;
    public LandingNavigator parentListener;
    public AssistantAdapter adapter;
    public AssistantUserActionsHandler clickHandler;
    public AssistantDataSourceFactory dataSourceFactory;
    public LiveData<PagedList<AssistantCard>> items;
    /**
     * Passed to the data source factory. onDestroyView clears it, which disposes everything added
     * to it, and the container can still take new subscriptions if the view is created again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both flags are bound to the layout in onViewCreated and set only by the callbacks.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean empty = new ObservableBoolean(false);
    /**
     * Holds the last visibility the landing pager reported; onStateChanged forwards a state change
     * to the parent only while this is true.
     */
    public boolean visibleToUser;
    /**
     * Holds the retry from the last onError. retry() takes it once and clears it, so a second tap
     * does nothing until another error arrives.
     */
    public Action pendingRetry;

    public static AssistantNotificationsFragment newInstance(String endpoint) {
        Bundle args = new Bundle();
        args.putString(ARG_ENDPOINT, endpoint);
        AssistantNotificationsFragment fragment = new AssistantNotificationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent is optional. Without a LandingNavigator parent this field stays null, and
        // onStateChanged and onVisibilityChanged skip forwarding the state.
        if (getParentFragment() instanceof LandingNavigator) {
            parentListener = (LandingNavigator) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.assistant_notifications_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setLoading(loading);
        binding.setEmpty(empty);
        clickHandler = new AssistantUserActionsHandler(requireActivity());
        adapter = new AssistantAdapter();
        // Both binding hooks put the same click handler into layout variable 1, whichever item is
        // being bound.
        adapter.setListener(new ItemBinder() {
            @Override
            public void onBind(ViewDataBinding itemBinding) {
                itemBinding.setVariable(1, clickHandler);
            }

            @Override
            public void onBindItem(ViewDataBinding itemBinding, int position, Object item) {
                itemBinding.setVariable(1, clickHandler);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this::refresh);
        // The view starts in the loading state, and only the callbacks move it to content, empty
        // or error.
        binding.multiStateView.setViewState(SCMultiStateView.VIEW_STATE_LOADING);
        binding.multiStateView.setStateChangedListener(this::onStateChanged);
        // When the layout has no error view, there is no tap-to-retry.
        View errorView = binding.multiStateView.getView(SCMultiStateView.VIEW_STATE_ERROR);
        if (errorView != null) {
            errorView.setOnClickListener(v -> retry());
        }

        // The callbacks field is set when the fragment is constructed, so it is ready when it is
        // passed here. The empty map adds no extra query parameters.
        dataSourceFactory = new AssistantDataSourceFactory(HomeSection.NOTIFICATIONS, disposables,
                requireArguments().getString(ARG_ENDPOINT), callbacks, new HashMap<>());
        // With placeholders off, the list holds only loaded items and grows one page at a time.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(getResources().getInteger(R.integer.feed_per_page_size))
                .setEnablePlaceholders(false)
                .build();
        items = new LivePagedListBuilder<>(dataSourceFactory, config).build();
        // Observing with the view lifecycle owner ends the subscription when the view is
        // destroyed, so a recreated view starts observing afresh.
        items.observe(getViewLifecycleOwner(), list -> adapter.submitList(list));
    }

    private void onStateChanged(int newState) {
        if (parentListener != null && visibleToUser) {
            parentListener.showFragment(newState, this);
        }
    }

    /**
     * Clears the factory's cache, then invalidates the live source so the list reloads from its
     * first page. When invalidateCurrentSource returns false, the spinner is stopped here; when it
     * returns true, the spinner keeps running until showLoading(false) or onError stops it. The
     * analytics event fires in both cases.
     */
    public final void refresh() {
        dataSourceFactory.clearCache();
        if (!dataSourceFactory.invalidateCurrentSource()) {
            binding.refreshLayout.setRefreshing(false);
        }
        Analytics.trackEvent("ADV:NotificationsHistory:refresh");
    }

    /**
     * pendingRetry is read and cleared before the action runs. If the retry fails synchronously
     * and onError stores a new action, that new action is kept instead of being wiped.
     */
    public final void retry() {
        Action retry = pendingRetry;
        pendingRetry = null;
        if (retry != null) {
            binding.multiStateView.setViewState(SCMultiStateView.VIEW_STATE_LOADING);
            try {
                retry.run();
            } catch (Exception e) {
                // A thrown exception is only logged, and the view stays in the loading state
                // unless a callback changes it.
                Timber.d(e);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The current state is pushed to the parent only on a change from hidden to visible, and
        // only once the view exists; repeated visible calls send nothing.
        if (!visibleToUser && visible && parentListener != null && binding != null) {
            parentListener.showFragment(binding.multiStateView.getViewState(), this);
        }
        // Updated after the check, so the comparison above sees the previous value.
        visibleToUser = visible;
    }

    public final AssistantDetailsCallbacks callbacks = new AssistantDetailsCallbacks() {
        @Override
        public void showLoading(boolean isLoading) {
            // Only the end of a load touches the spinner; a true value changes nothing here.
            if (binding != null && !isLoading) {
                binding.refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            loading.set(isLoading);
        }

        // This tab ignores item updates, back requests and notification counts.
        @Override
        public void onItemUpdated(AssistantCard item) {
        }

        @Override
        public void onEmptyChanged(boolean hasItems) {
            // hasItems is the inverse of the empty flag: hasItems false sets empty to true and
            // shows the empty state.
            empty.set(!hasItems);
            if (binding != null) {
                binding.multiStateView.setViewState(hasItems
                        ? SCMultiStateView.VIEW_STATE_CONTENT : SCMultiStateView.VIEW_STATE_EMPTY);
            }
        }

        @Override
        public void onError(Action retry) {
            // The retry is stored even when there is no view, so a later tap can still use it.
            pendingRetry = retry;
            if (binding != null) {
                binding.refreshLayout.setRefreshing(false);
                binding.multiStateView.setViewState(SCMultiStateView.VIEW_STATE_ERROR);
            }
        }

        @Override
        public void onBack() {
        }

        @Override
        public void updateNotificationCount(int count) {
        }
    };

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
