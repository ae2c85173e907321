/*
 * Shows a dialog that copies a given string to the system clipboard, either on a direct call or
 * when a CopyDialogShowEvent arrives on the default EventBus. Construction attaches the handler to
 * the activity's lifecycle, so the bus subscription follows resume and pause, and events are
 * received only while the activity is resumed. The most recent dialog is kept in one field so the
 * pause callback can close it instead of leaving it open over a paused activity.
 */
package com.weldatra.advodroid.events.handlers

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.weldatra.advodroid.events.CopyDialogShowEvent
import com.weldatra.hhe.android.googleplay.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Creates and Shows Copy Dialog
 */
class CopyDialogHandler(activity: AppCompatActivity) : LifecycleObserver {
    private val activity: Activity = activity
    /**
     * Most recent dialog built by showCopyDialog; each call replaces it, and pause clears it only
     * if it is still showing.
     */
    private var dialog: Dialog? = null

    init {
        activity.lifecycle.addObserver(this)
    }
    /**
     * Copies Text to Clipboard
     */
    private fun copyTextToClipboard(copyDialogHandler: CopyDialogHandler, text: String, di: DialogInterface, i: Int) {
        val clipboard = copyDialogHandler.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "shareText" is the clip's label, not its content; the copied content is the text
        // argument.
        val clip = ClipData.newPlainText("shareText", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Dismisses Dialog
     */
    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Shows Copy Dialog
     */
    fun showCopyDialog(text: String) {
        val copyDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(activity.getString(R.string.copy_description))
                .setPositiveButton(activity.getString(R.string.copy)) { dialogInterface, i -> copyTextToClipboard(this, text, dialogInterface, i) }
                .setNegativeButton(R.string.cancel) { dialogInterface, i -> dismissDialog(dialogInterface, i) }
                .create()
        // Stored before show so that a pause arriving later can find and dismiss it.
        dialog = copyDialog
        dialog?.show()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        // Unregistering first means no further CopyDialogShowEvent can open a new dialog while the
        // activity is paused.
        EventBus.getDefault().unregister(this)
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
            dialog = null
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        // Registration on every resume is balanced by the unregister on pause; EventBus throws if
        // the same subscriber registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this)
    }

    /**
     * Event to show copy dialog
     */
    @Subscribe
    fun onEvent(copyDialogShowEvent: CopyDialogShowEvent) {
        // With the default thread mode this runs on the thread that posted the event, so the event
        // must be posted from the main thread for the dialog to be built and shown.
        showCopyDialog(copyDialogShowEvent.text)
    }
}
