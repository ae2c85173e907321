/*
 * Shows an overflow bottom sheet for one cached feed item, with a row of users who liked it and,
 * for the item's author, a stats header. The item is found in ObjectCache by an id from the
 * fragment arguments. When the sheet is shown, likes and stats are requested over the network. The
 * responses feed a layout pass that measures how many avatar slots fit across the screen, adds one
 * view per reaction and, if there are too many, adds a trailing "more" view. Taps on users, the
 * "more" view and the channel are throttled, open other screens and send analytics events. The
 * fetched reactions are saved as JSON so a re-created sheet can redraw them without a new request.
 */
package com.weldatra.advodroid.ui.common.overflowmenu.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ReactionsResponse;
import com.weldatra.advodroid.api.model.feed.ContentChannelInfo;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.ReactionCounts;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.userprofile.UserProfileActivity;
import com.weldatra.hhe.android.googleplay.R;

import com.android.volley.Response;
import app.consent.AppPreferences;
import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import api.request.GsonRequest;
import app.network.request.ContentApi;
import app.consent.UiConstants.ContentAction;
import app.consent.UiConstants.ListSection;
import app.consent.UiConstants.PanelAction;
import d.u.a.g0.i.b.StatsResponse;
import app.databinding.OverflowMenuBinding;
import app.deeplink.DeepLinkRouter;
import app.deeplink.ContentItem;
import app.feed.events.FeedUpdateEvent;
import app.feed.events.TypedEvent;
import assistant.jobs.AssistantJobManagerProvider;
import app.security.DeviceSecurity;
import app.share.item.factory.FeedItemFactory;
import app.share.item.menu.BottomSheetMenuFragmentBase;
import app.share.item.model.FeedItemViewModel;
import app.programs.ActionThrottle;
import app.programs.AppUtils;
import app.programs.ObjectCache;
import app.feed4.FeedHelper;
import app.web.util.JsonUtils;
import app.ui.colors.ToastHelper;
import app.ui.colors.UiUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Random;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet menu over flow menu
 */
@AndroidEntryPoint
public class BottomSheetOverFlowMenu extends BottomSheetMenuFragmentBase {

    /**
     * Inflated in setupDialog and used by every view-updating method, so those methods may only
     * run after setupDialog has succeeded.
     */
    public OverflowMenuBinding binding;

    @Inject
    public CacheManager cacheManager;

    /**
     * Last reactions received from the server or read back from saved state; onSaveInstanceState
     * serializes it and the restored sheet redraws from it.
     */
    public ReactionsResponse reactions;

    public String feedItemId;
    public String location;
    public String contentChannelId;
    public String position;
    public String profileId;

    /**
     * Pending stats and likes requests; onDetach cancels both so no callback runs after the
     * fragment is gone.
     */
    public GsonRequest menuRequest;
    public GsonRequest likesRequest;
    public FeedItemViewModel viewModel;

    @Inject
    public ActionThrottle authManager;

    @Inject
    public AssistantJobManagerProvider experimentManager;

    @Inject
    public ContentApi apiService;

    /**
     * Last bottom sheet state seen by the sheet callback; it lets a drag that starts from the
     * expanded or settling state be snapped back to expanded.
     */
    public int sheetState;
    /**
     * True when the dialog is re-created from saved state; the show listener then redraws the
     * saved reactions instead of fetching again.
     */
    public boolean restoring;

    /**
     * Result of computeLayoutMetrics: columns is how many avatar slots fit in the row, and
     * fillPercent is the leftover width measured against 80% of one slot.
     */
    public class LayoutMetrics {
        public int columns;
        public int fillPercent;

        public LayoutMetrics(int cols, int fillPercent) {
            this.columns = cols;
            this.fillPercent = fillPercent;
        }
    }

    /**
     * Resolved once, when the class is loaded, from the application's resources, so the
     * application instance must exist before this class is first used.
     */
    public static final int likeDrawerPadding = WeldaTraApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.like_drawer_padding);
    public static final int likeDrawerImage = WeldaTraApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.like_drawer_image);

    public static BottomSheetOverFlowMenu newInstance() {
        return new BottomSheetOverFlowMenu();
    }

    /**
     * Runs when a reaction avatar is tapped. FAST_ACTION throttling drops repeated taps. The
     * Reaction stored as the view's tag by createReactionView gives the user to open; a view
     * without a tag shows the 404 toast instead. The event includes the channel id only when
     * shouldShowChannelInfo allows it.
     */
    private void onReactionClicked(Feed feed, View view) {
        if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.FAST_ACTION)) {
            ReactionsResponse.Reaction reaction = (ReactionsResponse.Reaction) view.getTag();
            if (reaction != null) {
                Intent i = UserProfileActivity.createIntent(getActivity(), reaction.getUserId());
                startActivity(i);
                EventData likeEvent = new EventData(location, "ADV:ContentCard:Likes:Profile:tap", reaction.getUserId());
                likeEvent.setFeedItemId(feed.getFeedItemId());
                likeEvent.setContentId(feed.getId());
                likeEvent.setPosition(position);
                String channelId = shouldShowChannelInfo() ? contentChannelId : null;
                likeEvent.setContentChannelId(channelId);
                EventTracker.trackLike(likeEvent);
            } else {
                ToastHelper.showToastText(getActivity(), getString(R.string.api_404_error), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Success path of fetchLikeDetails: it resets the loading view state and hands the stats to
     * the view model that the layout is bound to.
     */
    private void handleLikeResult(StatsResponse resultWrapper) {
        binding.loadingState.setViewState(0);
        viewModel.setChannelStats(resultWrapper.stats);
    }

    /**
     * Called before new reaction views are added, so a second response or a restore does not
     * append duplicates to the row.
     */
    public final void clearReactionViews() {
        if (binding.filterLayout.getChildCount() > 0) {
            binding.filterLayout.removeAllViewsInLayout();
        }
    }

    /**
     * False when the sheet is opened from bookmarks or recent activity, or when the item's channel
     * equals the cached program channel; StringUtils.equals treats two nulls as equal, so a null
     * id against a null cached id also hides the channel.
     */
    public final boolean shouldShowChannelInfo() {
        return !StringUtils.equals(location, "bookmarks") &&
                !StringUtils.equals(location, "recent_activity") &&
                !StringUtils.equals(contentChannelId, cacheManager.getProgramDataCache().getChannelId());
    }

    /**
     * Users without full access get the locked label instead of the list. Any exception thrown
     * while building the list is only printed, so the row keeps whatever it showed before.
     */
    public final void showReactions(ReactionsResponse reactions) {

        if (reactions == null) {
            return;
        }

        if (DeviceSecurity.hasFullAccess(getActivity())) {
            try {
                showReactionsList(reactions);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            showLockedLikes();
        }
    }

    /**
     * size is the server total, which can exceed the list that was returned. Example: 6 columns
     * give maxItems 5; with a total of 12 and 10 returned reactions, min(5, 10) = 5 avatars are
     * added, followed by a "more" view labelled with 12 - 5 = 7. With a total of 3, all 3 are
     * added and there is no "more" view.
     */
    public final void addReactionViews(final ReactionsResponse reactions, int size, final Feed feed, LayoutMetrics layoutMetrics) {
        int maxItems = layoutMetrics.columns - 1;
        boolean needMoreMenu = size > maxItems;
        // The band chosen from fillPercent is not a count of items; createReactionView adds it, in
        // dp, to each view's right padding to spread the leftover width.
        int displaySize = calculateColumns(layoutMetrics);

        Random random = new Random(System.currentTimeMillis());

        if (needMoreMenu || reactions.getReactions().size() > 0) {
            int displayLimit = Math.min(needMoreMenu ? maxItems : size, reactions.getReactions().size());
            for (int i = 0; i < displayLimit; ++i) {
                final int userNumber = i;
                View filterView = createReactionView(reactions, userNumber, view -> onReactionClicked(feed, view), size, maxItems, displaySize, random);
                binding.filterLayout.addView(filterView);
            }
        }

        // The "more" view opens the full likes list for this item and logs a see-all event under
        // the profile id taken from the arguments.
        if (needMoreMenu) {
            // -1009 marks the trailing "more" item
            View filterView = createReactionView(reactions, -1009, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.FAST_ACTION)) {
                        Intent i = ContentListActivity.createIntent(getActivity(), feed.getFeedItemId(), feed.getId(),
                                ListSection.LIKE, String.valueOf(FeedHelper.getLikeCount(feed)), AppPreferences.getStoredProfileId(getActivity()));
                        startActivity(i);
                        EventData likeEvent = new EventData(location, "ADV:ContentCard:Likes:seeall", profileId);
                        likeEvent.setFeedItemId(feed.getFeedItemId());
                        likeEvent.setContentId(feed.getId());
                        likeEvent.setPosition(position);
                        String channelId = shouldShowChannelInfo() ? contentChannelId : null;
                        likeEvent.setContentChannelId(channelId);
                        EventTracker.trackLike(likeEvent);
                    }
                }
            }, size, maxItems, displaySize, random);
            binding.filterLayout.addView(filterView);
        }
    }

    /**
     * Adds a lock icon label to the reaction row. Text is set only for guest mode or registering
     * mode; in any other state the label shows only the icon.
     */
    public final void showLockedLikes() {
        binding.contentState.setViewState(0);
        TextView lockLabelView = new TextView(getActivity());
        lockLabelView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.lock), null, null, null);

        int padding = (int) getActivity().getResources().getDimension(R.dimen.mini_half_padding);
        lockLabelView.setCompoundDrawablePadding(padding);
        lockLabelView.setPadding(0, (int) getActivity().getResources().getDimension(R.dimen.medium_padding), 0, (int) getActivity().getResources().getDimension(R.dimen.standard_padding));
        lockLabelView.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_menu_item_details_channel_text));
        lockLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_extra_small));

        binding.filterLayout.addView(lockLabelView);

        if (DeviceSecurity.isGuestMode(getActivity())) {
            lockLabelView.setText(R.string.guest_mode_likes_list);
        } else if (DeviceSecurity.isRegisteringMode(getActivity())) {
            lockLabelView.setText(R.string.registering_mode_likes_list);
        }

    }

    /**
     * position indexes the reactions list, or is the -1009 marker for the "more" view. Only avatar
     * views get the Reaction as their tag, which onReactionClicked depends on. Every view gets
     * right padding of likeDrawerPadding plus displaySize dp, so a higher fill band leaves wider
     * gaps.
     */
    public final View createReactionView(ReactionsResponse reactions, final int position, View.OnClickListener clickListener, int reactionsCount, int maxItems, int displaySize, Random random) {
        View filterView;
        if (position == -1009) {
            filterView = getLayoutInflater().inflate(R.layout.item_like_more, null);
            TextView nameColumn = filterView.findViewById(R.id.name);
            nameColumn.setText(formatMoreLabel(reactionsCount, maxItems));
        } else {
            filterView = getLayoutInflater().inflate(R.layout.item_like_drawer, null);
            ImageView thumbView = filterView.findViewById(sdk.pendo.io.R.id.image);
            ReactionsResponse.Reaction info = reactions.getReactions().get(position);
            AppUtils.loadAvatarInfo(thumbView, info.getUserAvatarInfo());
            String userId = AppUtils.getReactionUserName(info, true);
            filterView.setTag(info);
            TextView nameColumn = filterView.findViewById(R.id.name);
            nameColumn.setText(userId);
        }

        filterView.setOnClickListener(clickListener);
        int rb = likeDrawerPadding + UiUtils.dpToPx(displaySize, getActivity());
        filterView.setPadding(0, 0, rb, 0);
        return filterView;
    }

    /**
     * Example: a total of 12 with maxItems 5 gives 7 through plus_like_more; a total of 200 gives
     * 195, which is over 99, so format_like_more is filled with 99 instead.
     */
    public final String formatMoreLabel(int reactionsCount, int maxItems) {
        int moreNumber = reactionsCount - maxItems;
        if (moreNumber > 99) {
            int max = 99;
            return String.format(getString(R.string.format_like_more), max);
        }
        return String.format(getString(R.string.plus_like_more), moreNumber);
    }

    /**
     * Maps the fill percentage to a band: 90 and above gives 6, 76 to 89 gives 5, 51 to 75 gives
     * 4, 41 to 50 gives 3, 34 to 40 gives 2, and 33 or less gives 0. Example: 80 gives 5, and
     * exactly 75 gives 4.
     */
    public final int calculateColumns(LayoutMetrics layoutMetrics) {
        int columns = 0;
        int percent = layoutMetrics.fillPercent;
        if (percent >= 90) {
            columns = 6;
        } else if (percent > 75 && percent < 90) {
            columns = 5;
        } else if (percent > 50 && percent <= 75) {
            columns = 4;
        } else if (percent > 40 && percent <= 50) {
            columns = 3;
        } else if (percent > 33 && percent <= 40) {
            columns = 2;
        }
        return columns;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On first creation the fields come from the arguments and the menu-open event is sent. On
        // re-creation they come from the bundle instead, so the open event is not sent a second
        // time.
        restoring = savedInstanceState != null;

        if (restoring) {
            restoreState(savedInstanceState);
        } else {
            // The arguments bundle must be set by the caller, because it is read here without a
            // null check.
            Bundle b = getArguments();
            feedItemId = (String) b.get("feed_item_id");
            location = (String) b.get("location");
            contentChannelId = (String) b.get("content_channel_id");
            profileId = (String) b.get("profile_id");
            position = (String) b.get("position");
            trackMenuOpen();
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDetach() {
        // Tells EventBus subscribers that the panel closed, then stops both requests so their
        // listeners cannot touch the binding after detach.
        EventBus.getDefault().post(new TypedEvent(PanelAction.CLOSE));
        GsonRequest.cancelSafely(likesRequest);
        GsonRequest.cancelSafely(menuRequest);
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The reactions are stored as a JSON string because the bundle only holds them in that
        // form here; restoreState parses the string back with the same JsonUtils.
        outState.putString("reactions", JsonUtils.toJson(this.reactions));
        outState.putString("feed_item_id", this.feedItemId);
        outState.putString("location", this.location);
        outState.putString("content_channel_id", this.contentChannelId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    public void onArchiveAction(FeedItemViewModel viewModel) {
        Toast.makeText(getContext(), "ARCHIVE", Toast.LENGTH_SHORT).show();
    }

    /**
     * MEDIUM_ACTION throttling blocks repeated taps. Opens the explore deep link with the channel
     * id appended, then logs the tap. The content id starts as null and is filled, together with
     * the feed item id and featured flag, only if the item is still in ObjectCache.
     */
    public void onChannelClicked(Context ctx, ContentChannelInfo channel) {
        if (!authManager.tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
            return;
        }

        Intent intent = DeeplinkHandler.createTrackingFreeIntent(ctx);
        Uri uri = Uri.parse(DeepLinkRouter.buildUrl(ContentItem.RouteType.EXPLORE, null) + "/" + channel.getId());
        intent.setData(uri);
        ctx.startActivity(intent);

        Feed feed = (Feed) ObjectCache.getInstance().getCache().get(feedItemId);

        EventData channelEvent = new EventData(location, "ADV:ContentCard:Menu:Channel:tap", position);
        channelEvent.setLocation(location);
        channelEvent.setContentChannelId(channel.getId());
        channelEvent.setContentChannelName(channel.getName());
        channelEvent.setContentId(null);
        channelEvent.setPosition(position);
        channelEvent.setProfileId(profileId);
        if (feed != null) {
            channelEvent.setFeedItemId(feed.getFeedItemId());
            channelEvent.setFeatured(feed.isFeatured());
            channelEvent.setContentId(feed.getId());
        }
        EventTracker.trackLike(channelEvent);
    }

    /**
     * Returns without doing anything when the view model has no feed or the feed's attributes have
     * no id. The throttle is tried only after that check, so a rejected tap does not use up the
     * throttle window.
     */
    public void onEditContent(FeedItemViewModel viewModel) {
        Feed feed = viewModel.feed;
        if (feed == null || feed.getAttributes().getId() == null) {
            return;
        }

        if (!authManager.tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
            return;
        }

        SubmitContentActivity.startEditFeed(requireContext(), viewModel.feed);
    }


    /**
     * Example with a 1080 px screen, 48 px side padding and 144 px per slot (image plus padding):
     * the box is 1080 - 96 = 984, columns is 984 / 144 = 6, the remainder is 120, and fillPercent
     * is round(12000 / 115.2) = 104. The remainder can be as large as the slot width minus one, so
     * fillPercent can go above 100.
     */
    public final LayoutMetrics computeLayoutMetrics() {
        float maxWidth = UiUtils.getScreenWidth(getActivity());
        float margins = WeldaTraApplication.getInstance().getResources().getDimension(R.dimen.bottom_sheet_right_padding);
        int imageAndMarginsWidth = likeDrawerImage + likeDrawerPadding;
        int boxWidth = Math.round(maxWidth) - Math.round(margins) * 2;

        int columns = boxWidth / imageAndMarginsWidth;
        int widthNotInUse = boxWidth % imageAndMarginsWidth;
        float reservedOnePercent = imageAndMarginsWidth * 0.8f;
        int fillPercent = Math.round((widthNotInUse * 100) / reservedOnePercent);

        return new LayoutMetrics(columns, fillPercent);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        sheetState = 0;
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.overflow_menu_fragment, (ViewGroup) dialog.getCurrentFocus(), false);

        Feed feed = (Feed) ObjectCache.getInstance().getCache().get(feedItemId);
        if (feed == null) {
            dismissAllowingStateLoss();
            return;
        }

        viewModel = FeedItemFactory.createFeedItemModel(feed, feed.getChannelAttributionText());
        binding.setViewModel(viewModel);
        binding.setOverflowMenu(this);

        dialog.setContentView(binding.getRoot());

        //Config bottom sheet behavior view
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(sdk.pendo.io.R.id.design_bottom_sheet);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View view, int newState) {
                        switch (newState) {
                            case BottomSheetBehavior.STATE_DRAGGING:
                                // A drag that starts while the sheet is expanded or settling is
                                // forced back to expanded, so the user cannot drag it down from
                                // there.
                                if (sheetState == BottomSheetBehavior.STATE_EXPANDED ||
                                        sheetState == BottomSheetBehavior.STATE_SETTLING) {
                                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                                break;
                            case BottomSheetBehavior.STATE_HIDDEN:
                                // Hiding the sheet dismisses the dialog.
                                dialogInterface.dismiss();
                                break;
                            default:
                                // Every other state turns off hiding.
                                behavior.setHideable(false);
                        }
                        // Every state except -1 is stored as the new sheetState.
                        if (newState != -1) {
                            sheetState = newState;
                        }
                    }

                    @Override
                    public void onSlide(View view, float v) {

                    }
                });

                if (!restoring) {
                    fetchLikes(feedItemId);

                    // Stats are requested only when the feed's author id matches the stored
                    // profile id, as tested by StringUtils.equals.
                    if (feed.getAttributes() != null && StringUtils.equals(feed.getAttributes().getAuthorId(), AppPreferences.getStoredProfileId(getActivity()))) {
                        fetchLikeDetails(feedItemId);
                    }
                } else {
                    // On the restore path the saved reactions are drawn without a network call.
                    showReactions(reactions);
                }
            }
        });
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the like count first and then rebuilds the row. The new total comes from the reaction
     * info, or 0 when it is missing. The old total comes from the feed's counts, or 0 when those
     * are missing.
     */
    public final void showReactionsList(ReactionsResponse reactions) {
        if (reactions == null) {
            return;
        }

        Feed feed = binding.getViewModel().feed;
        int newReactionCount = reactions.getReactionInfo() == null ? 0 : reactions.getReactionInfo().getTotal();
        int previousReactionCount = feed.getReactionCounts() != null ? feed.getReactionCounts().getLikes() : 0;
        updateReactionCount(newReactionCount, feed, previousReactionCount);

        clearReactionViews();
        addReactionViews(reactions, newReactionCount, feed, computeLayoutMetrics());
    }

    /**
     * Writes the new count into the feed only when it differs, creating ReactionCounts if the feed
     * has none. It then posts a FeedUpdateEvent with the feed as JSON; its last argument is always
     * true inside this branch. Example: 3 cached likes and a server total of 5 set likes to 5 and
     * post the event.
     */
    public final void updateReactionCount(int newReactionCount, Feed feed, int previousReactionCount) {
        if (newReactionCount != previousReactionCount) {
            if (feed.getReactionCounts() == null) {
                ReactionCounts counts = new ReactionCounts(newReactionCount);
                feed.setReactionCounts(counts);
            } else {
                feed.getReactionCounts().setLikes(newReactionCount);
            }
            EventBus.getDefault().post(new FeedUpdateEvent(ContentAction.LIKE, JsonUtils.toJson(feed),newReactionCount != previousReactionCount));
        }
    }

    public final void hideLoadingViews() {
        binding.headerLayout.setVisibility(View.GONE);
        binding.loadingState.setVisibility(View.GONE);
    }

    /**
     * Requests up to 10 "like" reactions for the item. A non-empty result hides the favorite icon
     * and shows the reaction row. An empty result and every error type show the favorite icon and
     * make the row INVISIBLE, which keeps its space in the layout. Users without full access get
     * the locked label and no request is made.
     */
    public final void fetchLikes(String feedItemId) {
        if (DeviceSecurity.hasFullAccess(getActivity())) {
            likesRequest = apiService.getReactions(AppPreferences.getSessionIdFromContext(getActivity()),
                    feedItemId,
                    AppPreferences.getCurrentAccountId(),
                    "like",
                    null,
                    String.valueOf(10),
                    new Response.Listener<ReactionsResponse>() {
                        @Override
                        public void onResponse(ReactionsResponse reactionsResponse) {
                            reactions = reactionsResponse;
                            binding.contentState.setViewState(0);
                            showReactions(reactions);
                            if (reactions != null && reactions.getReactions() != null && reactions.getReactions().size() > 0) {
                                binding.favoriteIcon.setVisibility(View.GONE);
                                binding.contentState.setVisibility(View.VISIBLE);
                            } else {
                                binding.favoriteIcon.setVisibility(View.VISIBLE);
                                binding.contentState.setVisibility(View.INVISIBLE);
                            }
                        }
                    },

                    new ApiErrorHandler() {
                        @Override
                        public void onNetworkError(ApiError apiError) {
                            super.onNetworkError(apiError);
                            binding.favoriteIcon.setVisibility(View.VISIBLE);
                            binding.contentState.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void handleApiError(ApiError apiError) {
                            super.handleApiError(apiError);
                            binding.favoriteIcon.setVisibility(View.VISIBLE);
                            binding.contentState.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onTimeoutError(ApiError apiError) {
                            super.onTimeoutError(apiError);
                            binding.favoriteIcon.setVisibility(View.VISIBLE);
                            binding.contentState.setVisibility(View.INVISIBLE);
                        }
                    }
            );
        } else {
            showLockedLikes();
        }
    }

    /**
     * Shows the header and loading views before the stats request. On any error both are hidden
     * again. Without full access no request is made and the views stay in their inflated state.
     */
    public final void fetchLikeDetails(String feedItemId) {
        if (DeviceSecurity.hasFullAccess(getActivity())) {
            binding.loadingState.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.VISIBLE);

            menuRequest = apiService.getFeedStats(AppPreferences.getSessionIdFromContext(getActivity()),
                    feedItemId,
                    AppPreferences.getCurrentAccountId(),
                    stats -> handleLikeResult(stats),
                    new ApiErrorHandler() {
                        @Override
                        public void onNetworkError(ApiError apiError) {
                            super.onNetworkError(apiError);
                            hideLoadingViews();
                        }

                        @Override
                        public void handleApiError(ApiError apiError) {
                            super.handleApiError(apiError);
                            hideLoadingViews();
                        }

                        @Override
                        public void onTimeoutError(ApiError apiError) {
                            super.onTimeoutError(apiError);
                            hideLoadingViews();
                        }
                    }
            );
        }
    }

    /**
     * Reads the reactions JSON and the string fields back from a bundle written by
     * onSaveInstanceState.
     */
    public final void restoreState(Bundle savedInstance) {
        this.reactions = JsonUtils.fromJson(savedInstance.getString("reactions"), ReactionsResponse.class);
        this.feedItemId = savedInstance.getString("feed_item_id");
        this.location = savedInstance.getString("location");
        this.position = savedInstance.getString("position");
        this.profileId = savedInstance.getString("profile_id");
    }

    public final void trackMenuOpen() {
        // The event is tracked only if the feed is still cached; the channel id is reported only
        // when ids compare as equal by StringUtils.equals against "channel".
        EventData menuTapEvent = new EventData(location, "ADV:ContentCard:Menu:tap", profileId);

        Feed feed = (Feed) ObjectCache.getInstance().getCache().get(feedItemId);
        if (feed != null) {
            menuTapEvent.setFeedItemId(feed.getFeedItemId());
            menuTapEvent.setContentId(feed.getId());
            menuTapEvent.setPosition(position);
            String channelId = StringUtils.equals(location, "channel") ? contentChannelId : null;
            menuTapEvent.setContentChannelId(channelId);
            EventTracker.trackLike(menuTapEvent);
        }
    }
}
