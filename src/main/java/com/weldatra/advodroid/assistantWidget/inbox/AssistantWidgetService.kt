/*
 * A RemoteViewsService that supplies list factories for the collection widgets, plus helpers that
 * broadcast refreshes to the providers. onGetViewFactory reads the widget id put into the intent
 * by AssistantInboxWidget.updateWidget and finds which provider owns that id. It picks the medium
 * factory for AssistantInboxWidgetMedium and the default factory for any other provider.
 */
package com.weldatra.advodroid.assistantWidget.inbox

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViewsService

import app.assistant.inbox.injection.AssistantInboxWidgetFactory
import app.assistant.inbox.injection.AssistantInboxWidgetMediumFactory

class AssistantWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        intent?.let {
            // If the intent has no extras, the let block ends and the throw below runs. If extras
            // exist but the id key is missing, getInt yields 0.
            val appWidgetId = it.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: return@let
            val appWidgetManager =
                AppWidgetManager.getInstance(applicationContext).getAppWidgetInfo(appWidgetId)
                        ?.let { appWidgetInfo ->
                            appWidgetInfo.provider?.className
                        }
            // Holds the provider's class name, or null when the id has no widget info; null falls
            // to the default factory.
            return when (appWidgetManager) {
                AssistantInboxWidgetMedium::class.java.name -> AssistantInboxWidgetMediumFactory(this, it)
                else -> AssistantInboxWidgetFactory(this, it)
            }
        }
        // Reached only when the intent is null or carries no extras.
        throw ClassNotFoundException("No provider registered for thr widget")
    }

    companion object {
        val widgetProviders = arrayOf<Class<out AppWidgetProvider>>(
            AssistantInboxWidgetSmall::class.java,
            AssistantInboxWidgetMedium::class.java,
            AssistantInboxWidget::class.java
        )

        /**
         * Sends ACTION_UPDATE_LIST to all three providers. The list widgets reload their data, and
         * the small widget rebuilds. Only receivers holding the named permission get the
         * broadcast.
         */
        fun broadcastUpdate(context: Context) =
                widgetProviders.forEach { clazz ->
                    val intent = Intent(context, clazz).apply {
                        action = AssistantInboxWidget.ACTION_UPDATE_LIST
                    }
                    context.sendBroadcast(intent, "com.weldatra.hhe.android.googleplay.AssistantInboxWidget")
                }

        /**
         * With ACTION_UPDATE_UI, an empty id array makes the receiving provider update all of its
         * instances.
         */
        fun sendWidgetBroadcast(context: Context, clazz: Class<*>, action: String, appWidgetIds: IntArray) {
            val intent = Intent(context, clazz).apply {
                this.action = action
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            }
            context.sendBroadcast(intent, "com.weldatra.hhe.android.googleplay.AssistantInboxWidget")
        }
    }
}
