/*
 * The medium-size variant of the inbox list widget. It reuses all of AssistantInboxWidget's layout
 * and click handling and changes only the size label and the provider class used to look up its
 * instances.
 */
package com.weldatra.advodroid.assistantWidget.inbox

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class AssistantInboxWidgetMedium : AssistantInboxWidget() {

    /**
     * Reported in tracking and click extras in place of the base label.
     */
    override val sizeLabel: String = "Medium"

    /**
     * ACTION_LIST_ITEM_CLICK is not matched here, so it falls through to the base onReceive, which
     * swallows it.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_UPDATE_LIST -> {
                // This class is named explicitly, so only medium instances are refreshed.
                val thisWidget = ComponentName(context, AssistantInboxWidgetMedium::class.java)
                val allWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget)

                for (appWidgetId in allWidgetIds) {
                    notifyListChanged(
                        context,
                        AppWidgetManager.getInstance(context),
                        appWidgetId
                    )
                }
                return
            }
            ACTION_UPDATE_UI -> {
                // An empty or missing id array again falls back to all medium instances.
                var appWidgetIds = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: intArrayOf()
                if (appWidgetIds.isEmpty()) {
                    val thisWidget = ComponentName(context, AssistantInboxWidgetMedium::class.java)
                    appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget)
                }
                onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds)
                return
            }
        }
        super.onReceive(context, intent)
    }
}
