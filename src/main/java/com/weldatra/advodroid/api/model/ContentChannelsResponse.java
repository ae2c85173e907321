/*
 * Gson model for a channel list that the server may send under either of two keys.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Channels of the program, all of them or those asked for by id.
 */
public class ContentChannelsResponse {

    /**
     * Gson accepts "content_channels" or "data"; if both appear, the one that comes later in the
     * JSON wins.
     */
    @SerializedName(value = "content_channels", alternate = {"data"})
    private List<ContentChannel> contentChannels;

    public List<ContentChannel> getContentChannels() {
        return contentChannels;
    }

    /**
     * Valid when at least one channel came back; callers read the first one after this check.
     */
    public boolean isResponseValid() {
        // Null (key missing) and an empty list are both invalid; [channel] is valid, and index 0
        // is safe after that.
        return contentChannels != null && !contentChannels.isEmpty();
    }
}
