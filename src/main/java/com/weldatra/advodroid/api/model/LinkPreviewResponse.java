/*
 * Gson fills the four preview strings from the server's answer, and the getters return them as
 * parsed, null where a key was missing.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The preview of a link the user posts: its resolved url, title, description and image.
 */
public class LinkPreviewResponse {

    @SerializedName("url")
    private String url;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Read from "image_url"; the other fields use their own names as keys.
     */
    @SerializedName("image_url")
    private String imageUrl;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
