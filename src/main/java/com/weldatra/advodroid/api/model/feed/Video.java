/*
 * Gson fills four strings from the source_type, url, embed_html and duration keys. There are no
 * setters, so the values change only through deserialization, and any key missing from the JSON
 * reads as null through its getter.
 */
package com.weldatra.advodroid.api.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * The video of a video post: where it plays ("youtube", "vimeo", "kaltura", "admin_created"), its
 * url, the embed code for web players and the duration text shown on the card.
 */
public class Video {

    @SerializedName("source_type")
    private String source_type;

    @SerializedName("url")
    private String url;

    @SerializedName("embed_html")
    private String embed_html;

    @SerializedName("duration")
    private String duration;

    public String getSource_type() {
        return source_type;
    }

    public String getUrl() {
        return url;
    }

    public String getEmbed_html() {
        return embed_html;
    }

    public String getDuration() {
        return duration;
    }
}
