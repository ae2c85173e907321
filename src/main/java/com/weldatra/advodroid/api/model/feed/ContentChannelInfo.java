/*
 * A channel id and name as Gson parses them, with no setters. The attributes hold one for each
 * channel the post lists.
 */
package com.weldatra.advodroid.api.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * A channel a post was published to, as listed in the post's attributes.
 */
public class ContentChannelInfo {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
