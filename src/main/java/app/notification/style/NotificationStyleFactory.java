/*
 * Common contract for turning either one NotificationData or a set of stored message strings into
 * a notification style.
 */
package app.notification.style;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationData;

import java.util.Set;

public interface NotificationStyleFactory {
    NotificationCompat.Style createStyle(NotificationData data);
    NotificationCompat.Style createGroupStyle(Set<String> data);
}
