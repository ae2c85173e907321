/*
 * Reads the section, title and optional id from the arguments, resolves the section's endpoint
 * with resourceKey, and builds a data source factory and a boundary callback factory that both
 * report through the callbacks field. The paged list is built only after the repository's message
 * completable finishes, and it is then observed through the view lifecycle. The list stops
 * following the shared message table in onPause and follows it again in onResume, and the boundary
 * callback is stopped again when the view is destroyed. A refresh invalidates the current source
 * and restarts the boundary callback, and an error stores a retry that the error view runs.
 */
package com.weldatra.advodroid.assistantredux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.hhe.android.googleplay.R;

import app.assistant.AssistantAdapter;
import app.assistant.cards.AssistantCard;
import app.assistant.cards.IntroItem;
import app.assistant.data.AssistantRepository;
import app.assistant.data2.AssistantDataSourceFactory;
import app.assistant.data2.BoundaryCallbackFactory;
import app.consent.UiConstants.HomeSection;
import app.databinding.ContentListBinding2;
import d.u.a.assistant.AssistantUserActionsHandler;
import d.u.a.assistant.ItemBinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * A paged list of one assistant section (notifications, to-dos, polls, answered polls, resources,
 * a service) with its intro header, pull to refresh, and empty and error states.
 */
public class AssistantDetailsFragment extends BaseFragment {
    /**
     * newInstance writes these three keys. onViewCreated calls requireArguments, so the fragment
     * must be created through newInstance, and the list type must be a HomeSection.
     */
    public static final String ARG_LIST_TYPE = "assistant_list_type";
    public static final String ARG_TITLE = "title";
    public static final String ARG_ID = "id";

    /** What the section's data sources tell the screen. */
    public interface AssistantDetailsCallbacks {
        /**
         * Both implementations in this document treat false as the end of a pull-to-refresh and
         * stop the swipe spinner.
         */
        void showLoading(boolean loading);

        void onLoadingChanged(boolean loading);

        void onItemUpdated(AssistantCard item);

        /** @param hasItems true when the section has something to show */
        void onEmptyChanged(boolean hasItems);

        /**
         * The Action reruns the failed load. Both screens keep it until the user taps the error
         * view.
         */
        void onError(Action retry);

        void onBack();

        void updateNotificationCount(int count);
    }

    public ContentListBinding2 binding;
    public HomeSection section;
    public AssistantAdapter adapter;
    public AssistantUserActionsHandler clickHandler;
    public AssistantDataSourceFactory dataSourceFactory;
    public BoundaryCallbackFactory boundaryCallbackFactory;
    public LiveData<PagedList<AssistantCard>> items;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * isLoading follows paging loads and isRefreshing follows the pull gesture; onViewCreated
     * binds both to the layout.
     */
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isRefreshing = new ObservableBoolean(false);
    /**
     * retry() takes this value once and clears it, so it runs at most once per error.
     */
    public Action pendingRetry;

    public static AssistantDetailsFragment newInstance(HomeSection listType, String title, String id) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST_TYPE, listType);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_ID, id);
        AssistantDetailsFragment fragment = new AssistantDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The screen has its own title text and close button, so the shared toolbar is turned off.
     */
    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.assistant_details_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        // A missing list type leaves section null, and resourceKey then fails on section.name()
        // two steps later.
        section = (HomeSection) args.getSerializable(ARG_LIST_TYPE);
        String title = args.getString(ARG_TITLE);
        binding.titleText.setText(title);
        binding.setIsLoading(isLoading);
        binding.setIsRefreshing(isRefreshing);
        // The close button goes through the activity's back handling, the same path onBack uses.
        binding.closeButton.setOnClickListener(v -> requireActivity().onBackPressed());

        clickHandler = new AssistantUserActionsHandler(requireActivity());
        adapter = new AssistantAdapter();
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
        binding.swipeRefresh.setOnRefreshListener(this::refresh);
        binding.multiStateView.setViewState(SCMultiStateView.VIEW_STATE_LOADING);
        View errorView = binding.multiStateView.getView(SCMultiStateView.VIEW_STATE_ERROR);
        if (errorView != null) {
            errorView.setOnClickListener(v -> retry());
        }

        String resourceKey = resourceKey(section, args.getString(ARG_ID));
        Map<String, String> queryParams = new HashMap<>();
        // Only the notifications section sends the id, as the "ids" query parameter. For services,
        // to-dos and polls, resourceKey appends the id to the path instead.
        if (section == HomeSection.NOTIFICATIONS && StringUtils.isNotBlank(args.getString(ARG_ID))) {
            queryParams.put("ids", args.getString(ARG_ID));
        }
        // Both factories share the disposables, the endpoint and the callbacks, so the list and
        // its boundary loads report to the same screen and stop together.
        dataSourceFactory = new AssistantDataSourceFactory(section, disposables, resourceKey, callbacks, queryParams);
        boundaryCallbackFactory = new BoundaryCallbackFactory(disposables, resourceKey, callbacks);
        // Polls and to-dos page through the one message cache. The list opened before is dropped
        // before this list is built, so a request that fails (an unknown poll's 404) leaves it empty;
        // that empty list asks for the first page itself (TodoBoundaryCallback.onZeroItemsLoaded), so
        // the page is saved after the drop and an empty list never follows the page's answer.
        disposables.add(((AssistantRepository) dataSourceFactory.assistantRepository)
                .messagesCompletable(Collections.emptyList(), true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showItems, Timber::d));
    }

    private void showItems() {
        // Placeholders are off, so the list grows in pages of feed_per_page_size items.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(getResources().getInteger(R.integer.feed_per_page_size))
                .setEnablePlaceholders(false)
                .build();
        // A boundary callback for the section is created each time a list is built. That happens
        // only in showItems, which runs after the message drop above completes.
        items = new LivePagedListBuilder<>(dataSourceFactory, config)
                .setBoundaryCallback(boundaryCallbackFactory.createBoundaryCallback(section))
                .build();
        items.observe(getViewLifecycleOwner(), this::show);
    }

    private void show(PagedList<AssistantCard> list) {
        // Only a non-empty list switches the view to content here, and the empty state is left to
        // onEmptyChanged. A list that is still empty while its first page loads therefore stays in
        // the loading state.
        adapter.submitList(list);
        if (list != null && !list.isEmpty()) {
            binding.multiStateView.setViewState(SCMultiStateView.VIEW_STATE_CONTENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back in front: the list follows the message table again, and its first page replaces
        // whatever the screen that covered it saved there.
        if (items != null && !items.hasObservers()) {
            items.observe(getViewLifecycleOwner(), this::show);
            boundaryCallbackFactory.startBoundaryCallback();
        }
    }

    @Override
    public void onPause() {
        // All detail screens page through the one message table: a screen that leaves the front
        // stops following it, so another screen's drop or rows neither close nor fill it meanwhile.
        boundaryCallbackFactory.stopBoundaryCallback();
        // items stays null until showItems runs, which happens after the message drop completes.
        if (items != null) {
            items.removeObservers(getViewLifecycleOwner());
        }
        super.onPause();
    }

    /**
     * The endpoint of the section, as the assistant bootstrap stored it under the section's route
     * (notifications, todos, polls, answered_polls, services); a service, to-do or poll id from the
     * link is added to it.
     */
    public static String resourceKey(HomeSection section, String id) {
        boolean item = section == HomeSection.SERVICE || section == HomeSection.TODO || section == HomeSection.POLL;
        String route = section.name().toLowerCase(Locale.US) + (item ? "s" : "");
        String endpoint = CacheManager.instance.getAssistantDataCache().getString(route);
        // Example: for SERVICE with id "42" and a stored endpoint "/services/", removeEnd gives
        // "/services" and the result is "/services/42"; a stored "/services" gives the same
        // result. A blank id returns the endpoint as stored.
        if (item && StringUtils.isNotBlank(id)) {
            return StringUtils.removeEnd(endpoint, "/") + "/" + id;
        }
        return endpoint;
    }

    /**
     * When invalidateCurrentSource returns false, both refreshing indicators are reset here.
     * Otherwise onEmptyChanged or onError ends the refresh. The boundary callback is restarted in
     * either case.
     */
    public final void refresh() {
        // The first page's save replaces the cached list in one transaction; a flush beside it could
        // empty the list after that save, which the boundary callback takes as emptied and goes back.
        if (!dataSourceFactory.invalidateCurrentSource()) {
            isRefreshing.set(false);
            binding.swipeRefresh.setRefreshing(false);
        }
        boundaryCallbackFactory.startBoundaryCallback();
    }

    /**
     * The pending retry is cleared before it runs, so a new action stored by an onError raised
     * during the run survives.
     */
    public final void retry() {
        Action retry = pendingRetry;
        pendingRetry = null;
        if (retry != null) {
            binding.multiStateView.setViewState(SCMultiStateView.VIEW_STATE_LOADING);
            try {
                retry.run();
            } catch (Exception e) {
                // An exception is only logged, and the view stays in the loading state unless a
                // callback moves it.
                Timber.d(e);
            }
        }
    }

    public final AssistantDetailsCallbacks callbacks = new AssistantDetailsCallbacks() {
        @Override
        public void showLoading(boolean loading) {
            // isRefreshing follows both true and false, but the swipe widget itself is only turned
            // off here.
            isRefreshing.set(loading);
            if (binding != null && !loading) {
                binding.swipeRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onLoadingChanged(boolean loading) {
            isLoading.set(loading);
        }

        @Override
        public void onItemUpdated(AssistantCard item) {
            // Only an IntroItem updates the header binding, and other items are ignored.
            if (binding != null && item instanceof IntroItem) {
                binding.setAdapter((IntroItem) item);
            }
        }

        @Override
        public void onEmptyChanged(boolean hasItems) {
            // The boundary callback reports each page it loads here, which ends a pull's loading.
            showLoading(false);
            if (binding != null) {
                binding.multiStateView.setViewState(hasItems
                        ? SCMultiStateView.VIEW_STATE_CONTENT : SCMultiStateView.VIEW_STATE_EMPTY);
            }
        }

        @Override
        public void onError(Action retry) {
            // The retry is kept even without a view, so the next tap on the error view can run it.
            pendingRetry = retry;
            if (binding != null) {
                binding.swipeRefresh.setRefreshing(false);
                binding.multiStateView.setViewState(SCMultiStateView.VIEW_STATE_ERROR);
            }
        }

        @Override
        public void onBack() {
            // The check makes a call that arrives while the fragment is detached do nothing.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }

        @Override
        public void updateNotificationCount(int count) {
            if (binding != null) {
                // A count of zero or less clears the subtitle; for example, a count of 3 is put
                // into the assistant_details_notification_count string.
                binding.subtitleText.setText(count > 0 ? getString(R.string.assistant_details_notification_count, count) : null);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // The field is null when the view is destroyed before onViewCreated has set it up.
        if (boundaryCallbackFactory != null) {
            boundaryCallbackFactory.stopBoundaryCallback();
        }
        // clear disposes the current subscriptions but leaves the container usable for a later
        // view.
        disposables.clear();
        super.onDestroyView();
    }
}
