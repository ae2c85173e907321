/*
 * Notification row carrying a group id, an action, text fields and an acknowledge message. On
 * construction it injects its CacheManager and reads that message from the assistant data cache.
 */
package app.assistant.cards;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.cache.CacheManager;

import d.u.a.assistant.CacheKey;

import java.util.Objects;

import javax.inject.Inject;

public class NotificationItem extends AssistantItem {

    public final Action action;
    /**
     * Acknowledge text for this row, read from the cache under the ACK_NOTIFICATION key.
     */
    public final ObservableField<String> pendingAck = new ObservableField<>();

    @Inject
    public CacheManager cacheManager;

    public NotificationItem(String groupId, Action action, String label, String title, String summary, String reference, String actionUrl) {
        // Injection has to come first, because the cacheManager it sets is used at the end of this
        // constructor.
        WeldaTraApplication.getAppEntryPoint().inject(this);
        this.label = label;
        this.subject = title;
        this.summary = summary;
        this.reference = reference;
        this.actionUrl = actionUrl;
        this.groupId = groupId;
        this.action = action;

        pendingAck.set(cacheManager.getAssistantDataCache().getString(CacheKey.ACK_NOTIFICATION.getKey()));
    }

    /**
     * Equal when subject, summary and reference match; groupId, label, action and the acknowledge
     * text are ignored.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        NotificationItem that = (NotificationItem) o;
        return Objects.equals(subject, that.subject) && Objects.equals(summary, that.summary) && Objects.equals(reference, that.reference);
    }

}
