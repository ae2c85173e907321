/*
 * Name/value pair for an assistant asset: the value is read from "url" into assetUrl and the name
 * from "name" into assetName.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;

/**
 * A named assistant asset from the bootstrap, such as the avatar image or the command prompt
 * label, and its value.
 */
public class AssistantAssets {

    @SerializedName("name")
    public String assetName;

    @SerializedName("url")
    public String assetUrl;
}
