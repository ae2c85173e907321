/*
 * Builds a FeedItemViewModel from a Feed. It copies the given id, the feed, and the feed's liked
 * and bookmarked flags. It also sets a localized date derived from the UTC publish time. A null
 * feed yields an empty model with no id.
 */
package app.share.item.factory;

import android.text.format.DateUtils;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;

import app.share.item.model.FeedItemViewModel;
import app.programs.DateFormats;

import java.util.Date;

public class FeedItemFactory {

    public static FeedItemViewModel createFeedItemModel(Feed feed, String feedId) {

        FeedItemViewModel model = new FeedItemViewModel();

        if (feed != null) {
            model.setFeedId(feedId);
            if (feed.getPublishedAt() != null) {
                // If the publish time is missing or cannot be parsed, formattedDate is never set
                // and stays null.
                Date dateFromPublished = DateFormats.parseUtcDate(feed.getPublishedAt());
                if (dateFromPublished != null) {
                    long dateTime = dateFromPublished.getTime();
                    // The flags request a date that shows the year and an abbreviated month,
                    // formatted for the device locale.
                    String formattedDate = android.text.format.DateUtils.formatDateTime(WeldaTraApplication.getInstance(), dateTime,
                            android.text.format.DateUtils.FORMAT_SHOW_YEAR | android.text.format.DateUtils.FORMAT_ABBREV_MONTH);
                    model.setFormattedDate(formattedDate);
                }
            }
            // The field is assigned directly, so no property-change notification is sent for the
            // feed.
            model.feed = feed;
            model.setLiked(feed.getAttributes().getIsLiked());
            model.setBookmarked(feed.getAttributes().getIsBookmarked());
        }
        return model;
    }
}
