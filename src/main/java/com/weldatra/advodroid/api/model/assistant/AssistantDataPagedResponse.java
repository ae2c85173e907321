/*
 * Pairs assistant cards with paging meta and is built by its constructor rather than by Gson. The
 * fields are final, but the list is stored as the reference passed in, not copied.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.weldatra.advodroid.api.model.feed.Meta;

import java.util.List;

import app.assistant.cards.AssistantCard;

/**
 * A page of assistant cards made from a list response, with the paging meta of that response.
 */
public class AssistantDataPagedResponse {

    public final List<AssistantCard> models;

    public final Meta meta;

    public AssistantDataPagedResponse(List<AssistantCard> models, Meta meta) {
        this.models = models;
        this.meta = meta;
    }
}
