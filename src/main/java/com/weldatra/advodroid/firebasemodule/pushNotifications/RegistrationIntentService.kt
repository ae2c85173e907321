/*
 * Runs as queued background work that asks Firebase for the current instance ID and broadcasts its
 * token inside the app, limited by a package-scoped permission.
 */
package com.weldatra.advodroid.firebasemodule.pushNotifications

import android.content.Intent

import androidx.core.app.JobIntentService

import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

import timber.log.Timber

/**
 * Android Service that fetches the current fcm instance ID token and broadcasts it within the app.
 */
class RegistrationIntentService : JobIntentService() {
  /**
   * Set at the start of work and cleared only after a successful broadcast, so it stays true after
   * a failed fetch.
   */
  var isRegistering = false

  public override fun onHandleWork(intent: Intent) {
    isRegistering = true
    FirebaseInstanceId.getInstance().getInstanceId()
      .addOnCompleteListener { task -> broadcastToken(this, task) }
  }

  companion object {
    private fun broadcastToken(
      service: RegistrationIntentService,
      task: Task<*>
    ) {
      // A failed token fetch is only logged
      if (!task.isSuccessful) {
        Timber.e(task.exception)
        return
      }
      val intent = Intent(
        service.baseContext.packageName + ".pushnotification.action")
      // A null result still broadcasts, with a null token extra.
      val result = task.result as InstanceIdResult?
      intent.putExtra("token", result?.token)
      service.baseContext.sendBroadcast(
        intent,
        service.baseContext.packageName + ".pushnotification.broadcast")
      // The flag is reset on the service instance that was passed in with the task.
      service.isRegistering = false
    }
  }
}
