/*
 * Same shape as the landing card response: messages under "data" and paging meta under "meta",
 * both null when absent.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Meta;

import java.util.List;

/**
 * A page of assistant messages (inbox, notifications, to-dos, polls).
 */
public class AssistantListResponse {

    @SerializedName("data")
    public List<AssistantMessageApiModel> data;

    @SerializedName("meta")
    public Meta meta;
}
