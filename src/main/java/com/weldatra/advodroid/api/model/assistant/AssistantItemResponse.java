/*
 * Public envelope of one assistant message under "data" with paging meta under "meta"; either is
 * null when missing.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Meta;

/**
 * A single assistant message, as an answer to an action or a lookup by id.
 */
public class AssistantItemResponse {

    @SerializedName("data")
    public AssistantMessageApiModel data;

    @SerializedName("meta")
    public Meta meta;
}
