package app.notification.style;

import c.i.a.j_2;

import app.notification.NotificationData;

import java.util.Set;

public class SingleNotificationStyleFactory implements NotificationStyleFactory {

    @Override
    public j_2.g_2 createStyle(NotificationData data) {
        j_2.c_2 style =  new j_2.c_2();
        style.m(data.getAlert());
        return style;
    }

    @Override
    public j_2.g_2 createGroupStyle(Set<String> data) {
        // Uses only the first element in set iteration order; an empty set throws.
        Object[] entries = data.toArray();
        j_2.c_2 inboxStyle = new j_2.c_2();
        inboxStyle.m((String) entries[0]);

        return inboxStyle;
    }
}
