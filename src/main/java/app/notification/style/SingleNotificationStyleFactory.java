/*
 * Produces expanded big-text notification styles from one message's alert or from a set of stored
 * strings.
 */
package app.notification.style;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationData;

import java.util.Set;

public class SingleNotificationStyleFactory implements NotificationStyleFactory {

    @Override
    public NotificationCompat.Style createStyle(NotificationData data) {
        NotificationCompat.BigTextStyle style =  new NotificationCompat.BigTextStyle();
        style.bigText(data.getAlert());
        return style;
    }

    @Override
    public NotificationCompat.Style createGroupStyle(Set<String> data) {
        // Shows only the first element in the set's iteration order, as the raw string rather than
        // parsed. The set must be non-empty, or indexing element 0 throws.
        Object[] entries = data.toArray();
        NotificationCompat.BigTextStyle inboxStyle = new NotificationCompat.BigTextStyle();
        inboxStyle.bigText((String) entries[0]);

        return inboxStyle;
    }
}
