package app.consent

enum class ConsentState(val value: String) {

    GRANTED("granted"),
    NOT_GRANTED("not_granted"),
    PENDING("pending");

    companion object DdConsentState {

        /**
         * Null or any unknown string maps to PENDING, so unset preferences prompt the user.
         */
        fun fromValue(value: String?): d.h.a.k.a {
            return when (value) {
                GRANTED.value -> d.h.a.k.a.GRANTED
                NOT_GRANTED.value -> d.h.a.k.a.NOT_GRANTED
                else -> d.h.a.k.a.PENDING
            }
        }
    }
}
