/*
 * Parses a fixed feed JSON with Gson into FeedResponse and checks Feed's derived values. process
 * copies each item's feed_item_id into its primary key, nested cards included. The acknowledge
 * button stays shown but is disabled, and shows the acked label, once an acknowledgement time is
 * set. An item counts as shared only after a network is recorded. This is plain JUnit, with no
 * Robolectric.
 */
package com.weldatra.advodroid.api.model.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.weldatra.advodroid.api.model.FeedResponse;

import org.junit.Test;

public class FeedTest {

    /**
     * One published article with an acknowledgement and one nested card. Each has its own id and
     * feed_item_id, so the two keys can be told apart.
     */
    private static final String FEED_JSON = "{\"feed\":[{\"type\":\"content_article\","
            + "\"attributes\":{\"id\":\"c1\",\"feed_item_id\":\"f1\",\"published_at\":\"2024-01-02\","
            + "\"publication_state\":\"published\",\"acknowledgement\":{\"label\":\"Ack\",\"acked_label\":\"Done\"},"
            + "\"cards\":[{\"type\":\"card\",\"attributes\":{\"id\":\"c2\",\"feed_item_id\":\"f2\"}}]}}]}";

    @Test
    public void processingAParsedResponseKeysEachItemByItsFeedItemId() {
        FeedResponse response = new Gson().fromJson(FEED_JSON, FeedResponse.class);
        response.process();

        Feed feed = response.getFeedItems().get(0);
        assertEquals("f1", feed.getFeedItemId());
        assertEquals("f1", feed.getPrimaryKey());
        assertEquals("2024-01-02", feed.getPublishedAt());
        assertEquals("c1", feed.getId());
        assertTrue(feed.isPublished());
        // Nested cards are completed too.
        assertEquals("f2", feed.getAttributes().getCards().get(0).getPrimaryKey());
    }

    @Test
    public void acknowledgeButtonIsActiveUntilAcknowledged() {
        // No process call here: the acknowledgement checks work on the parsed item as is.
        Feed feed = new Gson().fromJson(FEED_JSON, FeedResponse.class).getFeedItems().get(0);
        assertTrue(feed.showAcknowledgeButton());
        assertTrue(feed.enableAcknowledgeButton());
        assertEquals("Ack", feed.getAcknowledgeLabel());

        feed.getAttributes().getAcknowledgement().setAcknowledgedAt("1");
        assertTrue(feed.showAcknowledgeButton());
        assertFalse(feed.enableAcknowledgeButton());
        assertEquals("Done", feed.getAcknowledgeLabel());
    }

    @Test
    public void sharedOnlyOnceANetworkIsRecorded() {
        Feed feed = new Gson().fromJson(FEED_JSON, FeedResponse.class).getFeedItems().get(0);
        assertFalse(feed.isSharedToSocialNetworks());
        feed.setSharedToSocialNetworks(new java.util.ArrayList<>(java.util.Collections.singletonList("twitter")));
        assertTrue(feed.isSharedToSocialNetworks());
    }
}
