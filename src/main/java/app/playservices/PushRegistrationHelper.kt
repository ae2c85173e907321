/*
 * Starts push registration only after PlayServicesHelper's availability check passes. It does this
 * by enqueuing RegistrationIntentService work with a flag extra. When the check fails, the result
 * is a log line, plus whatever dialog and consumer codes the check itself produced. It also
 * forwards security provider installation to PlayServicesHelper.
 */
package app.playservices

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.util.Consumer
import com.weldatra.advodroid.firebasemodule.pushNotifications.RegistrationIntentService
import timber.log.Timber

class PushRegistrationHelper {
    companion object {
        /**
         * Checks Google Play services and, if they are available, starts the push registration service.
         */
        fun initPlayServices(
            context: Context,
            checkActionConsumer: Consumer<Int?>,
            positiveButtonText: String,
            negativeButtonText: String,
            key: String
        ) {
            if (PlayServicesHelper.checkPlayServices(context, checkActionConsumer, positiveButtonText, negativeButtonText)) {
                // The service receives a "service_action" extra set to true.
                val intent = Intent().putExtra("service_action", true)
                startRegistrationService(intent, context)
            } else {
                Timber.i("Play service not installed")
            }
        }

        fun startRegistrationService(intent: Intent, context: Context) {
            try {
                // JobIntentService requires that all work enqueued for the same service class use
                // the same job id, here 1.
                JobIntentService.enqueueWork(
                    context,
                    RegistrationIntentService::class.java,
                    1,
                    intent
                )
            } catch (e: ClassNotFoundException) {
                // Only ClassNotFoundException is caught, and its stack trace is printed. Other
                // exceptions propagate to the caller.
                e.printStackTrace()
            }
        }

        fun installProvider(context: Context){
            PlayServicesHelper.installSecurityProvider(context)
        }

        fun prepare(context: Context){
        }
    }
}
