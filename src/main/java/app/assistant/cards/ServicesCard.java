/*
 * Landing card that lists service items, set up like the quick-actions card but with the SERVICES
 * card type.
 */
package app.assistant.cards;

import androidx.annotation.Nullable;

import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.CardType;

import java.util.Objects;

public class ServicesCard extends AssistantCardBase<ServiceItem> {
    public ServicesCard(String cardKey, String title) {
        super();
        this.visibleLimit.set(3);
        this.cardType = CardType.SERVICES;
        this.cardKey = cardKey;
        // Expanded it can show up to 50 entries, against 3 collapsed.
        this.expandedLimit.set(50);
        this.observableText.set(title);
        this.layoutRes = R.layout.assistant_landing_card_services;
        this.position = R.layout.assistant_landing_item_services;
        this.iconRes.set(R.drawable.ic_assistant_card_services_redux);
    }

    /**
     * Compares title text, icon and card key. The class check keeps it from ever equalling a
     * QuickActionsCard with the same values.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServicesCard servicesCard = (ServicesCard) o;

        return Objects.equals((String) observableText.get(), servicesCard.observableText.get())
                && iconRes.get() == servicesCard.iconRes.get()
                && Objects.equals(cardKey, servicesCard.cardKey);
    }
}
