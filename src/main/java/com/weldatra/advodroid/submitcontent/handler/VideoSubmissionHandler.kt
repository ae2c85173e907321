/*
 * Runs the video branch of the submit screen: it lets the user pick a video from a bottom-sheet
 * grid, keeps the chosen path in the shared model, and queues an upload job when editing finishes.
 * onPickerReady installs a listener that sends each picked uri into onShareUriSet, which rebuilds
 * the form around that single path. onPermissionGranted checks storage permission first, then
 * builds the picker once and shows it. Tile clicks go to the camera, the gallery or a listed item
 * through getPickerHandler. Feed content and device content use different rules for enabling
 * submit, and onShareUriSet and onStateChanged repeat the same rule.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import app.analytics.Analytics
import app.databinding.ContentSubmitBinding
import app.glide.GlideImageLoader
import app.job.useraction.UploadVideoJob
import app.submit.di.ContentType
import app.submit.photo.PhotoPickerListener
import app.programs.ActionThrottle
import app.programs.DateFormats
import app.programs.FileUtils
import app.programs.NetworkUtils
import app.ui.colors.ToastHelper
import app.ui.colors.UiUtils
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.submitcontent.process.ContentPickerSheetView
import com.weldatra.hhe.android.googleplay.R
import java.util.UUID

class VideoSubmissionHandler(val activity: SubmitContentActivity, val binding: ContentSubmitBinding?) : BaseSubmissionHandler(activity, binding) {

    /**
     * Built on the first onPermissionGranted call that has storage permission, then reused, so the
     * builder settings run only once per handler.
     */
    private var picker: ContentPickerSheetView? = null

    /**
     * Clears the form, sets the title and description hints, and records the
     * video path when it resolves to a file that exists. A null or missing uri leaves the path
     * list empty, which keeps submit disabled for non-feed content.
     */
    override fun onShareUriSet(uri: Uri?) {
        configureTextFields()
        model.descriptionHint = activity.getString(R.string.edittext_description_hint)
        model.titleHint = activity.getString(R.string.edittext_title_hint)
        model.reset()

        val file = FileUtils.getFile(uri)
        if (file != null && file.exists()) {
            model.mSelectedContentPaths.add(file.path)
        }
        model.setContentType(ContentType.VIDEO)
        refreshMediaView()
        // Feed content needs only a background image URL, while device content needs at least one
        // path; onStateChanged repeats this rule, so a change to one must go into both.
        setSubmitButtonEnabled(
            if (model.isFromFeed) {
                model.backgroundImageUrl != null
            } else {
                !model.mSelectedContentPaths.isEmpty()
            }
        )
    }

    override fun requestStoragePermission() {
        super.requestStoragePermission()

        // onPermissionGranted checks permission again, so this either opens the picker or
        // schedules another request.
        onPermissionGranted()
        // A path that is already set means the user is replacing the video, so only that case is
        // tracked as a change.
        if (!model.mSelectedContentPaths.isEmpty()) {
            Analytics.trackEvent("ADV:Submit:AddVideo:Change:tap")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // These request/result pairs reopen the picker instead of the default handling
        val handled = (requestCode == 8767 && resultCode == 8765 ||
            (requestCode == 8765 || requestCode == 8766) && resultCode == 0)
        if (handled) {
            onPermissionGranted()
        } else {
            // Any other request and result pair gets the base class handling.
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onPickerReady() {
        setContentPickerProcessor(object : PhotoPickerListener {
            override fun onUriReady(shareUri: Uri?) {
                // A null uri leaves the form as it was and shows the picker handler's error
                // message instead.
                if (shareUri != null) {
                    onShareUriSet(shareUri)
                } else {
                    getPickerHandler()?.let { ToastHelper.showShortToast(it.getErrorMessage()) }
                }
            }

            override fun startActivityForResult(intent: Intent, requestCode: Int) {
                // Called before each external activity launched through this listener.
                NetworkUtils.onExternalActivityStarting()
                activity.startActivityForResult(intent, requestCode)
            }

            // Cancelling leaves the current selection and form unchanged.
            override fun onCancel() {
            }
        })
    }

    override fun onFeedLoaded(feed: Feed?) {
        // Clears the form with no path, so feed content relies on backgroundImageUrl alone; the
        // feed fields are assigned after this reset so they are what remains.
        onShareUriSet(null)
        binding?.mediaView?.resetClickHandler()

        feed?.let {
            model.backgroundImageUrl = it.backgroundImageUrl
            // The subtitle carries updatedAt formatted with the pattern "d MMM", for example a day
            // and short month such as "5 Mar".
            model.subtitle = activity.getString(
                R.string.submission_video_from,
                DateFormats.formatDateString(it.updatedAt, "d MMM")
            )
        }
    }

    override fun onStateChanged() {
        setSubmitButtonEnabled(
            if (model.isFromFeed) {
                model.backgroundImageUrl != null
            } else {
                !model.mSelectedContentPaths.isEmpty()
            }
        )
    }

    override fun onPermissionGranted() {
        super.onPermissionGranted()

        UiUtils.hideKeyboard(activity)

        // Without permission a delayed request for VIDEO is scheduled and nothing is built or
        // shown on this call.
        if (!hasStoragePermission()) {
            requestStoragePermissionDelayed(ContentType.VIDEO)
            return
        }
        if (picker == null) {
            picker = ContentPickerSheetView.Builder(activity)
                .maxSelectionCount(100)
                .showCamera(true)
                .showFolders(true)
                .tileIcon(R.drawable.video_selector)
                .folderIcon(R.drawable.folder_small)
                .tileBackground(R.color.content_picker_item_bg)
                .textSpacing(R.dimen.bottomsheet_grid_text_spacing)
                .gridPadding(
                    R.dimen.bottomsheet_grid_text_spacing,
                    R.dimen.bottomsheet_grid_text_spacing,
                    R.dimen.bottomsheet_grid_text_spacing,
                    R.dimen.bottomsheet_grid_text_spacing
                )
                .onLoadTileImage(::loadTileImage)
                .onTileClick(::onTileSelected)
                .title(activity.resources.getString(R.string.select_video_to_upload))
                .attachTo(binding?.bottomSheet)
                .columns(5)
        }
        // Shown on every granted call, including when the picker already exists.
        picker?.show()
    }

    override fun finishEditing() {
        // Only device content with a path queues an upload; feed content just closes, and each
        // queued job gets a new random UUID string.
        if (!model.mSelectedContentPaths.isEmpty()) {
            apiJobManager.jobManager.addJob(
                UploadVideoJob(
                    model.buildContentModel(),
                    null,
                    UUID.randomUUID().toString(),
                    false
                )
            )
        }
        activity.finish()
    }

    private fun onTileSelected(tile: ContentPickerSheetView.Tile) {
        eventQueue.tryAcquire(ActionThrottle.FAST_ACTION)
        // The sheet closes before the chosen source opens.
        binding?.bottomSheet?.dismissSheet()

        // Checked in the order camera, gallery, item; a tile that matches none of these does
        // nothing after the sheet closes.
        if (tile.isCamera()) {
            getPickerHandler()?.selectVideoCamera()
        } else if (tile.isGallery()) {
            getPickerHandler()?.selectVideo()
        } else if (tile.isItem()) {
            getPickerHandler()?.uploader?.onSourceSelected(tile.itemPath)
        }
    }

    private fun loadTileImage(view: ImageView?, imageUri: Uri, position: Int) {
        view?.let {
            // A null view is skipped; otherwise the uri string is loaded into the tile through
            // Glide.
            GlideImageLoader.loadUrl(activity, imageUri.toString(), it)
        }
    }
}
