/*
 * Base card model that every assistant card extends. It holds the card's title as observable text,
 * plus a subtitle, card type, layout resource and key. getId reads the subtitle, so whatever a
 * mapper stores there becomes the card's id.
 */
package app.assistant.cards;

import androidx.databinding.ObservableField;

import d.u.a.assistant.CardType;

public class AssistantCard<T> extends CardItemBase<T> {

    /**
     * The card's headline, read by the layout through data binding; the card constructors put
     * their title here rather than in title.
     */
    public ObservableField<String> observableText = new ObservableField<>();
    public String title;
    public String subtitle;
    public CardType cardType;
    public int layoutRes;
    /**
     * Key passed to each card constructor; the card classes' equals methods compare it.
     */
    public String cardKey;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public ObservableField<String> getObservableText() {
        return observableText;
    }

    public CardType getCardType() {
        return cardType;
    }

    /**
     * The id of the message the card shows; the mappers keep it in subtitle.
     */
    public String getId() {
        return subtitle;
    }
}
