/*
 * Checks whether Google Play Services is available and, from an Activity, shows the library's
 * error dialog, optionally with custom buttons. User outcomes are reported as integer codes to a
 * consumer. It also starts an asynchronous security provider install. A callback logs the result
 * and posts a notification when a failed install is user-resolvable.
 */
package app.playservices

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.core.util.Consumer
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import timber.log.Timber

class PlayServicesHelper {
    companion object {
        /**
         * Check the device to make sure it has the Google Play Services APK. If
         * it doesn't, display a dialog that allows users to download the APK from
         * the Google Play Store or enable it in the device's system settings.
         */
        fun checkPlayServices(
            context: Context,
            checkActionConsumer: Consumer<Int?>,
            positiveButtonText: String,
            negativeButtonText: String
        ): Boolean {
            val apiAvailability = GoogleApiAvailability.getInstance()
            // SUCCESS returns true at once. In that case no dialog is shown and the consumer is
            // never called.
            val resultCode = apiAvailability.isGooglePlayServicesAvailable(context)
            if (resultCode != ConnectionResult.SUCCESS) {
                // The dialog needs an Activity. With any other context nothing is shown, but the
                // consumer still gets 3 and false is returned.
                if (context is Activity) {
                    val playServicesErrorDialog: Dialog = apiAvailability.getErrorDialog(context, resultCode, 2222)
                    // Not cancelable, so the dialog closes only through a button.
                    playServicesErrorDialog.setCancelable(false)
                    // Custom buttons are added only for resolvable errors on an AlertDialog.
                    // Otherwise the library's own dialog is shown and only code 3 is ever
                    // reported.
                    if (apiAvailability.isUserResolvableError(resultCode) && playServicesErrorDialog is AlertDialog) {
                        playServicesErrorDialog.setButton(
                            AlertDialog.BUTTON_NEGATIVE, negativeButtonText
                        ) { dialog, which ->
                            dialog.dismiss()
                            // Code 1 means the user chose the negative button.
                            checkActionConsumer.accept(1)
                        }
                        playServicesErrorDialog.setButton(
                            AlertDialog.BUTTON_POSITIVE, positiveButtonText
                        ) { dialog: DialogInterface?, which: Int ->
                            val playServicesErrorIntent: PendingIntent?
                            val errorIntent = Intent()
                            playServicesErrorIntent = apiAvailability.getErrorResolutionPendingIntent(
                                context, resultCode, 0
                            )
                            // Code 2 is reported before the send attempt, whether or not an intent
                            // exists or the send succeeds.
                            checkActionConsumer.accept(2)
                            if (playServicesErrorIntent != null) {
                                // A failed send is only logged. No further code reaches the
                                // consumer.
                                try {
                                    // Send with an empty fill-in intent
                                    playServicesErrorIntent.send(context, 0, errorIntent)
                                } catch (e: Exception) {
                                    Timber.e("Could not find Google Play Services on this device")
                                }
                            }
                        }
                    }
                    // show() does not wait for the user, so code 3 below arrives before any 1 or 2
                    // from the buttons.
                    playServicesErrorDialog.show()
                }
                // Every unavailable result reports 3 and returns false, whether or not a dialog
                // was shown.
                checkActionConsumer.accept(3)
                Timber.d("Error. GooglePlayServices are not available")
                return false
            }
            return true
        }

        fun installSecurityProvider(context: Context) {
            try {
                // Installs the security provider asynchronously.
                ProviderInstaller.installIfNeededAsync(context, ProviderInstallCallback(context))
            } catch (e: Exception) {
                // Only exceptions thrown while starting the install are caught here. They are
                // logged and not rethrown.
                Timber.d("Exception when trying to install a new security provider.\n$e")
            }
        }

        /**
         * Keeps the context so that a failure can post a system notification.
         */
        private class ProviderInstallCallback(val context: Context) : ProviderInstaller.ProviderInstallListener {
            /**
             * This method is only called if an attempt was made to install your security provider and the install failed.
             */
            override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
                Timber.d("New security provider install failed.")
                val availability = GoogleApiAvailability.getInstance()
                // Non-resolvable failures are only logged.
                if (availability.isUserResolvableError(errorCode)) {
                    // Recoverable error. Show a notification asking the user to resolve it.
                    availability.showErrorNotification(context, errorCode)
                }
            }

            override fun onProviderInstalled() {
                Timber.d("New security provider installed.")
            }
        }
    }
}
