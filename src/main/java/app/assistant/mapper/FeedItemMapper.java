/*
 * Builds the card list for one page of the resource feed. Page 1 starts with an intro banner built
 * from string resources and the program icon, then every feed item becomes its own ResourcesCard
 * holding a single ResourceItem, in feed order.
 */
package app.assistant.mapper;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import app.assistant.cards.AssistantCard;
import app.assistant.cards.AssistantItem;
import app.assistant.cards.IntroItem;
import app.assistant.cards.ResourceItem;
import app.assistant.cards.ResourcesCard;

import java.util.ArrayList;
import java.util.List;

public class FeedItemMapper {

    public List<AssistantCard> createFeedItems(FeedResponse response, Integer page) {
        List<AssistantCard> assistantItems = new ArrayList<>();

        // Comparing the Integer with 1 unboxes it, so a null page throws; page 2 or later skips
        // the intro and returns only the feed cards.
        if (page == 1) {
            assistantItems.add(new IntroItem(R.drawable.resource_banner, WeldaTraApplication.getInstance().getString(R.string.resources),
                    WeldaTraApplication.getInstance().getString(R.string.resources_description), CacheManager.instance.getProgramDataCache().getProgramIconUrl()));
        }
        // A null or empty feed list leaves only the intro on page 1, or an empty list on later
        // pages.
        if (response.getFeedItems() != null && !response.getFeedItems().isEmpty()) {
            int count = 0;
            for (Feed feed : response.getFeedItems()) {
                // The wrapper card gets empty title and subtitle strings and holds exactly one
                // entry.
                ResourcesCard cardItem = new ResourcesCard("", "");
                AssistantItem item = new ResourceItem(feed.getTitle(), feed.getBackgroundImageUrl(), feed.getDescription(), feed);
                // The layout resource holds a running index 0, 1, 2… over the feed items only, so
                // the intro card does not shift it.
                item.setLayoutRes(count++);
                cardItem.getEntries().add(item);
                // The subtitle is the feed item's attribute id.
                cardItem.setSubtitle(feed.getAttributes().getId());
                assistantItems.add(cardItem);
            }
        }
        return assistantItems;
    }
}
