/*
 * Mutable holder of a poll button image's asset key, url and alt text, filled by Gson or through
 * its setters. It is Serializable and holds only Strings, so Java serialization copies it whole.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Image shown on a poll button or next to a poll result; the asset key names the cached
 * PollButtonAsset of the same key.
 */
public class PollButtonImage implements Serializable {

    @Expose
    @SerializedName("asset_key")
    private String assetKey;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("alt_text")
    private String altText;

    public String getAssetKey() {
        return assetKey;
    }

    public void setAssetKey(String assetKey) {
        this.assetKey = assetKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAltText() {
        return altText;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }
}
