/*
 * Central presenter of snackbar feedback driven by EventBus events: lost network, successful
 * login, plain notifications, permission prompts, content submission outcomes and generic styled
 * SnackBarEvent requests. It registers on the bus once, at construction, and unregisters only on
 * ON_DESTROY, so events still reach it while the owner is paused. Every subscriber runs on the
 * main thread and anchors its snackbar to the given view. Failed submissions offer a Retry that
 * logs an analytics tap and queues a new SubmitContentJob through the injected job manager
 * provider.
 */
package com.weldatra.advodroid.events.handlers

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.LoginSuccessfulEvent
import com.weldatra.advodroid.events.NoNetworkEvent
import com.weldatra.advodroid.events.SnackBarEvent
import com.weldatra.advodroid.events.SnackBarNotificationEvent
import com.weldatra.advodroid.events.SnackBarProgramSettingsEvent
import com.weldatra.advodroid.events.SubmitContentEvent
import com.weldatra.hhe.android.googleplay.R

import app.analytics.Analytics
import assistant.jobs.AssistantJobManagerProvider
import app.job.useraction.SubmitContentJob
import app.ui.colors.SnackbarHelper

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SnackBarEventsHandler(private val lifecycleOwner: LifecycleOwner, private val view: View) : LifecycleObserver {

    /**
     * Nullable with a plain JVM field so the injector can set it directly; if it stays null, retry
     * still logs the tap but queues no job because of the safe calls.
     */
    @JvmField
    @Inject
    var apiJobManagerHandler: AssistantJobManagerProvider? = null

    init {
        WeldaTraApplication.getAppEntryPoint().inject(this)
        // Registering in init means each instance must be constructed once per owner, since
        // registering the same subscriber twice throws.
        EventBus.getDefault().register(this)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        lifecycleOwner.lifecycle.removeObserver(this)
        // Pairs with the register in init; after this the handler receives no more events and can
        // be released together with its owner.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Retries Content Submission
     */
    private fun retrySubmitContent(submitHandler: SnackBarEventsHandler, submitContentEvent: SubmitContentEvent, view: View) {
        submitHandler.trackRetryTap()
        // The retried job carries the same content object as the failed submission.
        submitHandler.apiJobManagerHandler?.getJobManager()?.addJob(
                SubmitContentJob(submitContentEvent.content))
    }

    /**
     * Tracks the retry tap on a failed content submission
     */
    fun trackRetryTap() {
        // This fixed event name identifies retry taps in analytics, so changing it splits the
        // counts.
        Analytics.trackEvent("ADV:Submit:Retry:tap")
    }

    /**
     * Opens App Settings
     */
    private fun openAppSettings(snackBarEventsHandler: SnackBarEventsHandler, view: View) {
        // Opens the system details screen for this app, addressed by a URI such as
        // package:<packageName>, where the user can grant a denied permission.
        with(Intent()) {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", snackBarEventsHandler.view.context.packageName, null)
            snackBarEventsHandler.view.context.startActivity(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(noNetworkEvent: NoNetworkEvent) {
        SnackbarHelper.showOfflineSnackbar(view.context, false)
    }

    /**
     * Sticky delivery hands over a login event posted before registration; removing it right away
     * stops the banner from showing again when another subscriber registers later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(loginSuccessfulEvent: LoginSuccessfulEvent) {
        EventBus.getDefault().removeStickyEvent(loginSuccessfulEvent)
        val snackbar = Snackbar.make(view, R.string.login_successful, Snackbar.LENGTH_LONG)
        val layout = snackbar.view
        layout.setBackgroundColor(view.context.resources.getColor(R.color.green))
        val textView = layout.findViewById<TextView>(sdk.pendo.io.R.id.snackbar_text)?.apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        snackbar.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(snackBarNotificationEvent: SnackBarNotificationEvent) {
        Snackbar.make(view, snackBarNotificationEvent.text, Snackbar.LENGTH_LONG).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(snackBarProgramSettings: SnackBarProgramSettingsEvent) {
        val snackbar = Snackbar.make(view, R.string.permission_not_granted, Snackbar.LENGTH_LONG)
        // The action label is a literal string rather than a resource, so it is not localised.
        snackbar.setAction("Launch") { openAppSettings(this, it) }
        snackbar.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(submitContentEvent: SubmitContentEvent) {
        val resources = view.context.resources
        // The when yields a snackbar or null, so results other than the two handled show nothing.
        val snackbar = when {
            submitContentEvent.result == SubmitContentEvent.Result.FAILURE -> {
                Snackbar.make(view, R.string.post_submission_failure, Snackbar.LENGTH_LONG).apply {
                    // Indefinite, so Retry stays available until the user acts or the snackbar is
                    // dismissed.
                    duration = Snackbar.LENGTH_INDEFINITE
                    view.setBackgroundColor(resources.getColor(R.color.post_submission_failure))
                    setActionTextColor(resources.getColor(R.color.feed_bg_color))
                    // The qualified this is needed because, inside apply, this is the Snackbar.
                    setAction(R.string.retry) { retrySubmitContent(this@SnackBarEventsHandler, submitContentEvent, it) }
                }
            }
            submitContentEvent.result == SubmitContentEvent.Result.IMAGE_DELETED_ON_DEVICE -> {
                Snackbar.make(view, R.string.post_submission_deleted_image, Snackbar.LENGTH_LONG).apply {
                    view.setBackgroundColor(resources.getColor(R.color.post_submission_failure))
                    // Centred and narrowed to 90% horizontal scale so the deleted-image message
                    // fits.
                    val textView = view.findViewById<TextView>(sdk.pendo.io.R.id.snackbar_text)?.apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        textScaleX = 0.9f
                    }
                }
            }
            else -> {
                null
            }
        }
        snackbar?.show()
    }

    /**
     * Runs Action from SnackBar Event
     */
    private fun runSnackBarAction(event: SnackBarEvent, view: View) = event.action.run()

    /***
     * Displays Snackbar with styling
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SnackBarEvent) {
        // durationRes is passed directly as the Snackbar duration, for example
        // Snackbar.LENGTH_LONG.
        val snackbar = Snackbar.make(view, event.messageRes, event.durationRes)
        // Zero means no background was requested, so the default snackbar background is kept; the
        // action colour below follows the same rule.
        if (event.backgroundRes != 0) {
            snackbar.view.setBackgroundResource(event.backgroundRes)
        }

        if (event.actionColorRes != 0) {
            snackbar.setActionTextColor(view.context.resources.getColor(event.actionColorRes))
        }

        // Without an action, actionTextRes is ignored and no button is shown.
        if (event.action != null) {
            snackbar.setAction(event.actionTextRes) { runSnackBarAction(event, it) }
        }

        snackbar.show()
    }
}
