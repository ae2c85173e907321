/*
 * Row for a resource link, wrapping a Feed together with its title and summary.
 */
package app.assistant.cards;

import com.weldatra.advodroid.api.model.feed.Feed;

public class ResourceItem extends AssistantItem {

    public Feed feed;

    public ResourceItem(String title, String summary, String reference, Feed feed) {
        this.subject = title;
        this.summary = summary;
        // The reference is stored in detail, not in the inherited reference field.
        this.detail = reference;
        this.feed = feed;
    }
}
