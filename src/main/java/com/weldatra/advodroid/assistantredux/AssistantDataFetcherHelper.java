package com.weldatra.advodroid.assistantredux;

import app.assistant.cards.AssistantCardBase;

/**
 * Loads the items of an assistant landing card again, as the card's retry button asks.
 */
public interface AssistantDataFetcherHelper {
    void fetchItems(AssistantCardBase card);
}
