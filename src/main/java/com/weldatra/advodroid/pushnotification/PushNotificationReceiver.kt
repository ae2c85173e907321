package com.weldatra.advodroid.pushnotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.consent.AppPreferences
import app.notification.NotificationData
import app.notification.PushNotificationManager
import app.programs.PushTokenRegistrar
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

class PushNotificationReceiver : BroadcastReceiver() {
	
	// Type codes: 1 alert, 2 URL, 3 highlights counter, 4 notifications counter, -1 not yet known
	fun parsePayload(payload: JsonObject): NotificationData {
        val notification = NotificationData()
        // Every path below sets a real type, so -1 is never returned.
        notification.setType(-1)
        val data = payload.getAsJsonObject("data")
        
        // Derive the type from the keys present in the data
        if (StringUtils.isNotBlank(data.get("sc_url")?.asString)) {
        	notification.setType(2)
            notification.setUrl(data.get("sc_url").asString)
        } else if (StringUtils.isNotBlank(data.get("unviewed_highlights_counter")?.asString)) {
        	notification.setType(3)
        } else if (StringUtils.isNotBlank(data.get("unviewed_notifications_counter")?.asString)) {
        	notification.setType(4)
        } else {
        	notification.setType(1)
        }
        
        // An explicit "notification_type" overrides the type derived above
        if (StringUtils.isNotBlank(data.get("notification_type")?.asString)) {
            // A "sc_url" type still reads the "sc_url" key, and the URL stays null when a payload
            // names this type without that key.
            when (data.get("notification_type").asString) {
	            "alert" -> notification.setType(1)
	            "sc_url" -> {
		            notification.setType(2)
		            notification.setUrl(data.get("sc_url")?.asString)
	            }
	            "unviewed_highlights_counter" -> notification.setType(3)
	            "unviewed_notifications_counter" -> {
		            notification.setType(4)
		            // Only this type reads "counter_value", and it posts the count to the bottom
		            // bar before any notification is shown.
		            val value= data.get("counter_value")?.asInt
		            if (value != null) {
			            EventBus.getDefault().post(BottomNavCounterUpdateEvent("assistant", value))
		            }
	            }

            }
        }

	    // Program id and alert are copied whatever the type, and stay null when their keys are
	    // missing.
	    notification.setProgramId(data.get("program_id")?.asString)
        notification.setAlert(data.get("alert")?.asString)
        return notification
    }

    fun handleMessage(context: Context, messageString: String) {
        // The message has to be a JSON object with a "data" object, or parsing throws here.
        val payload = JsonParser().parse(messageString)
        val data = parsePayload(payload.asJsonObject)
        PushNotificationManager(context, data).show()
    }

    /**
     * Called when this receiver receives an intent to do an action of some sort.
     *
     *
     * @param context App context
     * @param intent  Received intent
     */
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.getBundleExtra("bundle")
        // A non-empty bundle takes priority over the "message" and "token" extras, which are not
        // read in that case.
        if (bundle != null && bundle.isEmpty.not()) {
            // Show the notification built from the bundle
            PushNotificationManager(context, bundle).show()
        } else {
            // Without a bundle, the intent may carry a raw JSON message
            val messageString = intent.getStringExtra("message")
            if (!messageString.isNullOrBlank()) {
                handleMessage(context, messageString)
                return
            }

            // Handling registration - the extras carry the push token
            val token = intent.getStringExtra("token")

            if (!token.isNullOrBlank()) {
                val channelId = intent.getStringExtra("channelId")
                val userId = intent.getStringExtra("userId")
                
                // With both channelId and userId, register the device with them
                if (!userId.isNullOrBlank() && !channelId.isNullOrBlank()) {
                    PushTokenRegistrar(
                        context,
                        token,
                        channelId,
                        userId
                    ).registerDevice()
                    // The channel-scoped registration does not look at notification permission or
                    // earlier registration state.
                    return
                }


                // Otherwise register with the token alone
                val forcedRegistrationRequest = intent.getBooleanExtra("forceRegistering", false)
                // Unregistering happens only when notifications are off and the device is still
                // marked as registered, so repeated broadcasts do nothing extra.
                val isNotificationEnabled =
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                // Register if notifications are enabled and the device is not yet registered
                // with the server, or if forced; unregister if notifications were turned off
                if (isNotificationEnabled
                    && (!AppPreferences.isRegisteredPushNotificationWithServer()
                    || forcedRegistrationRequest)
                ) {
                    PushTokenRegistrar(context, token).registerDevice()
                } else if (!isNotificationEnabled
                    && AppPreferences.isRegisteredPushNotificationWithServer()
                ) {
                    PushTokenRegistrar(context, "").unregisterDevice()
                }
            }
        }
    }
}
