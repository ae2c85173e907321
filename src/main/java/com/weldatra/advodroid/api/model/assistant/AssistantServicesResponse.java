/*
 * Wraps the reply for one assistant service: Gson puts the service message under data and the Meta
 * block beside it under meta.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Meta;

/**
 * A service with its commands, as one message whose subject type names the section.
 */
public class AssistantServicesResponse {

    @SerializedName("data")
    public AssistantMessageApiModel data;

    @SerializedName("meta")
    public Meta meta;
}
