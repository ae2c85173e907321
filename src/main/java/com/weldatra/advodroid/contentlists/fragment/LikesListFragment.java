/*
 * Shows the users who liked a content item as a paged list backed by ReactionsAdapter. An initial
 * fetch and a refresh both go through loadFirstPage, which requests one page of "like" reactions
 * with no cursor and passes the result to handleResponse. loadPrevious then requests the next
 * page, using the last shown reaction id as the cursor. Each request is stored in contentTracker
 * so onDetach can cancel it. The adapter created in onCreateView must exist before any load result
 * arrives.
 */
package com.weldatra.advodroid.contentlists.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.consent.AppPreferences;
import app.contentlist.ReactionsAdapter;
import app.feed.viewmodel.ReactionViewModel;
import app.likes.di.HiltLikesListFragment;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.client.core.network.request.RequestManager;
import app.network.request.ContentApi;
import app.ui.colors.SnackbarHelper;

import com.weldatra.advodroid.api.model.ReactionsResponse;
import com.weldatra.advodroid.events.ContentListUpdateEvent;
import com.weldatra.advodroid.events.NoNetworkEvent;
import com.weldatra.hhe.android.googleplay.R;

import com.android.volley.Response;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@AndroidEntryPoint
public class LikesListFragment extends HiltLikesListFragment {

    /**
     * Injected by Hilt; both loaders call getReactions on it with the "like" reaction type.
     */
    @Inject public ContentApi reactionsRepository;
    /**
     * Created in onCreateView; every load callback reads or writes it, so no load may complete
     * before the view exists.
     */
    public ReactionsAdapter adapter;

    @Override
    public void loadMore() {
    }

    @Override
    public void loadPrevious() {
        // Page size comes from a resource, e.g. 20, and the same value is sent as the request
        // limit.
        final int limit = getResources().getInteger(R.integer.feed_per_page_size);
        // Only page further once a full page is already shown; the last reaction id marks where to continue
        if (adapter.getItemCount() >= limit) {
            // Set before the request and cleared in the success callback and in each error
            // callback, so it stays true only while this page is in flight.
            loading = true;
            // Cursor for the next page: with 20 items shown, the item at index 19 supplies the
            // reaction id the request continues after.
            String reactionId = ((ReactionViewModel) adapter.getItem(adapter.getItemCount() - 1)).getReactionId();
            adapter.showLoading();
            contentTracker = reactionsRepository.getReactions(
                    AppPreferences.getSessionIdFromContext(getActivity()),
                    contentId,
                    AppPreferences.getCurrentAccountId(),
                    "like",
                    reactionId,
                    String.valueOf(limit),
                    new Response.Listener<ReactionsResponse>() {
                        @Override
                        public void onResponse(ReactionsResponse response) {
                            // Result of a later page: stops any refresh spinner, removes the
                            // footer loader, hands the reactions to setReactions and switches the
                            // multi-state view to content (state 0).
                            binding.refreshLayout.setRefreshing(false);
                            loading = false;
                            adapter.hideLoading();
                            adapter.setReactions(response.getReactions());
                            binding.multiStateView.setViewState(0);
                        }
                    }, new ApiErrorHandler() {
                        @Override
                        public void onNetworkError(ApiError error) {
                            loading = false;
                            adapter.hideLoading();
                            // Reports the lost connection through the EventBus to its subscribers,
                            // without touching the list content.
                            EventBus.getDefault().post(new NoNetworkEvent());
                        }

                        @Override
                        public void handleApiError(ApiError error) {
                            // Base handling runs first, then the paging flag and footer loader are
                            // reset.
                            super.handleApiError(error);
                            loading = false;
                            adapter.hideLoading();
                        }

                        @Override
                        public void onTimeoutError(ApiError error) {
                            // The snackbar's retry action calls loadPrevious again, which re-reads
                            // the last item and repeats the same request.
                            SnackbarHelper.showNetworkTimeoutSnackbarForContext(getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    loadPrevious();
                                }
                            });
                            loading = false;
                            adapter.hideLoading();
                        }
                    }
            );
        }
    }

    @Override
    public void onRefreshRequested() {
        loadFirstPage();
    }

    @Override
    public void fetchContent() {
        loadFirstPage();
    }

    public final void loadFirstPage() {
        final int limit = getResources().getInteger(R.integer.feed_per_page_size);
        // Requests the first page: the null reaction id means no cursor, so results start from the
        // beginning; the request replaces contentTracker so onDetach can cancel it.
        contentTracker = reactionsRepository
                .getReactions(
                        AppPreferences.getSessionIdFromContext(getActivity()),
                        contentId,
                        AppPreferences.getCurrentAccountId(),
                        "like",
                        null,
                        String.valueOf(limit),
                        response -> onFirstPageLoaded(response),
                        new ApiErrorHandler() {
                            @Override
                            public void onNetworkError(ApiError error) {
                                binding.refreshLayout.setRefreshing(false);
                                EventBus.getDefault().post(new NoNetworkEvent());
                            }

                            @Override
                            public void handleApiError(ApiError error) {
                                super.handleApiError(error);
                                binding.refreshLayout.setRefreshing(false);
                                // State 1 of the multi-state view is used for API and timeout
                                // failures; a network error only stops the spinner and posts
                                // NoNetworkEvent.
                                binding.multiStateView.setViewState(1);
                            }

                            @Override
                            public void onTimeoutError(ApiError error) {
                                // Retry from the snackbar restarts the first-page load through
                                // reloadFirstPage.
                                SnackbarHelper.showNetworkTimeoutSnackbarForContext(getActivity(),
                                        () -> reloadFirstPage()
                                );
                                binding.refreshLayout.setRefreshing(false);
                                binding.multiStateView.setViewState(1);
                            }

                            private void reloadFirstPage() {
                                // Qualified with the outer instance because the call sits inside
                                // the anonymous error handler.
                                LikesListFragment.this.loadFirstPage();
                            }
                        }
                );
    }

    private void onFirstPageLoaded(ReactionsResponse response) {
        // The spinner is stopped before the result is applied, whether the page is empty or not.
        binding.refreshLayout.setRefreshing(false);
        handleResponse(response);
    }

    public final void handleResponse(ReactionsResponse response) {
        // A non-empty page is appended and the content state shown; an empty page shows the
        // empty-likes state view instead.
        if (response.getReactions().size() > 0) {
            adapter.addReactions(response.getReactions());
            binding.multiStateView.setViewState(0);
        } else {
            showStateView(R.drawable.empty_state_likes,
                    getString(R.string.no_likes),
                    getString(R.string.no_bookmarks_secondary)
            );
        }
        // Posted for empty pages too: the total is sent as text, e.g. 42 becomes "42", or an empty
        // string when the response has no reaction info.
        EventBus.getDefault().post(new ContentListUpdateEvent(response.getReactionInfo() != null ? response.getReactionInfo().getTotal() + "" : "", -1, -1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class's item decoration is removed from this list before the adapter is
        // attached.
        binding.recyclerView.removeItemDecoration(itemDecoration);
        // A new adapter is built each time the view is created, from the feedId and contentId held
        // by the base class.
        adapter = new ReactionsAdapter(feedId, contentId);
        binding.recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDetach() {
        // Cancels the request last stored in contentTracker, whichever loader started it, before
        // the base detach runs.
        RequestManager.cancelSafely(contentTracker);
        super.onDetach();
    }
}
