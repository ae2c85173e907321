/*
 * Holds an intent to act on later: a URL plus either a type or a Bundle, with a referrer and a
 * flag. Setting a type drops the bundle, and setBundle clears the type first, which also empties
 * the old bundle. reset keeps the referrer and the flag.
 */
package app.assistant2

import android.os.Bundle

class PendingIntentState : Clearable {

    private var pendingUrl: String? = null
    private var pendingType: String? = null
    private var bundle: Bundle? = null
    private var referrer: String? = null
    private var flagged = false

    fun release() {
    }

    override fun reset() {
        pendingUrl = null
        pendingType = null
        clearBundle()
    }

    fun clearBundle() {
        if (bundle != null) {
            // Empties the Bundle object itself, so other code still holding it sees it empty too.
            bundle!!.clear()
            bundle = null
        }
    }

    fun setFlagged(isFlagged: Boolean) {
        flagged = isFlagged
    }

    val isFlagged: Boolean
        get() = flagged

    fun setReferrer(newReferrer: String?) {
        referrer = newReferrer
    }

    fun getReferrer(): String? = referrer

    fun setPendingType(type: String?) {
        clearBundle()
        pendingType = type
    }

    fun setPendingUrl(url: String?) {
        pendingUrl = url
    }

    fun setBundle(newBundle: Bundle?, intentType: String?) {
        setPendingType(null)
        bundle = newBundle
        // The intent type is stored inside the bundle; a null newBundle leaves nothing stored.
        bundle?.putString("intent_type", intentType)
    }

    fun getPendingType(): String? = pendingType

    fun getBundle(): Bundle? = bundle
}
