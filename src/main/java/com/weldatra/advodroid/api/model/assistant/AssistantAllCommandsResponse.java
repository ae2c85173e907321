/*
 * Public fields holding the command buttons, read from "items" or "data", and the paging meta of
 * the same response.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.feed.Meta;

import java.util.List;

/**
 * Every command the assistant offers, as buttons.
 */
public class AssistantAllCommandsResponse {

    @SerializedName(value = "items", alternate = {"data"})
    public List<ApiButtonModel> items;

    @SerializedName("meta")
    public Meta meta;
}
