/*
 * Maps stored consent strings to Datadog tracking consent. fromValue returns GRANTED or
 * NOT_GRANTED only for an exact match. Null, "pending" or any unknown text becomes PENDING.
 */
package app.consent

enum class ConsentState(val value: String) {

    GRANTED("granted"),
    NOT_GRANTED("not_granted"),
    PENDING("pending");

    companion object DdConsentState {

        fun fromValue(value: String?): com.datadog.android.privacy.TrackingConsent {
            return when (value) {
                GRANTED.value -> com.datadog.android.privacy.TrackingConsent.GRANTED
                NOT_GRANTED.value -> com.datadog.android.privacy.TrackingConsent.NOT_GRANTED
                else -> com.datadog.android.privacy.TrackingConsent.PENDING
            }
        }
    }
}
