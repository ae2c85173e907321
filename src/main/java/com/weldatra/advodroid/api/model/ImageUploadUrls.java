/*
 * Pair of strings Gson fills from "url" and "public_url": where one image is uploaded and where it
 * is read afterwards.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where to upload one image (url) and where it can be read once uploaded (publicUrl).
 */
public class ImageUploadUrls {

    @SerializedName("url")
    private String url;

    @SerializedName("public_url")
    private String publicUrl;

    public String getUrl() {
        return url;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    @Override
    public String toString() {
        // Prints null for a field the body lacked, not an empty string.
        return "ImageUploadUrls{url='" + url + "', publicUrl='" + publicUrl + "'}";
    }
}
