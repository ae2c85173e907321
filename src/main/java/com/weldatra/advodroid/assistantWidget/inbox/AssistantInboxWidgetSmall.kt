/*
 * A compact widget with no list adapter. It shows the program name and icon, the first inbox
 * item's text, and a count of the remaining items. ACTION_UPDATE_LIST rebuilds every small
 * instance through onUpdate. updateWidget sets the click target and header; with an account key
 * present it subscribes to the repository's inbox list and pushes the views when the result or an
 * error arrives, and without one it pushes the empty state at once. pendingLoads maps each widget
 * id to its latest subscription, so this instance never keeps two loads for one id.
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
import app.assistant.data.AssistantDataSource
import app.deeplink.DeepLinkRouter
import app.assistant2.ProgramManager
import app.ui.colors.UiUtils
import app.media.images.loading.target.DrawableGlideTarget

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * Implementation of App Widget functionality.
 */
class AssistantInboxWidgetSmall : AppWidgetProvider() {

    /**
     * Injected in init and again at the start of every onReceive.
     */
    @Inject
    lateinit var mAssistantRepository: AssistantDataSource

    @Inject
    lateinit var mProgramDataCacheManager: ProgramManager

    init {
        WeldaTraApplication.getAppEntryPoint().inject(this)
    }

    /**
     * Holds the subscriptions started by updateWidget.
     */
    private val disposables = CompositeDisposable()

    /**
     * Widget id to its latest load. An entry is replaced by the next call for that id, not removed
     * when the load completes.
     */
    private val pendingLoads = HashMap<Int, Disposable>()

    override fun onReceive(context: Context, intent: Intent?) {
        WeldaTraApplication.getAppEntryPoint().inject(this)
        // Only the list action is handled here; ACTION_UPDATE_UI and item clicks go to
        // AppWidgetProvider. The comparison is null-safe because the constant is on the left.
        if (AssistantInboxWidget.ACTION_UPDATE_LIST == intent?.action) {
            val thisWidget = ComponentName(context, AssistantInboxWidgetSmall::class.java)
            val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            onUpdate(context, appWidgetManager, appWidgetIds)
        } else {
            super.onReceive(context, intent)
        }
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

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        TrackingEvents.trackWidgetSize(sizeLabel, "ADV:Widget:install")
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        TrackingEvents.trackWidgetSize(sizeLabel, "ADV:Widget:uninstall")
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * Private, unlike the base class's open property, since this provider does not extend
     * AssistantInboxWidget.
     */
    private val sizeLabel: String = "Small"

    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val onLandingPageClickedIntent = if (!AppPreferences.getCurrentAccountKey().isNullOrEmpty()) {
            DeeplinkHandler.createIntent(context, Uri.parse(DeepLinkRouter.assistantUrl()))
        } else {
            LauncherActivity.newIntent(context)
        }.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = AssistantInboxWidget.ACTION_LIST_ITEM_CLICK
        }

        val extras = Bundle()
        extras.putString(AssistantInboxWidget.LIST_ITEM_SIZE_EXTRA, sizeLabel)

        onLandingPageClickedIntent.putExtras(extras)

        // Built the same way as the large widget's landing intent, with request code 0 and
        // FLAG_UPDATE_CURRENT.
        val onLandingPageClickedPendingIntent = PendingIntent.getActivity(
            context, 0, onLandingPageClickedIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The click target, name and icon are set before the load, so they are part of every state
        // pushed below.
        val views = createRemoteViews(context)

        views.setOnClickPendingIntent(R.id.widget_root, onLandingPageClickedPendingIntent)
        views.setTextViewText(R.id.widget_program_name, mProgramDataCacheManager.name)

        DrawableGlideTarget(mContext = context, resId = R.id.widget_icon, views = views,
                appWidgetId = appWidgetId).run {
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
        // Without an account no repository load starts; the empty state is shown right away.
        if (AppPreferences.getCurrentAccountKey().isNullOrEmpty()) {
            showEmptyState(views, context)
            appWidgetManager.updateAppWidget(appWidgetId, views)
            return
        }
        // Any pending load from an earlier call for this widget id is dropped before a new one
        // starts, so an older result cannot overwrite a newer one.
        pendingLoads.remove(appWidgetId)?.let { disposables.remove(it) }
        // No scheduler is set here, so the callbacks run on whatever thread loadList emits on.
        disposables.add(
            this.mAssistantRepository.loadList()
                .subscribe(
                    { response ->
                        response?.data?.takeIf { it.size > 0 }?.getOrNull(0)?.subject?.inboxItems?.let { items ->
                            if (items.count() > 0) {
                                views.setTextViewText(R.id.widget_title, items[0].inboxItemText)
                                if (items.size > 1) {
                                    // With 3 items the title is the first item's text and
                                    // more_string gets 2.
                                    views.setTextViewText(R.id.widget_info, context.getString(R.string.more_string, items.size - 1))
                                } else {
                                    // A single item clears any count left from an earlier update.
                                    views.setTextViewText(R.id.widget_info, "")
                                }
                            } else {
                                showEmptyState(views, context)
                            }
                            appWidgetManager.updateAppWidget(appWidgetId, views)
                            // The load event is tracked only when an inbox item list was present,
                            // even an empty one.
                            TrackingEvents.trackWidgetSize(sizeLabel, "ADV:Widget:load")
                        } ?: run {
                            showEmptyState(views, context)
                            appWidgetManager.updateAppWidget(appWidgetId, views)
                        }
                    },
                    {
                        // On error the widget shows the empty state, and no load event is tracked.
                        showEmptyState(views, context)
                        appWidgetManager.updateAppWidget(appWidgetId, views)
                    }
                ).also { pendingLoads[appWidgetId] = it }
        )
    }

    /**
     * Only changes the views; the caller must still push them with updateAppWidget.
     */
    fun showEmptyState(remoteViews: RemoteViews, context: Context) {
        remoteViews.setTextViewText(R.id.widget_title, "")
        remoteViews.setTextViewText(R.id.widget_info, context.getString(R.string.widget_empty_text))
    }

    companion object {
        /**
         * The small widget's own layouts, chosen by the same dark-mode check as the base widget.
         */
        fun createRemoteViews(context: Context): RemoteViews {
            return if (UiUtils.isDarkMode(context)) {
                RemoteViews(context.packageName, R.layout.assistant_inbox_widget_small_dark)
            } else {
                RemoteViews(context.packageName, R.layout.assistant_inbox_widget_small)
            }
        }
    }
}
