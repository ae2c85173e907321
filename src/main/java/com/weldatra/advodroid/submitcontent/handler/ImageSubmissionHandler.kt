/*
 * Drives picking and submitting images on the submit screen, on top of the shared model,
 * contentHelper and picker plumbing from BaseSubmissionHandler. A permission grant reaches
 * onPermissionGranted, which opens a single- or multi-select image selector and then adds a
 * MediaSelectionFragment sheet. Picks come back through onActivityResult, the picker listener's
 * onUriReady or onMediaSelected. Those paths end in updateSubmissionModel, onShareUriSet or
 * contentHelper, and the first two copy the selection into the model, redraw the media view and
 * re-run onStateChanged to set the submit button. finishEditing queues an ImageSubmitJob only when
 * paths are selected, and closes the activity either way.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.weldatra.advodroid.StateManager
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.databinding.ContentSubmitBinding
import app.job.useraction.ImageSubmitJob
import app.consent.media.picker.ImageSelector
import media.picker.util.mime.MimeTypes
import app.consent.media.picker.engine.impl.GlideEngine
import app.consent.media.picker.internal.entity.FileProviderConfig
import app.consent.media.picker.internal.entity.SelectionMode
import app.submit.di.ContentType
import d.u.a.profile.sticker.MatisseCallbacks
import app.submit.photo.PhotoPickerListener
import app.programs.AppUtils
import app.programs.DateFormats
import app.programs.FileUtils
import app.ui.colors.ToastHelper
import app.ui.colors.UiUtils
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.mediaPicker.internal.entity.Album
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.mediaPicker.internal.ui.MediaSelectionFragment
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.hhe.android.googleplay.R
import java.util.UUID
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Handles image submissions for the SubmitContentActivity
 */
class ImageSubmissionHandler(activity: SubmitContentActivity, binding: ContentSubmitBinding?) :
    BaseSubmissionHandler(activity, binding), MediaSelectionFragment.MediaSelectionListener {
    val activity: SubmitContentActivity
    private val binding: ContentSubmitBinding?
    private var mediaFragment: MediaSelectionFragment? = null

    init {
        this.activity = activity
        this.binding = binding
    }

    /**
     * Re-syncs the model from contentHelper after the selection or the selection mode changes, and
     * is called by openMediaPicker and by applied selector results.
     */
    fun updateSubmissionModel() {

        // With more than one selected item the label becomes the multiple_images string; with one
        // or none, linkText is cleared.
        if (contentHelper.getTotalMediaCount() > 1) {
            model.linkText = activity.getString(R.string.multiple_images)
        } else {
            model.linkText = ""
        }

        // An ARTICLE type is kept as it is; otherwise MULTI mode gives MULTIIMAGE and any other
        // mode gives IMAGE.
        if (model.contentType != ContentType.ARTICLE) {
            model.contentType =
                if (selectionMode === SelectionMode.MULTI) ContentType.MULTIIMAGE else ContentType.IMAGE
        }

        // When nothing is picked, files at the current paths are deleted before the path list is
        // cleared, so the deletion must run first; otherwise the model copies paths and image
        // models from the content helper.
        if (contentHelper.isSelectionEmpty()) {
            clearSelectedContent()
            model.mSelectedContentPaths.clear()
        } else {
            model.mSelectedContentPaths.clear()
            model.mSelectedContentPaths.addAll(contentHelper.imagePaths)
            model.imageModels.clear()
            model.imageModels.addAll(contentHelper.imageModels)
        }

        // Redrawing comes before onStateChanged, so the submit check reads the paths just copied.
        refreshMediaView()
        onStateChanged()
    }


    fun showMediaPicker() {
        // Image effects are enabled only when the current account's program exists, has
        // imageEffectsEnabled set and the content is IMAGE or MULTIIMAGE.
        val program =
            cacheManager.getProgram(StateManager.getCurrentAccountKey())
        contentHelper.setEnableImageEffects(
            program != null && program.imageEffectsEnabled && (model.contentType === ContentType.IMAGE || model.contentType === ContentType.MULTIIMAGE)
        )
        val bundle = contentHelper.getBundle()
        // The "All" album is put under "extra_album" so the sheet opens on every item, not on a
        // single album.
        bundle.putParcelable(
            "extra_album",
            Album(Album.ALBUM_ID_ALL, null, "All", 1L)
        )

        // The handler registers itself so that onMediaSelected receives the sheet's result, and
        // the fragment is kept so it can be dismissed there; it is added with no container and no
        // tag.
        mediaFragment = MediaSelectionFragment.newInstance(bundle).setSelectionProvider(this)
        mediaFragment?.let {
            val transition = activity.supportFragmentManager.beginTransaction()
            transition.add(it, null)
            transition.commit()
        }

    }

    private fun showAlbumPicker() {
        // Runs the multi-select selector, then opens the sheet, then logs the album tap.
        openMediaPicker(SelectionMode.MULTI)
        showMediaPicker()
        Analytics.trackEvent("ADV:Submit:AddPhoto:SelectAlbum:tap")
    }

    /**
     * Function to handle multiple image selection
     *
     * @param imageUri
     */
    private fun loadMultipleImage(imageUri: Uri) {
        // The cursor query is re-subscribed up to 3 times before an error reaches the subscriber.
        compositeDisposable.add(
            createMediaCursor(activity, imageUri)
                .subscribeOn(Schedulers.io())
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { cursor: Cursor ->
                        val item = Item(
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)),
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)),
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                            0
                        )
                        // The cursor is closed once its id, MIME type and size are read, before
                        // the item is handed to contentHelper.
                        cursor.close()
                        contentHelper.addSingleItem(item)
                        showMediaPicker()
                    },
                    { e: Throwable? ->
                        ToastHelper.show(R.string.error_loading_image)
                        // On failure, after the retries, the sheet is still reopened so the user
                        // can pick again.
                        showMediaPicker()
                    }
                )
        )
    }

    override fun onShareUriSet(uri: Uri?) {
        configureTextFields()
        // The description hint is stored in photoUri and the title hint in linkThumbnail before
        // resetState runs.
        model.photoUri = activity.getString(R.string.edittext_description_hint)
        model.linkThumbnail = activity.getString(R.string.edittext_title_hint)
        model.resetState()
        val selectedImagePath = FileUtils.getFileFromUri(uri)

        // Only a URI that resolves to an existing file adds a path; a null URI or a missing file
        // adds nothing.
        if (selectedImagePath != null && selectedImagePath.exists()) {
            model.mSelectedContentPaths.add(selectedImagePath.path)
        }
        // Always IMAGE here, even when the selector was in multi mode.
        model.contentType = ContentType.IMAGE
        // A null placeholder path is added only for a real URI when something is picked.
        if (uri != null && !contentHelper.isSelectionEmpty()) {
            contentHelper.addImagePath(null)
        }
        refreshMediaView()
        onStateChanged()
    }

    private fun showSingleImagePicker() {
        openMediaPicker(SelectionMode.SINGLE)
        showMediaPicker()
    }

    override fun requestStoragePermission() {
        // After the base request, MULTI mode is forced and onPermissionGranted runs at once; it
        // checks the permission again itself.
        super.requestStoragePermission()
        setSelectionMode(SelectionMode.MULTI)
        onPermissionGranted()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 23 -> {
                // Only a successful result that carries data and has "extra_result_apply" set to
                // true is applied, so backing out of the selector leaves the model unchanged.
                if (resultCode == Activity.RESULT_OK && data != null &&
                    data.getBooleanExtra("extra_result_apply", false)
                ) {
                    // update submission model to persist the selected images
                    ImageSelector.obtainResult(contentHelper, data)
                    updateSubmissionModel()
                }
            }
            // These code pairs reopen the picker flow through onPermissionGranted; any other code
            // goes to the base class.
            requestCode == 8763 && resultCode == 8761 -> onPermissionGranted()
            requestCode == 8762 && resultCode == Activity.RESULT_CANCELED -> onPermissionGranted()
            requestCode == 8761 && resultCode == Activity.RESULT_CANCELED -> onPermissionGranted()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPickerReady() {
        setContentPickerProcessor(object : PhotoPickerListener {
            override fun startActivityForResult(pickerIntent: Intent, intentCode: Int) {
                // The last-API-call time is recorded before each picker activity starts.
                AppUtils.setLastApiCallTime()
                activity.startActivityForResult(pickerIntent, intentCode)
            }

            override fun onUriReady(imageUri: Uri?) {
                if (imageUri != null) {
                    // In MULTIIMAGE mode the URI is added to the selection through
                    // loadMultipleImage; in other modes onShareUriSet replaces the selection.
                    if (model.contentType.equals(ContentType.MULTIIMAGE)) {
                        loadMultipleImage(imageUri)
                    } else {
                        onShareUriSet(imageUri)
                    }
                } else {
                    // A null URI shows the picker handler's own error string, and nothing appears
                    // when there is no picker handler.
                    pickerHandler?.let { ToastHelper.show(it.pickerErrorStringId) }
                }
            }

            // Cancelling leaves the model and the selection as they were.
            override fun onCancel() {
            }
        })
    }

    override fun onFeedLoaded(feed: Feed?) {
        // Starts from a blank image state, then fills linkUrl with the feed's background image and
        // builds the label from its update date in "d MMM" form.
        onShareUriSet(null)
        if (binding != null) {
            if (binding.mediaView != null) {
                binding.mediaView.resetClickHandler()
            }
        }
        if (feed != null) {
            model.linkUrl = feed.backgroundImageUrl
            model.linkText = activity.getString(
                R.string.submission_image_from,
                DateFormats.formatDateString(feed.updatedAt, "d MMM")
            )
        }
    }


    override fun onPermissionGranted() {
        // The keyboard is hidden first. Without storage permission a delayed IMAGE request is made
        // instead of opening a picker.
        UiUtils.hideKeyboard(activity)
        if (!hasStoragePermission()) {
            requestStoragePermissionDelayed(ContentType.IMAGE)
        } else {
            if (selectionMode === SelectionMode.MULTI) {
                showAlbumPicker()
            } else {
                showSingleImagePicker()
            }
        }
    }

    /**
     * Queues the image submission job when images are selected, then closes the screen.
     */
    override fun finishEditing() {
        if (!model.mSelectedContentPaths.isNullOrEmpty()) {
            // The job gets the model with stickers, a fresh random UUID string and false; with no
            // selected paths nothing is queued, but the screen still closes.
            apiJobManager.jobManager
                .addJob(
                    ImageSubmitJob(
                        model.submissionModelWithStickers,
                        UUID.randomUUID().toString(),
                        false
                    )
                )
        }
        activity.finish()
    }

    /**
     * Evaluates whether a submission is ready to be posted when state of data changes.
     */
    override fun onStateChanged() {
        var isReady = false
        when (model.contentType) {

            ContentType.IMAGE -> {
                // With hero media, readiness depends only on linkUrl being non-null; otherwise at
                // least one selected path is needed, e.g. no hero and two paths enables submit.
                isReady = if (model.hasHeroMedia) (model.linkUrl != null) else model.mSelectedContentPaths.size > 0
            }
            ContentType.MULTIIMAGE -> {
                isReady = if (model.hasHeroMedia) (model.linkUrl != null)
                else (model.mSelectedContentPaths != null) && !model.mSelectedContentPaths.isEmpty()
            }
            else -> {}
        }

        // Any other content type, such as ARTICLE, keeps isReady false and so disables submit.
        setSubmitButtonEnabled(isReady)
    }

    override fun onMediaSelected(mediaItems: MutableList<Item>?) {
        // The sheet is dismissed first; non-null items then replace contentHelper's images, and
        // the cast needs the caller to pass an ArrayList.
        mediaFragment?.dismiss()
        mediaItems?.let {
            contentHelper.setImages(mediaItems as ArrayList<Item>, 1)
        }

        // mContentType, which is separate from contentType, is set before the uploader is
        // initialised with it.
        model.mContentType = ContentType.MULTIIMAGE
        // The sheet's camera button lands here: the photo taken joins the selection uncropped.
        pickerHandler?.initUploader(model.mContentType)
        pickerHandler?.selectCamera()

    }

    private fun clearSelectedContent() {
        // Deletes the files at every path now in the model; updateSubmissionModel calls it before
        // it clears that list.
        FileUtils.deleteFiles(model.mSelectedContentPaths)
    }

    private fun openMediaPicker(mode: SelectionMode) {
        // On a mode change a null placeholder path is added, the mode is switched and the model is
        // re-synced, so contentType follows the new mode; with the same mode the selector opens at
        // once.
        if (selectionMode !== mode) {
            contentHelper.addImagePath(null)
            setSelectionMode(mode)
            updateSubmissionModel()
        }


        // Images only, multi-select with up to 10 items in MULTI mode and exactly 1 otherwise, no
        // camera tile in the grid but capture allowed, with preview and rotation; GIFs show only
        // when mContentType is IMAGE or MULTIIMAGE.
        ImageSelector
            .from(activity)
            .choose(
                MimeTypes.ofImage(),
                false
            )
            .multiSelect(
                mode === SelectionMode.MULTI
            )
            .showCamera(false)
            .fileProvider(
                FileProviderConfig(
                    true,
                    "com.zhihu.matisse.sample.fileprovider",
                    "test"
                )
            )
            .maxSelectable(
                if (mode === SelectionMode.MULTI) 10 else 1
            )
            .gridSpacing(1)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .originalEnabled(false)
            .allowCapture(true)
            .showPreview(true)
            .allowRotation(true)
            .showGif(
                model.mContentType === ContentType.IMAGE || model.mContentType === ContentType.MULTIIMAGE
            )
            .analyticsTracker(AnalyticsTracker())
            .start(
                MatisseCallbacks(submitContentService, appDatabase)
            )
    }
}
