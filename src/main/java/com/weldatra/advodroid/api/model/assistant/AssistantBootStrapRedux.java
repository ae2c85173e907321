/*
 * Groups the five lists of an assistant bootstrap as public fields, each null when its key is
 * missing. The actions and deep link routes use types that are also Room entities, so they can be
 * stored as parsed.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Everything the assistant needs for a program: its actions, deep link routes, landing sections,
 * assets and the actions shown in an empty inbox.
 */
public class AssistantBootStrapRedux {

    @SerializedName("actions")
    public List<AssistantActions> actions;

    @SerializedName("deeplink_routes")
    public List<AssistantDeeplinkRoute> deeplinkRoutes;

    @SerializedName("assistant_bootstrap")
    public List<AssistantBootStrapItem> assistantBootstrap;

    @SerializedName("assets")
    public List<AssistantAssets> assets;

    @SerializedName("empty_inbox_actions")
    public List<AssistantEmptyInboxAction> emptyInboxActions;
}
