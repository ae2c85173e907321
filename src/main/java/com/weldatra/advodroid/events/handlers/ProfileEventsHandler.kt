/*
 * Turns profile-related bus events into on-screen feedback: a toast with a snackbar-like custom
 * layout for posts that were not published, and snackbars for avatar upload outcomes. Construction
 * injects the job manager provider and attaches to the lifecycle owner; EventBus registration then
 * follows resume and pause, and the observer detaches itself on destroy. A failed upload shows an
 * indefinite snackbar whose Retry action queues a new UploadProfileImageJob built from the event's
 * photo URI and user id, plus the current account and session read from AppPreferences.
 */
package com.weldatra.advodroid.events.handlers

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.PostNotPublishedEvent
import com.weldatra.advodroid.events.UploadAvatarEvent
import com.weldatra.hhe.android.googleplay.R

import app.consent.AppPreferences
import assistant.jobs.AssistantJobManagerProvider
import app.job.useraction.UploadProfileImageJob

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/***
 * Events Handler for Profile Page
 */
class ProfileEventsHandler(private val lifecycleOwner: LifecycleOwner, private val view: View) : LifecycleObserver {

    /**
     * Filled in by the injection call in init; reading it before that throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var apiJobManagerHandler: AssistantJobManagerProvider

    init {
       // Injection comes before addObserver because adding an observer to an owner that is already
       // resumed dispatches ON_RESUME at once, registering on the bus before init returns, and any
       // retry needs the injected field.
       WeldaTraApplication.getAppEntryPoint().inject(this)
       lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Retries photo Upload
     */
    private fun retryAvatarUpload(uploadHandler: ProfileEventsHandler, uploadAvatarEvent: UploadAvatarEvent, view: View) {
        // Account id and session are read when Retry is tapped, not when the failure happened, so
        // the job uses whatever session is current at that moment.
        uploadHandler.apiJobManagerHandler.getJobManager().addJob(
                UploadProfileImageJob(uploadAvatarEvent.photoUri, AppPreferences.getCurrentAccountId(),
                        AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()), uploadAvatarEvent.userId))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        // No bus cleanup is needed here, since ON_PAUSE, which unregisters, always precedes
        // ON_DESTROY.
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        EventBus.getDefault().unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        EventBus.getDefault().register(this)
    }

    /**
     * Displays a snackbar-styled Toast with the event message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostNotPublishedEvent) {
        // Inflated without a parent, so the layout becomes the toast's whole view and replaces the
        // default toast appearance.
        val root = LayoutInflater.from(view.context).inflate(R.layout.toast_like_snackbar, null)
        (root.findViewById<View>(R.id.toast_text) as TextView).setText(event.messageRes)
        // The text given to makeText is not what the user sees once the custom view is set; the
        // message appears through toast_text instead, and FILL_HORIZONTAL with BOTTOM stretches
        // the toast across the bottom edge.
        Toast.makeText(view.context, event.messageRes, Toast.LENGTH_LONG).apply {
            setGravity(Gravity.FILL_HORIZONTAL or Gravity.BOTTOM, 0, 0)
            view = root
        }.also { it.show() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(uploadAvatarEvent: UploadAvatarEvent) {
        val resources = view.context.resources
        // Created with the failure text for every status; statuses other than the two handled
        // below build this snackbar but never show it.
        val snackbar = Snackbar.make(view, R.string.avatar_upload_failure, Snackbar.LENGTH_LONG)
        val snackbarLayout = snackbar.view
        when {
            uploadAvatarEvent.status == UploadAvatarEvent.Status.FAILURE -> {
                // Indefinite, so the Retry action stays available until the user taps it or the
                // snackbar is dismissed.
                snackbar.duration = Snackbar.LENGTH_INDEFINITE
                snackbarLayout.setBackgroundColor(resources.getColor(R.color.post_submission_failure))
                snackbar.setActionTextColor(resources.getColor(R.color.feed_bg_color))
                // Each tap queues another upload job with the same photo URI.
                snackbar.setAction(R.string.retry) { retryAvatarUpload(this, uploadAvatarEvent, it) }
                snackbar.show()
            }
            uploadAvatarEvent.status == UploadAvatarEvent.Status.IMAGE_DELETED_ONDEVICE -> {
                // Replaces the default failure text with the deleted-image message.
                snackbar.setText(R.string.post_submission_deleted_image)
                snackbarLayout.setBackgroundColor(resources.getColor(R.color.post_submission_failure))
                val textView = snackbarLayout.findViewById<TextView>(sdk.pendo.io.R.id.snackbar_text)?.apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    // Centred and narrowed to 90% horizontal scale so the longer message fits.
                    textScaleX = 0.9f
                }
                snackbar.show()
            }
        }
    }
}
