/*
 * Gson-filled list of trackable links, read from "trackable_links" or "data" and null when both
 * are missing. Each link holds two read-only strings that only parsing sets.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Trackable links made for sharing a post; callers use the first.
 */
public class TrackableLinksResponse {

    @SerializedName(value = "trackable_links", alternate = {"data"})
    private List<TrackableLink> trackableLinks;

    public List<TrackableLink> getTrackableLinks() {
        return trackableLinks;
    }

    /**
     * A short link that counts clicks, and the original url made unique to this share.
     */
    public static class TrackableLink {

        @SerializedName("short_url")
        private String shortUrl;

        /**
         * Read from "uniquified_original_url"; it is kept apart from shortUrl, so a caller chooses
         * which of the two to share.
         */
        @SerializedName("uniquified_original_url")
        private String uniquifiedOriginalUrl;

        public String getShortUrl() {
            return shortUrl;
        }

        public String getUniquifiedOriginalUrl() {
            return uniquifiedOriginalUrl;
        }
    }
}
