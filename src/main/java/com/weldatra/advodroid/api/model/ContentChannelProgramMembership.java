/*
 * A single membership entry, sent as {"following": true} or {"following": false}.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One channel membership entry: whether the user follows the channel.
 */
public class ContentChannelProgramMembership {

    /**
     * A primitive, so an entry whose flag is never set is sent as false.
     */
    @SerializedName("following")
    private boolean following;

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
