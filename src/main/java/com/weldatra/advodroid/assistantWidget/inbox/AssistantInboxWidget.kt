/*
 * An app widget provider that shows the assistant inbox as a list, filled by
 * AssistantWidgetService, under a header with the program name and icon. onReceive handles three
 * custom actions: item clicks are swallowed, ACTION_UPDATE_LIST only tells each list to reload its
 * data, and ACTION_UPDATE_UI rebuilds the whole layout through onUpdate and updateWidget.
 * updateWidget builds light or dark RemoteViews, binds the remote adapter, starts an asynchronous
 * icon load, sets both click targets and pushes the views. sizeLabel is open, so subclasses report
 * their own size in tracking and in the click extras.
 */
package com.weldatra.advodroid.assistantWidget.inbox

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.LauncherActivity
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.hhe.android.googleplay.R

import app.consent.AppPreferences
import app.analytics.event.TrackingEvents
import app.deeplink.DeepLinkRouter
import app.assistant2.ProgramManager
import app.ui.colors.UiUtils
import app.media.images.loading.target.DrawableGlideTarget

import javax.inject.Inject

open class AssistantInboxWidget : AppWidgetProvider() {

    /**
     * Filled by the injection in init, so it is set before any broadcast callback runs.
     */
    @Inject
    lateinit var mProgramDataCacheManager: ProgramManager

    init {
        WeldaTraApplication.getAppEntryPoint().inject(this)
    }

    /**
     * Makes the list's RemoteViewsFactory reload its items without rebuilding the widget layout.
     */
    fun notifyListChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val widget_list_view = R.id.widget_list
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, widget_list_view)
    }

    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val rv = createRemoteViews(context)
        val svcIntent = Intent(context, AssistantWidgetService::class.java)
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Intent.filterEquals ignores extras. Putting the intent's own URI form into data makes
        // service intents for different widget ids distinct, so each widget gets its own factory.
        svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
        rv.setRemoteAdapter(R.id.widget_list, svcIntent)
        rv.setTextViewText(R.id.widget_program_name, mProgramDataCacheManager.name)
        rv.setEmptyView(R.id.widget_list, R.id.widget_list_empty)
        // The image arrives after this method returns; the target is handed the same views and
        // widget id as the rest of the method.
        DrawableGlideTarget(mContext = context, resId = R.id.widget_icon, views = rv,
                appWidgetId = appWidgetId).run {
            // A null or empty URL falls back to the launcher icon.
            if (!mProgramDataCacheManager.iconImageUrl.isNullOrEmpty()) {
                Glide.with(context)
                        .asDrawable()
                        .load(mProgramDataCacheManager.iconImageUrl)
                        .into(this)
            } else {
                Glide.with(context)
                        .asDrawable()
                        .load(R.drawable.ic_launcher)
                        .into(this)
            }
        }

        // The intent to send when the collection item is clicked
        val onNotificationClickedIntent = Intent(context, DeeplinkHandler::class.java)
            .setAction(ACTION_LIST_ITEM_CLICK)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))

        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is
        // reused and its extras are replaced by this intent's.
        val onNotificationClickedPendingIntent = PendingIntent.getActivity(
            context, 0,
            onNotificationClickedIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Set the PendingIntent template for the collection
        rv.setPendingIntentTemplate(R.id.widget_list, onNotificationClickedPendingIntent)

        // With an account selected the assistant is opened via deep link,
        // otherwise the Launcher activity is started
        val onLandingPageClickedIntent = if (!AppPreferences.getCurrentAccountKey().isNullOrEmpty()) {
            DeeplinkHandler.createIntent(context, Uri.parse(DeepLinkRouter.assistantUrl()))
        } else {
            LauncherActivity.newIntent(context)
        }.apply {
            action = ACTION_LIST_ITEM_CLICK
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val extras = Bundle()
        // The opened activity receives the widget size under LIST_ITEM_SIZE_EXTRA.
        extras.putString(LIST_ITEM_SIZE_EXTRA, sizeLabel)

        onLandingPageClickedIntent.putExtras(extras)

        val onLandingPageClickedPendingIntent = PendingIntent.getActivity(
            context, 0, onLandingPageClickedIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        rv.setOnClickPendingIntent(R.id.widget_root, onLandingPageClickedPendingIntent)
        // Replaces the widget's whole layout with the views built above.
        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }

    /**
     * Sent with install, uninstall and click events. Subclasses override it to name their size.
     */
    open val sizeLabel: String = "Large"

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        TrackingEvents.trackWidgetSize(sizeLabel, "ADV:Widget:uninstall")
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        TrackingEvents.trackWidgetSize(sizeLabel, "ADV:Widget:install")
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // Item-click broadcasts stop here and never reach AppWidgetProvider.
            ACTION_LIST_ITEM_CLICK -> {
                return
            }
            ACTION_UPDATE_LIST -> {
                // javaClass is the runtime class, so a subclass that falls through here looks up
                // its own instances.
                val thisWidget = ComponentName(context, javaClass)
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
                // A missing or empty id array means every instance of this provider is rebuilt.
                var appWidgetIds = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: intArrayOf()
                if (appWidgetIds.isEmpty()) {
                    val thisWidget = ComponentName(context, javaClass)
                    appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget)
                }
                onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds)
                return
            }
        }
        // Standard widget broadcasts go to AppWidgetProvider, which dispatches to onUpdate,
        // onDeleted or onEnabled.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        /**
         * The list action is also sent by AssistantWidgetService.broadcastUpdate and handled by
         * the small widget.
         */
        const val ACTION_UPDATE_LIST = "com.weldatra.hhe.android.googleplay.AssistantInboxWidget.action.update"
        const val ACTION_UPDATE_UI = "com.weldatra.hhe.android.googleplay.AssistantInboxWidget.action.update.ui"
        const val ACTION_LIST_ITEM_CLICK = "com.weldatra.hhe.android.googleplay.AssistantInboxWidget.action.list.item.click"

        const val LIST_ITEM_SIZE_EXTRA = "com.weldatra.hhe.android.googleplay.AssistantInboxWidget.list.item.size.extra"

        /**
         * The theme is read only when views are built, so a theme change shows after the next
         * update.
         */
        fun createRemoteViews(context: Context): RemoteViews {
            return if (UiUtils.isDarkMode(context)) {
                RemoteViews(context.packageName, R.layout.assistant_inbox_widget_dark)
            } else {
                RemoteViews(context.packageName, R.layout.assistant_inbox_widget)
            }
        }
    }
}
