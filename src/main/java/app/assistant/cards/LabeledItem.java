/*
 * Adds a caption and a tag to the base card.
 */
package app.assistant.cards;

public class LabeledItem extends AssistantCard {
    public String caption;
    public String tag;
}
