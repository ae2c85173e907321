package app.notification.style;

import c.i.a.j_2;

import app.notification.NotificationData;

import java.util.Set;

/**
 * Builds a notification style from one item or from stored JSON strings.
 */
public interface NotificationStyleFactory {
    j_2.g_2 createStyle(NotificationData data);
    j_2.g_2 createGroupStyle(Set<String> data);
}
