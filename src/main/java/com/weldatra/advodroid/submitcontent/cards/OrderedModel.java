/*
 * Implementers supply an int position; nothing here keeps positions unique.
 */
package com.weldatra.advodroid.submitcontent.cards;

/**
 * A card that knows its place in the submission list; lists sort by this position, lowest first.
 */
public interface OrderedModel {

    int getModelOrderPosition();
}
