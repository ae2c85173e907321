/*
 * Inbox entry parsed by Gson, plus two transient fields that Gson and Java serialization skip: its
 * list position and whether it was dismissed. Through DismissableItem it hands out its analytics
 * key and dismiss request and receives the dismiss callback. isDismissable combines the server's
 * dismiss request with the local flag, so calling onDismiss makes the item stop being dismissable.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;

import java.util.Map;

import app.assistant.cards.DismissableItem;

/**
 * One entry of the assistant inbox: its text, attribution and icon, the action a tap runs, the
 * request that marks it opened and the request that dismisses it. An item can be swiped away
 * once, and only when it has a dismiss request.
 */
public class AssistantInboxItem implements DismissableItem {

    @SerializedName("identifier")
    public String identifier;

    @SerializedName("text")
    public String inboxItemText;

    @SerializedName("attribution")
    public String attribution;

    @SerializedName("button_image_url")
    public String buttonImageUrl;

    @SerializedName("action")
    public Action action;

    @SerializedName("open_request")
    public Request openRequest;

    @SerializedName("dismiss_request")
    public Request dismissRequest;

    @SerializedName("analytics_key")
    public String analyticsKey;

    @SerializedName("tracking_context")
    public Map<String, String> trackingContext;

    /**
     * Place of the item in the list shown; set when the list is bound.
     */
    public transient int position;

    /**
     * Set once the user has dismissed the item.
     */
    public transient boolean dismissed;

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void onDismiss() {
        // Only sets the flag; no request is sent here.
        dismissed = true;
    }

    @Override
    public String getAnalyticsKey() {
        return analyticsKey;
    }

    @Override
    public Request getDismissRequest() {
        return dismissRequest;
    }

    @Override
    public boolean isDismissable() {
        // For example, an item with a dismiss request is dismissable until onDismiss runs, and one
        // without a dismiss request never is.
        return dismissRequest != null && !dismissed;
    }
}
