/*
 * Opens the full content list behind a profile's short list and reports the tap. onSeeAllClick
 * rate-limits taps and maps the section's short list type to a list section and card type. It then
 * sends an analytics event tagged with this handler's location, and starts the list screen through
 * startContentList.
 */
package app.feed.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.consent.UiConstants;
import app.consent.UiConstants.CardType;
import app.consent.UiConstants.ListSection;
import app.analytics.Analytics;
import app.profile.cards.AttributionSection;
import app.programs.ActionThrottle;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.contentlists.ContentListActivity;

public class SeeAllClickHandler {

    /**
     * Sent as the location of every see-all event.
     */
    public final String location;
    public final CacheManager cacheManager;
    public final ActionThrottle eventQueue;

    public SeeAllClickHandler(CacheManager cacheManager, ActionThrottle eventQueue, String location) {
        this.cacheManager = cacheManager;
        this.eventQueue = eventQueue;
        this.location = location;
    }

    /**
     * Builds the list intent from the section, profile id and card type; the other arguments are
     * fixed.
     */
    public final void startContentList(Context context, ListSection section, UiConstants.CardType cardType, String profileId) {
        Intent intent = ContentListActivity.createIntent(context, null, null, section, "", profileId, cardType);
        context.startActivity(intent);
    }

    public void onSeeAllClick(View view, AttributionSection attributionSection) {
        // Taps refused by the FAST_ACTION throttle do nothing.
        if (eventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) {
            ListSection section;
            // Default event name; only the bookmark case replaces it, so the five submission types
            // also report this recent-activity name.
            String contentListTransitionName = "ADV:RecentActivity:seeall";

            CardType cardType;

            switch (attributionSection.getShortListType()) {
                case RECENT: {
                    section = ListSection.RECENT;
                    cardType = CardType.RECENT;
                    break;
                }
                case BOOKMARK: {
                    section = ListSection.BOOKMARK;
                    // Bookmarks carry no card type, so null is passed to the list intent.
                    cardType = null;
                    contentListTransitionName = "ADV:Bookmarks:seeall";
                    break;
                }
                case PUBLISHED: {
                    // Published, pending, archived, scheduled and draft share one summary section
                    // and differ only in card type.
                    section = ListSection.SUBMISSION_SUMMARY;
                    cardType = CardType.PUBLISHED;
                    break;
                }
                case PENDING: {
                    section = ListSection.SUBMISSION_SUMMARY;
                    cardType = CardType.PENDING;
                    break;
                }
                case ARCHIVED: {
                    section = ListSection.SUBMISSION_SUMMARY;
                    cardType = CardType.ARCHIVED;
                    break;
                }
                case SCHEDULED: {
                    section = ListSection.SUBMISSION_SUMMARY;
                    cardType = CardType.SCHEDULED;
                    break;
                }
                case DRAFT: {
                    section = ListSection.SUBMISSION_SUMMARY;
                    cardType = CardType.DRAFT;
                    break;
                }
                default: {
                    // Any other short list type returns without tracking or opening anything.
                    return;
                }
            }
            // The event is sent before the list screen starts.
            trackSeeAll(contentListTransitionName, attributionSection.getProfileId());

            startContentList(view.getContext(), section, cardType, attributionSection.getProfileId());
        }
    }

    public final void trackSeeAll(String eventName, String profileId) {
        Analytics.builder()
                .put("location", location)
                .put("profile_id", profileId)
                .track(eventName);
    }

}
