package app.assistant.cards;

/**
 * Text-bearing item whose type parameter is not used by its own fields.
 */
public class TextItem<T> extends LabeledItem {

    public String header;
    public String footer;
    public String hint;

    /**
     * The image shown on the card is kept in header.
     */
    public void setImageUrl(String imageUrl) {
        this.header = imageUrl;
    }

    /**
     * The attribution line is kept in footer.
     */
    public void setAttribution(String attribution) {
        this.footer = attribution;
    }

    /**
     * The avatar image is kept in tag.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.tag = avatarUrl;
    }

    /**
     * The card title is kept in caption.
     */
    public void setCardTitle(String cardTitle) {
        this.caption = cardTitle;
    }

    /**
     * The description is kept in hint.
     */
    public void setDescription(String description) {
        this.hint = description;
    }
}
