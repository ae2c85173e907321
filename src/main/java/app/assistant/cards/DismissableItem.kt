/*
 * Contract for dismissable items: a dismiss callback, an optional analytics key and an optional
 * dismiss request.
 */
package app.assistant.cards

import com.weldatra.advodroid.api.model.iaction.Request

interface DismissableItem {

    fun onDismiss()

    fun getAnalyticsKey(): String?

    fun getDismissRequest(): Request?

    fun isDismissable(): Boolean

}
