/*
 * Shows one feed page, either filtered inside a pager or opened from a deep link; the static
 * factories put the filter, ids and link type into the arguments bundle. getFeedType takes the
 * type from the filter for common links and from the feedType field otherwise. The fragment
 * subscribes to EventBus between onActivityCreated and onDestroyView. It reloads on feed updates
 * and marks the matching card with server errors when an answer submission fails. Guest users also
 * see a join prompt that opens login.
 */
package com.weldatra.advodroid.activityfeed.filters;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.paging.PagedList;

import com.weldatra.advodroid.activityfeed.fragments.BaseFeedsFragment;
import com.weldatra.advodroid.api.model.FeedFilter;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.events.FeedScrollEvent;
import com.weldatra.advodroid.events.SubmitAnswerEvent;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.ui.FeedLayoutManager;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.UiConstants;
import app.analytics.Analytics;
import app.analytics.event.EventData;
import app.databinding.CoordinatorRefreshBinding;
import app.databinding.ListLoadingBinding;
import app.feed.cards.OnboardingQuestionsCardModel;
import app.feed.cards.SingleChoiceCardModel;
import app.feed.cards.TextInputCardModel;
import app.feed.cards.question.BaseCardModel;
import app.feed.cards.question.BaseQuestionCardModel;
import app.security.DeviceSecurity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FilteredFeedsFragment extends BaseFeedsFragment<CoordinatorRefreshBinding> {

    /**
     * The bundle is used as given, so its keys must match those written by the other factories.
     */
    public static FilteredFeedsFragment newInstanceFromBundle(Bundle bundle) {
        FilteredFeedsFragment fragment = new FilteredFeedsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No FeedFilter is stored here, so getFilterType returns null, and setupRecyclerView adds
     * neither the divider nor the scroll listener.
     */
    public static FilteredFeedsFragment newDeepLinkInstance(String feedItem, String feedCard) {
        Bundle bundle = new Bundle();
        bundle.putString("feed_item", feedItem);
        bundle.putString("feed_card", feedCard);
        bundle.putSerializable("feed_type", UiConstants.LinkType.DEEP_LINK);

        FilteredFeedsFragment fragment = new FilteredFeedsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The filter is keyed by the FeedFilter class's simple name, and programId is stored under
     * "channel_id".
     */
    public static FilteredFeedsFragment newInstance(FeedFilter filter, String profileId, String programId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(FeedFilter.class.getSimpleName(), filter);
        bundle.putString("profile_id", profileId);
        bundle.putString("channel_id", programId);
        bundle.putSerializable("feed_type", UiConstants.LinkType.COMMON);

        FilteredFeedsFragment fragment = new FilteredFeedsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getFilterType() {
        return feedFilter != null ? feedFilter.getType() : null;
    }

    @Override
    public void showLoadingState() {
        binding.toolbarInclude.multiStateView.setViewState(3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.filtered_feeds_fragment;
    }

    @Override
    public ListLoadingBinding getFeedsBinding() {
        return binding.toolbarInclude;
    }

    @Override
    public String getFeedType() {
        return linkType.equals(UiConstants.LinkType.COMMON) ? getFilterType() : feedType;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.toolbarInclude.recyclerView;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefresh() {
        return binding.swipeRefresh;
    }

    @Override
    public SCMultiStateView getStateView() {
        // Returns null while binding is null instead of throwing.
        return binding != null ? binding.toolbarInclude.multiStateView : null;
    }

    @Override
    public void setupRecyclerView() {
        FeedLayoutManager manager = new FeedLayoutManager(getActivity());

        // Dividers are drawn only for lists not opened from a deep link.
        if (!linkType.equals(UiConstants.LinkType.DEEP_LINK)) {
            DividerItemDecoration itemDecorator = new DividerItemDecoration(
                binding.toolbarInclude.recyclerView.getContext(), DividerItemDecoration.VERTICAL
            );
            itemDecorator.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.feed_divider));
            binding.toolbarInclude.recyclerView.addItemDecoration(itemDecorator);
        }
        binding.toolbarInclude.recyclerView.setLayoutManager(manager);

        // Scroll events are posted only for filtered pages.
        if (feedFilter != null) {
            binding.toolbarInclude.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // A zero dy is ignored, and negative dy, content moving toward the top, posts
                    // true; for example a scroll with dy = -12 posts FeedScrollEvent(true), and dy
                    // = 30 posts false.
                    if (dy != 0) {
                        EventBus.getDefault().post(new FeedScrollEvent(dy < 0));
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupJoinButton();
        // Paired with the unregister in onDestroyView, so the fragment receives events only while
        // its view exists.
        EventBus.getDefault().register(this);
    }

    public final void setupJoinButton() {
        // In guest mode the content layout is shown and its retry button opens login; otherwise
        // the layout is hidden.
        if (DeviceSecurity.isGuestMode(requireActivity())) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.retryButton.setOnClickListener(this::onJoinClicked);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    private void onJoinClicked(View button) {
        startActivity(LoginActivity.newIntent(requireActivity()));
        Analytics.trackEvent("ADV:JoinNow:tap");
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super tears the view down, so no handler runs against a destroyed
        // binding.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(UpdateFeedEvent event) {
        // Reloads only for pure feed updates: an event flagged as both a program update and a feed
        // update is ignored.
        if (!event.isProgramUpdate() && event.isFeedUpdate()) {
            reloadFeed(false);
        }
    }

    @Override
    public void onItemAction(View view, int action, String feedId, EventData data, Feed feed) {
        // Tracking is skipped when no feedTracker is set.
        if (feedTracker != null) {
            feedTracker.track(view, action, feedId, data, feed);
        }
    }

    @Override
    public void onFeedTypeChanged(String currentType) {
        super.onFeedTypeChanged(currentType);
    }

    @Subscribe
    public void onEvent(SubmitAnswerEvent event) {
        // Only failed submissions are handled; every other status returns at once.
        if (event.getStatus() != UiConstants.Outcome.FAILURE) return;
        // indexOfItemId gives -1 when the card is not in the current list, and then nothing
        // changes.
        int position = feedAdapter.indexOfItemId(event.getFeedId());

        if (position != -1) {
            PagedList<BaseCardModel> list = feedAdapter.getCurrentList();
            Object object = list.get(position);

            // Both card types share the BaseQuestionCardModel API, so one cast shows the
            // required-error state with the server text and clears the submitting flag.
            if (object instanceof SingleChoiceCardModel || object instanceof TextInputCardModel) {
                BaseQuestionCardModel questionModel = (BaseQuestionCardModel) object;

                questionModel.setShowRequiredError(true);
                questionModel.setErrorText(event.getFailureText());
                questionModel.setSubmitting(false);

            } else if (object instanceof OnboardingQuestionsCardModel) {
                Map<String, String> extras = event.getExtras();

                // A non-empty extras map is passed as per-field errors, while a null or empty map
                // becomes null, so the card receives only the failure text.
                if (extras != null && extras.size() > 0) {
                    ((OnboardingQuestionsCardModel) object)
                            .applyServerErrors(extras, event.getFailureText());
                } else {
                    ((OnboardingQuestionsCardModel) object)
                            .applyServerErrors(null, event.getFailureText());
                }
            }

            // The card was changed in place, so the list is resubmitted and notifyItemChanged
            // rebinds that row to show the new error state.
            feedAdapter.submitList(list);
            feedAdapter.notifyItemChanged(position);
        }
    }
}
