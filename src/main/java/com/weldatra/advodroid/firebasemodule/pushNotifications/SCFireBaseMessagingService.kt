/*
 * Forwards Firebase data messages and new tokens as in-app broadcasts, using the same
 * package-scoped action and permission as the registration service.
 */
package com.weldatra.advodroid.firebasemodule.pushNotifications

import android.content.Intent
import android.os.Bundle

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class SCFireBaseMessagingService : FirebaseMessagingService() {
  /**
   * Broadcasts the specified Bundle, which contains a data push notification, within the app.
   */
  fun broadcastBundle(bundle: Bundle?) {
    // Null or empty bundles produce no broadcast.
    if (bundle == null || bundle.isEmpty) {
      return
    }
    val intent = Intent(
      baseContext.packageName + ".pushnotification.action")
    intent.putExtra("bundle", bundle)
    baseContext.sendBroadcast(
      intent,
      baseContext.packageName + ".pushnotification.broadcast")
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    // Messages without a data payload are not forwarded.
    if (remoteMessage.data.isNotEmpty()) {
      broadcastBundle(remoteMessage.toIntent().extras)
    }
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    val intent = Intent(
      baseContext.packageName + ".pushnotification.action")
    intent.putExtra("token", token)
    // Marks the token as a refresh, which the registration service's broadcast never sets.
    intent.putExtra("forceRegistering", true)
    baseContext.sendBroadcast(
      intent,
      baseContext.packageName + ".pushnotification.broadcast")
  }
}
