/*
 * Turns taps on feed cards into navigation, local state changes, background jobs and analytics
 * events. Article taps come in through onItemClick or onShareableImageClicked and reach
 * onArticleClick. There, archived items are filtered out, connectivity and a throttle are checked,
 * and the card image may be saved off the main thread. Every open then ends in openFeedItem, which
 * opens the item, reports the tap and may queue a viewed job. Follow taps change the card model at
 * once, then write the repository on an IO thread and queue a server job. Handlers made by the
 * copy constructors share the parent's activity, profile, user and disposable container.
 */
package app.feed.click;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingSingleFeedItemActivity;
import com.weldatra.advodroid.events.PostNotPublishedEvent;
import com.weldatra.advodroid.userprofile.UserProfileActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.consent.UiConstants;
import app.analytics.Analytics;
import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import app.analytics.event.FeedCardTracker;
import app.channel.ChannelRepository;
import app.feed2.FeedNavigator;
import app.feed.cards.ChannelCardModel;
import assistant.jobs.AssistantJobManagerProvider;
import app.job.useraction.ContentViewedJob;
import app.job.useraction.FollowChannelJob;
import app.programs.ActionThrottle;
import app.programs.NetworkUtils;
import app.web.util.JsonUtils;
import app.ui.colors.UiUtils;
import app.feed.channel.PromotedChannelCard;
import app.submit.di.ContentType;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;
import io.reactivex.schedulers.Schedulers;

/**
 * This class is responsible methods for cards to handle clicks
 */
public class FeedCardClickHandler {
    /**
     * Host screen; onArticleClick does nothing when it is null, and both the image save and
     * navigation use it.
     */
    public final Activity activity;
    public final String profileId;
    public final String location;
    /**
     * Not final because the card-type copy constructor overrides the DEFAULT set by the main
     * constructor; any other value can change the location used in openFeedItem.
     */
    public UiConstants.CardType feedListType;
    public final String userId;

    @Inject
    public ActionThrottle eventQueue;
    @Inject
    public CacheManager cacheManager;
    @Inject
    public AssistantJobManagerProvider apiJobManagerHandler;
    @Inject
    public ChannelRepository channelRepository;

    /**
     * Passed unchanged to every copied handler; the image save and the repository follow write are
     * added here, so clearing it stops that pending work for all of them.
     */
    public final CompositeDisposable compositeDisposable;

    /**
     * Copies a handler for a list of the given card type, keeping its location; the type is set
     * after delegation because the main constructor resets it to DEFAULT.
     */
    public FeedCardClickHandler(FeedCardClickHandler feedCardClickHandler, UiConstants.CardType feedListType) {
        this(feedCardClickHandler.getActivity(), feedCardClickHandler.getProfileId(), feedCardClickHandler.getLocation(), feedCardClickHandler.getUserId(), feedCardClickHandler.compositeDisposable);
        this.feedListType = feedListType;
    }


    /**
     * Copies a handler with a new location; the card type goes back to DEFAULT instead of copying
     * the source handler's type.
     */
    public FeedCardClickHandler(FeedCardClickHandler feedCardClickHandler, String location) {
        this(feedCardClickHandler.getActivity(), feedCardClickHandler.getProfileId(), location, feedCardClickHandler.getUserId(), feedCardClickHandler.compositeDisposable);
    }

    /**
     * Uses the stored profile id from app preferences as the user id.
     */
    public FeedCardClickHandler(Activity activity, String profileId, String location, CompositeDisposable compositeDisposable) {
        this(activity, profileId, location, AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance()), compositeDisposable);
    }

    public FeedCardClickHandler(Activity activity, String profileId, String location, String userId, CompositeDisposable compositeDisposable) {
        this.activity = activity;
        this.profileId = profileId;
        this.location = location;
        this.feedListType = UiConstants.CardType.DEFAULT;
        this.userId = userId;
        this.compositeDisposable = compositeDisposable;

        // Fills the four @Inject fields, so nothing earlier in the constructor may use them.
        WeldaTraApplication.getAppEntryPoint().inject(this);
    }

    /**
     * Flips the card's follow state and follower count at once, before any write finishes.
     * Example: a card that is not followed, with 10 followers, becomes followed with 11 and gets
     * the follow event name; a second tap restores 10 and the unfollow name. isSubscribed keeps
     * the old state, so both the repository write and the job receive its negation, which is the
     * new state.
     */
    public void toggleFollow(View view, ChannelCardModel channelCardModel) {
        boolean isSubscribed = channelCardModel.isFollowing();
        channelCardModel.setFollowing(!isSubscribed);
        EventData eventData = new EventData(channelCardModel.getLocation(), channelCardModel.getPosition());
        eventData.setContentChannelId(channelCardModel.getChannelId());
        eventData.setProfileId(channelCardModel.getProfileId());

        if (isSubscribed) {
            channelCardModel.setFollowerCount(channelCardModel.getFollowerCount() - 1);
            eventData.setEventName("ADV:ChannelCard:unfollow");
        } else {
            channelCardModel.setFollowerCount(channelCardModel.getFollowerCount() + 1);
            eventData.setEventName("ADV:ChannelCard:follow");
        }

        // Only promoted channel cards animate; the view must then be an ImageView or the cast
        // fails.
        if (channelCardModel instanceof PromotedChannelCard) {
            ((PromotedChannelCard) channelCardModel).animateFollowIcon((ImageView) view, channelCardModel.isFollowing());
        }

        // The repository write runs on an IO thread and its errors are only logged; the card model
        // has already changed either way.
        compositeDisposable.add(Completable.fromAction(
                () -> setFollowState(channelCardModel, isSubscribed))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> {
                        },
                        Timber::d));

        // Queued regardless of the local write, with the new follow state and the tracking data
        // built above.
        apiJobManagerHandler.getJobManager().addJob(new FollowChannelJob(
                channelCardModel.getFeedItem().getAttributes().getSubjectId(),
                AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                AppPreferences.getProgramMembershipId(WeldaTraApplication.getInstance()),
                !isSubscribed, false, eventData)
        );
    }

    private void setFollowState(ChannelCardModel channelCardModel, boolean isSubscribed) throws Exception {
        channelRepository.setFollowing(
                channelCardModel.getFeedItem().getAttributes().getSubjectId(),
                !isSubscribed
        );
    }

    public Activity getActivity() {
        return activity;
    }

    public String getLocation() {
        return location;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Method called when clicked on article
     */
    public void onArticleClick(View view, final Feed feed, int position) {
        if (activity == null) return;

        UiUtils.hideKeyboard(activity);

        // Archived items are never opened; an event carrying the archived message is posted on the
        // default bus instead.
        if (StringUtils.equals("archived", feed.getAttributes().getPublicationState())) {
            EventBus.getDefault().post(new PostNotPublishedEvent(R.string.post_has_been_archived));
        } else if (NetworkUtils.checkConnection(activity, true, false)
                && eventQueue.tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
            // Reached only with a connection and a granted MEDIUM_ACTION slot; the throttle is not
            // asked when the connection check fails.
            cacheManager.markOpened(feed.getAttributes().getId());

            // The tab name passed to navigation depends on the host: the main screen's current
            // tab, fixed names for the channel and deep-link screens, otherwise empty.
            String tabName;
            if (activity instanceof MainActivity) {
                tabName = ((MainActivity) activity).getCurrentTabName();
            } else if (activity instanceof ChannelFeedActivity) {
                tabName = "channel";
            } else if (activity instanceof DeepLinkingActivity) {
                tabName = "DEEPLINK_VIEW";
            } else {
                tabName = "";
            }

            // Notes open straight away, without saving an image.
            if (feed.getAttributes().getContentType() == ContentType.NOTE) {
                openFeedItem(tabName, position, feed);
                return;
            }

            // Save the visible card image as the item's background before opening it
            if (view == null || view.getVisibility() != View.VISIBLE) {
                openFeedItem(tabName, position, feed);
            } else {
                // A visible view must be an ImageView here. The item is opened only after the save
                // completes, inside trackFeedTap, so the saved URI is already on the feed when it
                // is opened. If the save throws, the error is logged and the item is not opened.
                final Drawable backgroundDrawable = ((ImageView) view).getDrawable();
                compositeDisposable.add(Completable.fromAction(
                        () -> saveFeedBackgroundImage(backgroundDrawable, feed))
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> trackFeedTap(tabName, position, feed), Timber::d)
                );
            }
        }
    }

    /**
     * A tap on one page of a multi-image card opens the item as an article tap does, with that
     * page's image saved as the background and the page index as the tapped position.
     */
    public void onShareableImageClicked(ImageView imageView, Feed feed, int position) {
        onArticleClick(imageView, feed, position);
    }

    /**
     * Opens the submitter's profile only for submitted content with a non-blank submitter id; any
     * other source type or a blank id does nothing. Position arrives as a string and is tracked as
     * given.
     */
    public void onAvatarClick(View view, Feed feed, String position) {
        if (StringUtils.equals("submitted", feed.getSourceType())) {
            if (!StringUtils.isNotBlank(feed.getAttributes().getSubmitterId())) {
                return;
            }

            Intent intent = UserProfileActivity.createIntent(WeldaTraApplication.getInstance(), feed.getAttributes().getSubmitterId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);

            Analytics.builder()
                    .put("location", location)
                    .put("content_id", feed.getId())
                    .put("feed_item_id", feed.getFeedItemId())
                    .put("profile_id", feed.getAttributes().getSubmitterId())
                    .put("position", position)
                    .track("ADV:ContentCard:Avatar:tap");
        }
    }


    /**
     * content_message items skip the connectivity check and throttle of onArticleClick. Archived
     * ones post the archived event, and the rest open the single-item screen with this handler's
     * location. Every other type goes through onArticleClick.
     */
    public void onItemClick(View view, Feed feed, int position) {
        if (StringUtils.equals("content_message", feed.getType())) {
            if (StringUtils.equals("archived", feed.getAttributes().getPublicationState())) {
                EventBus.getDefault().post(new PostNotPublishedEvent(R.string.post_has_been_archived));
            } else {
                Intent intent = DeepLinkingSingleFeedItemActivity.createIntent(getActivity(), feed, location);
                getActivity().startActivity(intent);
            }
        } else {
            onArticleClick(view, feed, position);
        }
    }

    /**
     * Opens first, then sends a type-specific event: welcome_video and content_image
     * (case-insensitive) each add one, and other types add none. Reached only from the
     * image-saving path of onArticleClick.
     */
    private void trackFeedTap(String tabName, int positionInList, Feed feed) throws Exception {
        openFeedItem(tabName, positionInList, feed);
        if (StringUtils.equalsIgnoreCase(feed.getType(), "welcome_video")) {
            Analytics.trackEvent("ADV:WelcomeVideo:Play:tap");
        } else if (StringUtils.equalsIgnoreCase(feed.getType(), "content_image")) {
            FeedCardTracker.trackMultiImageTap(feed, positionInList);
        }
    }

    /**
     * Saves the drawable through UiUtils, keyed by the feed item id, and stores the returned URI
     * on the feed's attributes; runs on the IO thread.
     */
    private void saveFeedBackgroundImage(Drawable drawable, Feed feed) throws Exception {
        String transitionImageUri = UiUtils.saveDrawableToUri(
                activity,
                drawable,
                feed.getFeedItemId()
        );
        feed.getAttributes().setBackgroundImageUri(transitionImageUri);
    }

    public final void openFeedItem(String tabName, int positionInFeedList, Feed feed) {
        // The navigation location is remapped only for a non-DEFAULT list whose location equals
        // Analytics.profileType(userId). RECENT becomes recent_activity, BOOKMARK becomes
        // bookmarks, and any other type keeps the location. Example: a RECENT list on that profile
        // location navigates with recent_activity.
        String location_to_use = location;
        if (feedListType != UiConstants.CardType.DEFAULT &&
                StringUtils.equalsIgnoreCase(location_to_use, Analytics.profileType(userId))) {
            if (feedListType == UiConstants.CardType.RECENT) {
                location_to_use = "recent_activity";
            } else if (feedListType == UiConstants.CardType.BOOKMARK) {
                location_to_use = "bookmarks";
            } else {
                location_to_use = location;
            }
        }




        // When navigation returns false, no tap is tracked and no viewed job is queued.
        if (!FeedNavigator.openFeed(activity, tabName, positionInFeedList, feed,
                profileId,
                feed.getIsCurrentlyFeatured(),
                userId,
                location_to_use)) {
            return;
        }


        // The analytics location differs only when the navigation location was remapped:
        // recent_activity maps to Analytics.recentActivityType(userId) and bookmarks to
        // personal_profile_bookmark. Otherwise the handler's own location is reported.
        String analyticsLocation = location;
        if (!StringUtils.equalsIgnoreCase(location_to_use, location)) {
            if (StringUtils.equalsIgnoreCase(location_to_use, "recent_activity")) {
                analyticsLocation = Analytics.recentActivityType(userId);
            } else if (StringUtils.equalsIgnoreCase(location_to_use, "bookmarks")) {
                analyticsLocation = "personal_profile_bookmark";
            }
        }

        EventData eventData = new EventData(analyticsLocation,
                "ADV:ContentCard:tap",
                feed.getId(),
                feed.getFeedItemId(),
                profileId,
                null,
                String.valueOf(positionInFeedList),
                userId,
                feed.isFeatured()
        );

        EventTracker.trackReaction(eventData);

        // Only unviewed, published items queue a ContentViewedJob, which carries the whole feed
        // serialized to JSON.
        if (!feed.getAttributes().getIsViewed() &&
                (StringUtils.equals(feed.getAttributes().getPublicationState(), "published"))) {
            apiJobManagerHandler.getJobManager().addJob(new ContentViewedJob(
                    AppPreferences.getCurrentAccountId(),
                    AppPreferences.getSessionIdFromContext(activity),
                    feed.getId(),
                    JsonUtils.toJson(feed)
            ));
        }
    }
}
