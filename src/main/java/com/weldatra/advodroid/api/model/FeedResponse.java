package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.Meta;

import api.request.Processable;

import java.util.List;

/**
 * The JSON response for a feed request. Gson fills the item list from whichever of the keys feed,
 * contents, submissions or data is present. The meta block sits beside the list. process runs
 * initializeFeedItem on each item after parsing.
 */
public class  FeedResponse implements Processable {
    @SerializedName(value = "feed", alternate = {"contents", "submissions", "data" })
    private List<Feed> feedItems = null;
    @SerializedName("meta")
    private Meta meta;


    public List<Feed> getFeedItems() {
        return feedItems;
    }

    public Meta getMeta() {
        return meta;
    }

    public boolean isValidFeedResponse() {
        // True whenever the list key was present, even if the list is empty.
        return feedItems != null;
    }

    @Override
    public void process() {
        // A missing or empty list is skipped without error.
        if (feedItems == null || feedItems.isEmpty()) {
            return;
        }
        for (Feed feed : feedItems) {
            feed.initializeFeedItem();
        }
    }

    public void setFeedItems(List<Feed> feedItems) {
        this.feedItems = feedItems;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
