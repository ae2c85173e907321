/*
 * Wraps the list of per-image upload url pairs parsed from the server's answer.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One pair of upload urls per image of a multi-image post, in the order the images were asked
 * for.
 */
public class ImageUploadUrlResponse {

    /**
     * Filled from "urls" or "data"; null when both are absent.
     */
    @SerializedName(value = "urls", alternate = {"data"})
    private List<ImageUploadUrls> urls;

    public List<ImageUploadUrls> getUrls() {
        return urls;
    }
}
