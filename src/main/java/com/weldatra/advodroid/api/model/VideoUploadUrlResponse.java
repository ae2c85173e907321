/*
 * Holds the single upload url Gson reads from "url"; null if the body lacks it.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where to upload a submitted video.
 */
public class VideoUploadUrlResponse {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
