@file:JvmName("StartupPrompts")

package app.consent

import android.app.Activity
import android.content.DialogInterface
import app.storage.AppPreferences
import com.weldatra.hhe.android.googleplay.R

/**
 * Show only if pending
 *
 * @param activity
 */
fun showIfPending(activity: Activity) {
    val consentStateStr = AppPreferences.getDatadogConsent()
    val consentState = ConsentState.fromValue(consentStateStr)
    // Only PENDING shows the dialog; a stored GRANTED or NOT_GRANTED skips it.
    if (com.datadog.android.privacy.TrackingConsent.PENDING == consentState) {
        showConsentDialog(activity)
    }
}

/**Executed on allow/deny consent dialog clicks
 * Helper method to perform tasks on Consent dialog click
 * @param consentOption
 */
fun onConsentChosen(consentOption: String, dialog: DialogInterface) {
    // Persisted first so a later showIfPending sees the choice and does not prompt again.
    AppPreferences.setDatadogConsent(consentOption)
    dialog.dismiss()
    // The stored string is mapped back through fromValue, so it must be one of the ConsentState
    // values.
    com.datadog.android.Datadog.setTrackingConsent(ConsentState.fromValue(consentOption))
}

fun showConsentDialog(activity: Activity) {
    with(androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogTheme)) {
        // Not cancelable: the dialog closes only through one of the two buttons, so a choice is
        // always recorded.
        setCancelable(false)

        // Set title
        setTitle(activity.getString(R.string.dd_consent_alert_title))

        // Set message
        setMessage(activity.getString(R.string.dd_consent_alert_message))

        // Set negative button
        setNegativeButton(R.string.common_dont_allow) { dialog, _ ->
            onConsentChosen(ConsentState.NOT_GRANTED.value, dialog)
        }

        // Set positive button
        setPositiveButton(R.string.common_allow) { dialog, _ ->
            onConsentChosen(ConsentState.GRANTED.value, dialog)
        }

        // Create
        create().show()
    }
}
