/*
 * Supplies the rows of an assistant inbox home-screen widget list. After onCreate injects the
 * repositories, each onDataSetChanged runs refreshItems. That refresh may be throttled; otherwise
 * it loads the assistant list synchronously, keeps the first message model and copies up to five
 * of its inbox items into items. getCount and getViewAt read that shared list. refreshItems
 * usually ends in notifyUpdate, which drops its first call and afterwards broadcasts an update
 * action; subclasses change the row cap, size name and broadcast target.
 */
package app.assistant.inbox.injection

import app.consent.AppPreferences
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget
import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService
import com.weldatra.hhe.android.googleplay.R
import app.programs.AppUtils
import app.assistant.data.AssistantDataSource
import app.analytics.event.TrackingEvents
import app.glide.GlideImageLoader
import app.ui.widget.DrawableFactory
import app.programs.ActionThrottle
import app.web.util.JsonUtils
import org.apache.commons.lang3.StringUtils
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable

open class AssistantInboxWidgetFactory(
    val context: Context,
    intent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    val appWidgetId: Int

    @Inject
    lateinit var inboxRepository: DrawableFactory

    @Inject
    lateinit var mAssistantRepository: AssistantDataSource

    val items: MutableList<AssistantInboxItem> = mutableListOf()

    // This is the last api model we fetched
    private var currentModel: AssistantMessageApiModel? = null

    /**
     * Starts true, so the first notifyUpdate after construction sends no broadcast: the first
     * refresh fills items silently and the second one broadcasts.
     */
    private var skipNextUpdate = true

    private val disposables = CompositeDisposable()

    init {
        // The intent must carry extras or the double-bang throws; a missing widget id key yields 0
        // from getInt.
        appWidgetId = intent.extras!!.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
    }

    override fun onCreate() {
        // Must run before the first refreshItems, since mAssistantRepository is lateinit and
        // throws if read before injection.
        WeldaTraApplication.getAppEntryPoint().inject(this)

    }

    override fun onDataSetChanged() {
        refreshItems()
    }

    override fun onDestroy() {
        disposables.clear()
    }

    fun notifyUpdate(model: AssistantMessageApiModel?) {
        if (skipNextUpdate) {
            skipNextUpdate = false
            return
        }

        sendUpdateBroadcast(model)
    }

    /**
     * Replaces the list rather than appending: a model with no subject or no inbox items leaves it
     * empty, and seven items are cut to the first five.
     */
    open fun populateItems(model: AssistantMessageApiModel) {
        items.clear()
        model.subject?.inboxItems?.let { items.addAll(it.take(5)) }
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.assistant_inbox_widget_loading_view)
    }

    open fun createItemView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.assistant_inbox_widget_item)
    }

    // Builds the row view for the inbox item at the given position
    override fun getViewAt(position: Int): RemoteViews {
        // Throws if position is outside items, so position must lie in the range reported by
        // getCount.
        val item = items[position]

        // These extras are merged into the click template set on the collection, giving the
        // receiver the row position, the item as JSON and the size name.
        val fillInIntent = Bundle().apply {
            putInt("com.weldatra.hhe.android.googleplay.AssistantInboxWidget.list.item.position.extra", position)
            putString("com.weldatra.hhe.android.googleplay.AssistantInboxWidget.list.item.extra", JsonUtils.toJson(item))
            putString("com.weldatra.hhe.android.googleplay.AssistantInboxWidget.list.item.size.extra", getSizeName())
        }

        val fillIntent = Intent().apply {
            putExtras(fillInIntent)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        val views = createItemView().also {
            val buttonImageUrl = item.buttonImageUrl

            if (buttonImageUrl != null && !buttonImageUrl.isBlank()) {
                try {
                    // get() blocks until Glide finishes or fails; a failure, like a null or blank
                    // URL, leaves a null bitmap in the icon slot.
                    val bitmap = GlideImageLoader.loadBitmap(context, item.buttonImageUrl).submit().get()
                    it.setImageViewBitmap(R.id.icon, bitmap)
                } catch (ex: Exception) {
                    it.setImageViewBitmap(R.id.icon, null)
                    Timber.d("Cant load inbox item icon ")
                }
            } else {
                it.setImageViewBitmap(R.id.icon, null)
            }

            it.setTextViewText(R.id.title, item.inboxItemText)
            it.setOnClickFillInIntent(R.id.widget_item, fillIntent)
        }

        return views
    }

    open fun getSizeName(): String {
        return "Large"
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    fun refreshItems() {
        // Throttle fetching
        val throttleKey = ActionThrottle.ThrottleKey(appWidgetId, ActionThrottle.SLOW_ACTION_ALT.intervalMs)
        // The throttle is keyed per appWidgetId; when it refuses, the refresh is skipped and items
        // keep their previous contents, so the widget keeps showing the last list.
        if (!ActionThrottle.getInstance().tryAcquire(throttleKey)) {
            return
        }

        // Past the throttle, a missing session, a failed load and an empty list each clear items
        // and call notifyUpdate with null.
        if (StringUtils.isBlank(AppPreferences.getSessionId())) {
            currentModel = null
            items.clear()
            notifyUpdate(currentModel)
            return
        }
        // blockingGet waits on the calling thread; any exception, including a failed cast, is
        // logged and becomes null, which is handled like an empty response.
        val result = try {
            mAssistantRepository.loadList().blockingGet() as AssistantListResponse
        } catch (ex: Exception) {
            Timber.d(ex)
            null
        }

        // Only the first model in the response is used; a null first entry leaves items and
        // currentModel unchanged and sends no update.
        if (result?.data != null && result.data!!.size > 0) {
            val model = result.data!![0]
            model?.let {
                setCurrentModel(model)
                populateItems(model)
                notifyUpdate(model)

                // track widget load when we refresh
                TrackingEvents.trackWidgetSize(
                    getSizeName(),
                    "ADV:Widget:load"
                )
            }
        } else {
            currentModel = null
            items.clear()
            notifyUpdate(currentModel)
        }
    }

    /**
     * The broadcast names only this widget id and targets AssistantInboxWidget; the model argument
     * is not read here.
     */
    open fun sendUpdateBroadcast(model: AssistantMessageApiModel?) {
        AssistantWidgetService.sendWidgetBroadcast(
            context = context,
            clazz = AssistantInboxWidget::class.java,
            action = "com.weldatra.hhe.android.googleplay.AssistantInboxWidget.action.update.ui",
            appWidgetIds = intArrayOf(appWidgetId)
        )
    }

    fun setCurrentModel(model: AssistantMessageApiModel?) {
        currentModel = model
    }
}
