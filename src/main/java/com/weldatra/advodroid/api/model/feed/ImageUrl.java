/*
 * Gson fills the single url field from the "url" key. equals and hashCode are both derived from
 * that field alone, so two images with the same url are equal and hash alike, and so are two
 * images that both have a null url.
 */
package com.weldatra.advodroid.api.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One image of a multi-image post. Equal when the urls are equal, so image lists compare by
 * content.
 */
public class ImageUrl {

    @SerializedName("url")
    private String url;

    public ImageUrl() {
    }

    public ImageUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(url, ((ImageUrl) o).url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }
}
