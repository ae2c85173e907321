/*
 * Gson model for one counter value, accepted under either key.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A counter the assistant shows (unread notifications, inbox size).
 */
public class CounterResponse {

    /**
     * A primitive, so a reply with neither key gives 0.
     */
    @SerializedName(value = "count", alternate = {"counter_value"})
    public int count;
}
