package app.notification.style;

import c.i.a.j_2;

import app.notification.NotificationData;
import app.client.core.programs.json.JsonUtils;

import java.util.Set;

public class GroupedNotificationStyleFactory implements NotificationStyleFactory {

    @Override
    public j_2.g_2 createStyle(NotificationData data) {
        j_2.f_2 style = new j_2.f_2();
        style.m(data.getAlert());
        return style;
    }

    @Override
    public j_2.g_2 createGroupStyle(Set<String> notifications) {
        j_2.f_2 inboxStyle = new j_2.f_2();

        // Set iteration order decides which three notifications are shown.
        Object[] notificationsArray = notifications.toArray();

        int notificationsCount = notifications.size();

        // Only the first 3 readable notifications are added as lines
        int notificationCounter = 0;
        for (Object notification : notificationsArray) {
            NotificationData notificationData = JsonUtils.fromJson((String) notification, NotificationData.class);

            // Entries that fail to parse are skipped and do not count toward the three.
            if (notificationData == null) {
                continue;
            }
            notificationCounter++;
            inboxStyle.m(notificationData.getAlert());
            if (notificationCounter == 3) {
                break;
            }
        }
        // check if there's any messages left over and add a footer.
        if (notificationsCount > 3) {
            inboxStyle.n("+" + (notificationsCount - 3) + " more");
        }

        return inboxStyle;
    }


}
