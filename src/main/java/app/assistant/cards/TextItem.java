package app.assistant.cards;

/**
 * Text-bearing item whose type parameter is not used by its own fields.
 */
public class TextItem<T> extends LabeledItem {

    public String header;
    public String footer;
    public String hint;
}
