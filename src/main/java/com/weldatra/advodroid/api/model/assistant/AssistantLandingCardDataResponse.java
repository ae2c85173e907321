/*
 * Public fields Gson fills with a landing section's messages from "data" and the paging meta from
 * "meta"; a missing key leaves null.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Meta;

import java.util.List;

/**
 * The messages shown in one landing section (services, quick actions, notifications, to-dos).
 */
public class AssistantLandingCardDataResponse {

    @SerializedName("data")
    public List<AssistantMessageApiModel> data;

    @SerializedName("meta")
    public Meta meta;
}
