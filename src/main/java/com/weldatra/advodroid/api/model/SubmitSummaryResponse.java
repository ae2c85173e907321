/*
 * Parses the user's submissions into five Feed lists, one per state, and as a Processable calls
 * initializeFeedItem on every parsed item in process(). process() only walks lists that are
 * already filled, so it has an effect only after parsing. isSummaryResponseEmpty tells whether
 * there is anything to show. A missing key leaves its list null, and both helpers treat null as
 * empty.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.List;

import api.request.Processable;

/**
 * The user's submissions grouped by publication state.
 */
public class SubmitSummaryResponse implements Processable {

    @SerializedName("drafts")
    private List<Feed> drafts;

    @SerializedName("published")
    private List<Feed> published;

    @SerializedName("pending")
    private List<Feed> pending;

    @SerializedName("archived")
    private List<Feed> archived;

    @SerializedName("scheduled")
    private List<Feed> scheduled;

    public List<Feed> getDrafts() {
        return drafts;
    }

    public List<Feed> getPublished() {
        return published;
    }

    public List<Feed> getPending() {
        return pending;
    }

    public List<Feed> getArchived() {
        return archived;
    }

    public List<Feed> getScheduled() {
        return scheduled;
    }

    /**
     * Empty when no group holds a submission.
     */
    public boolean isSummaryResponseEmpty() {
        // True only when all five lists are null or empty; for example, empty drafts and one
        // pending item give false.
        return isEmpty(drafts) && isEmpty(published) && isEmpty(pending) && isEmpty(archived)
                && isEmpty(scheduled);
    }

    /**
     * Completes every parsed item, as FeedResponse does.
     */
    @Override
    public void process() {
        initialize(drafts);
        initialize(published);
        initialize(pending);
        initialize(archived);
        initialize(scheduled);
    }

    private static boolean isEmpty(List<Feed> feeds) {
        return feeds == null || feeds.isEmpty();
    }

    private static void initialize(List<Feed> feeds) {
        // A group absent from the body is skipped rather than iterated.
        if (feeds == null) {
            return;
        }
        for (Feed feed : feeds) {
            feed.initializeFeedItem();
        }
    }
}
