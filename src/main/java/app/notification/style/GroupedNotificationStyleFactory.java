/*
 * Builds inbox-style notification layouts: one line for a single message, or up to three lines
 * plus a count footer for the persisted set of JSON-encoded messages.
 */
package app.notification.style;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationData;
import app.web.util.JsonUtils;

import java.util.Set;

public class GroupedNotificationStyleFactory implements NotificationStyleFactory {

    @Override
    public NotificationCompat.Style createStyle(NotificationData data) {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.addLine(data.getAlert());
        return style;
    }

    @Override
    public NotificationCompat.Style createGroupStyle(Set<String> notifications) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        Object[] notificationsArray = notifications.toArray();

        int notificationsCount = notifications.size();

        // Only the first 3 readable notifications are added as lines
        int notificationCounter = 0;
        // Lines follow the set's iteration order, which for a hash-based set is not arrival order.
        // Entries that parse to null are skipped and do not count toward the three.
        for (Object notification : notificationsArray) {
            NotificationData notificationData = JsonUtils.fromJson((String) notification, NotificationData.class);

            if (notificationData == null) {
                continue;
            }
            notificationCounter++;
            inboxStyle.addLine(notificationData.getAlert());
            if (notificationCounter == 3) {
                break;
            }
        }
        // check if there's any messages left over and add a footer.
        if (notificationsCount > 3) {
            inboxStyle.setSummaryText("+" + (notificationsCount - 3) + " more");
        }

        return inboxStyle;
    }


}
