/*
 * Landing card that lists content items as to-dos, with its layouts, icon, chevron and limits set
 * in the constructor.
 */
package app.assistant.cards;

import androidx.annotation.Nullable;

import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.CardType;

import java.util.Objects;

public class TodosCard extends AssistantCardBase<ContentItem> {

    public TodosCard(String cardKey, String title) {
        super();
        visibleLimit.set(3);
        this.cardType = CardType.TODO;
        this.cardKey = cardKey;
        // The same limit of 3 applies collapsed and expanded.
        expandedLimit.set(3);
        this.observableText.set(title);
        this.layoutRes = R.layout.assistant_landing_card_todos;
        // Layout used for each to-do entry.
        this.position = R.layout.assistant_landing_item_todos;
        this.chevronRes.set(R.drawable.ic_assistant_card_right_chevron);
        this.iconRes.set(R.drawable.ic_assistant_todos_icon_redux);
    }

    /**
     * Compares title text, icon and card key; entries and the chevron are not compared.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TodosCard todosCard = (TodosCard) o;

        return Objects.equals((String) observableText.get(), todosCard.observableText.get())
                && iconRes.get() == todosCard.iconRes.get()
                && Objects.equals(cardKey, todosCard.cardKey);
    }
}
