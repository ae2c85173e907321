/*
 * Landing card that lists notification items. It fixes its layouts and icons when built, and reads
 * an "acknowledge all" message from the assistant data cache. The constructor injects itself first
 * because the cache read depends on the injected cacheManager.
 */
package app.assistant.cards;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.CacheKey;
import d.u.a.assistant.CardType;

import java.util.Objects;

import javax.inject.Inject;

public class NotificationCard extends AssistantCardBase<NotificationItem> {
    /**
     * Text of the acknowledge-all message, loaded from the cache under the ACK_ALL_NOTIFICATION
     * key.
     */
    public final ObservableField<String> ackAllMessage = new ObservableField<>();

    @Inject
    public CacheManager cacheManager;

    public NotificationCard(String cardKey, String title) {
        super();
        // Must run before the cache read at the end of the constructor; without it cacheManager is
        // still null at that point.
        WeldaTraApplication.getAppEntryPoint().inject(this);
        visibleLimit.set(3);
        this.cardType = CardType.NOTIFICATION;
        this.cardKey = cardKey;
        expandedLimit.set(3);
        this.observableText.set(title);
        this.layoutRes = R.layout.assistant_landing_card_notifications;
        // position holds the layout that each notification entry uses.
        this.position = R.layout.assistant_landing_item_notification;
        this.iconRes.set(R.drawable.ic_assistant_card_notifications_redux);
        this.chevronRes.set(R.drawable.ic_assistant_card_right_chevron);
        this.ackAllMessage.set(cacheManager.getAssistantDataCache().getString(CacheKey.ACK_ALL_NOTIFICATION.getKey()));
    }

    /**
     * Compares title text, icon, card key and acknowledge-all message; entries are not compared.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        NotificationCard notificationCard = (NotificationCard) o;
        return Objects.equals((String) observableText.get(), notificationCard.observableText.get())
                && iconRes.get() == notificationCard.iconRes.get()
                && Objects.equals(cardKey, notificationCard.cardKey)
                && Objects.equals(ackAllMessage.get(), notificationCard.ackAllMessage.get());
    }
}
