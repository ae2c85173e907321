/*
 * Envelope whose only field is the bootstrap under "data"; null when that key is missing.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;

/**
 * The assistant bootstrap of the current program, under "data".
 */
public class AssistantBootStrapResponseRedux {

    @SerializedName("data")
    public AssistantBootStrapRedux data;
}
