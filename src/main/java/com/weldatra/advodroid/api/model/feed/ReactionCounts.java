/*
 * A single counter mapped from the "likes" key. The no-argument constructor is there for Gson and
 * leaves the count at zero, while the other constructor sets it directly.
 */
package com.weldatra.advodroid.api.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * Reactions on a post; only likes are counted.
 */
public class ReactionCounts {

    @SerializedName("likes")
    private int likes;

    public ReactionCounts() {
    }

    public ReactionCounts(int likes) {
        this.likes = likes;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
