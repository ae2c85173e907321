/*
 * Fills in BaseFeedsFragment's hooks for a list served from the cache. readArguments copies the
 * section, read filter, card type, url, query and profile id into fields and derives the storage
 * key feedType, and createLoadingManager then passes them all to a FeedsLoadingManager. The other
 * overrides give the base class the swipe-refresh layout, the recycler view, the state view and
 * the list binding nested in cache_content_list_fragment. Item actions go to the feed tracker.
 */
package com.weldatra.advodroid.cache_content;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.activityfeed.fragments.BaseFeedsFragment;
import com.weldatra.advodroid.activityfeed.paging.FeedsLoadingManager;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.ui.FeedLayoutManager;
import com.weldatra.hhe.android.googleplay.R;

import app.analytics.event.EventData;
import app.consent.UiConstants;
import app.databinding.ListLoadingBinding;
import app.databinding.SwipeRefreshBinding;

import java.util.Locale;

/**
 * A content list kept in the cache database: a profile's bookmarks or recent activity, the posts
 * of one submission state, or all results of a search. Pages are loaded from the server into the
 * cache and listed from there (FeedsLoadingManager in CONTENT_LIST mode).
 * Arguments: content_list_type (ListSection), profile_id / user_id, filter_type (ReadFilter of the
 * bookmarks), card_type (submission state), url (search endpoint), query.
 */
public class CacheContentListFragment extends BaseFeedsFragment<SwipeRefreshBinding> {

    /**
     * These defaults apply when the arguments carry no content_list_type or no filter_type.
     */
    public UiConstants.ListSection section = UiConstants.ListSection.BOOKMARK;
    public UiConstants.ReadFilter readFilter = UiConstants.ReadFilter.ALL;
    /**
     * Stays null when no card_type is passed, and createLoadingManager then passes no submission
     * state.
     */
    public UiConstants.CardType cardType;
    public String url;
    public String query;

    public static CacheContentListFragment newInstance(Bundle arguments) {
        CacheContentListFragment fragment = new CacheContentListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Set before the null check, so the link type is CONTENT_LIST even without arguments.
        linkType = UiConstants.LinkType.CONTENT_LIST;
        if (arguments == null) {
            return;
        }
        UiConstants.ListSection listSection = (UiConstants.ListSection) arguments.getSerializable("content_list_type");
        if (listSection != null) {
            section = listSection;
        }
        UiConstants.ReadFilter filter = (UiConstants.ReadFilter) arguments.getSerializable("filter_type");
        if (filter != null) {
            readFilter = filter;
        }
        cardType = (UiConstants.CardType) arguments.getSerializable("card_type");
        url = arguments.getString("url");
        query = arguments.getString("query");
        // user_id fills profileId only when it is still null after the base class has read the
        // arguments, so a value set there wins.
        if (profileId == null) {
            profileId = arguments.getString("user_id");
        }
        // Bookmarks are stored under their read filter, the other lists under their section.
        feedType = section == UiConstants.ListSection.BOOKMARK ? readFilter.name() : section.name();
    }

    @Override
    public FeedsLoadingManager createLoadingManager() {
        String submissionState = cardType != null ? cardType.name().toLowerCase(Locale.US) : null;
        // getFeedType() and feedType are different values: the first is the lowercased section
        // name used for tracking, and the second is the storage key built in readArguments.
        return new FeedsLoadingManager(this, requireActivity(), section, getFeedType(), profileId, feedType,
                url, 1, submissionState);
    }

    /**
     * The list's progress bar follows the screen binding's refreshing variable (113).
     */
    @Override
    public void bindLoading(ObservableBoolean loading) {
        // setVariable returns false when the layout has no variable with that id, and the base
        // class then binds the loading flag its own way.
        if (!binding.setVariable(113, loading)) {
            super.bindLoading(loading);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cache_content_list_fragment;
    }

    @Override
    public ListLoadingBinding getFeedsBinding() {
        // The list, its state view and its loading views live in the included appBarBinding, not
        // in the top-level layout.
        return binding.appBarBinding;
    }

    /**
     * Cards are tracked under the list's name, e.g. "bookmark".
     */
    @Override
    public String getFeedType() {
        // Unlike feedType, this ignores the read filter, so every bookmark filter is tracked under
        // the same name.
        return section.name().toLowerCase(Locale.US);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.appBarBinding.recyclerView;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefresh() {
        return binding.swipeRefresh;
    }

    @Override
    public SCMultiStateView getStateView() {
        // Returns null while binding is null, whereas the other view getters would throw in that
        // case.
        return binding != null ? binding.appBarBinding.multiStateView : null;
    }

    @Override
    public void setupRecyclerView() {
        // A vertical divider drawn with feed_divider goes between rows, and FeedLayoutManager lays
        // the rows out.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getRecyclerView().getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.feed_divider));
        getRecyclerView().addItemDecoration(itemDecorator);
        getRecyclerView().setLayoutManager(new FeedLayoutManager(getActivity()));
    }

    @Override
    public void onItemAction(View view, int action, String feedId, EventData data, Feed feed) {
        // When no feed tracker is set, the action is dropped, since nothing else here handles it.
        if (feedTracker != null) {
            feedTracker.track(view, action, feedId, data, feed);
        }
    }
}
