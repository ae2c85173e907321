/*
 * Public name and avatar of a message author, both filled by Gson and null when their keys are
 * missing.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.AvatarInfo;

/**
 * Who an assistant message is from.
 */
public class AssistantAuthorModel {

    @SerializedName("name")
    public String name;

    @SerializedName("avatar")
    public AvatarInfo avatar;
}
