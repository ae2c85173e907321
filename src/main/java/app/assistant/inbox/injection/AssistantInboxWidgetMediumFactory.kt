/*
 * Narrower variant of the inbox widget factory: it keeps at most three inbox items, reports its
 * size as "Medium" in click extras and load tracking, and broadcasts to the medium widget
 * provider; fetching, throttling and row building are inherited.
 */
package app.assistant.inbox.injection

import android.content.Context
import android.content.Intent
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetMedium
import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService

class AssistantInboxWidgetMediumFactory(
    context: Context,
    intent: Intent
) : AssistantInboxWidgetFactory(context, intent) {

    /**
     * Same replacement rule as the base, capped at three: five inbox items yield the first three.
     */
    override fun populateItems(model: AssistantMessageApiModel) {
        items.clear()
        model.subject?.inboxItems?.let { items.addAll(it.take(3)) }
    }

    override fun sendUpdateBroadcast(model: AssistantMessageApiModel?) {
        AssistantWidgetService.sendWidgetBroadcast(
            context = context,
            clazz = AssistantInboxWidgetMedium::class.java,
            action = "com.weldatra.hhe.android.googleplay.AssistantInboxWidget.action.update.ui",
            appWidgetIds = intArrayOf(appWidgetId)
        )
    }

    override fun getSizeName(): String {
        return "Medium"
    }
}
