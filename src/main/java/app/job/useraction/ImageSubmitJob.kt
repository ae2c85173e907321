/*
 * Image upload job that renders sticker overlays into new PNG files and swaps them into the submit
 * model before the inherited run, then sends a link submit request once its base reports the
 * uploaded links. It registers itself as the base's listener, so onImagesUploaded leads to
 * submitImages. A successful response tracks analytics, posts a stage message and two EventBus
 * events, then finishes the job. An error response reports the error at the SUBMITTING stage
 * without finishing the job here. Cancelling the job cancels any submit request still held.
 */
package app.job.useraction

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.SubmitContentEvent
import com.weldatra.advodroid.events.UploadingContentEvent
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.ImageEntity
import com.weldatra.hhe.android.googleplay.R

import app.consent.UiConstants
import app.analytics.Analytics
import api.request.ApiErrorHandler
import api.request.GsonRequest
import app.content.access.ContentAccessPolicy
import core.mobile.app.library.LibraryItem
import app.sticker.ImageFiles
import app.media.uri.util.UriPathResolver
import app.submit.di.ContentType
import app.submitcontent.model.SubmitContentModel

import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.bumptech.glide.request.RequestOptions

import io.reactivex.Observable

import java.io.File

import javax.inject.Inject

import org.apache.commons.lang3.StringUtils

import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ImageSubmitJob(model: SubmitContentModel, jobTag: String, allowRetry: Boolean) : ImageUploadJob(model, jobTag, allowRetry), UploadJob, ImageUploadJob.ImageUploadJobListener {

    @Transient
    @Inject
    lateinit var configurationReader: ContentAccessPolicy

    /**
     * Set by submitImages and cleared by onCancel.
     */
    private var request: GsonRequest<*>? = null

    init {
        setImageUploadJobListener(this)
    }

    override fun onImagesUploaded(uploadedLinks: List<String>) {
        submitImages(uploadedLinks)
    }

    private fun submitImages(uploadedLinks: List<String>) {
        Timber.d("Submitting image")
        // Reports the SUBMITTING stage with a progress text, through the same call the error path
        // uses.
        postUploadError(UiConstants.UploadStage.SUBMITTING, applicationContext.getString(R.string.submission_state_submitting))
        // The request is kept so that onCancel() can cancel it if the job is cancelled while the submit
        // is still in flight.
        request = mSubmitContentService
                .createLinkRequests(configurationReader, mSubmitContentModel, uploadedLinks,
                        { onSubmitSuccess(this,uploadedLinks,it) },
                        object : ApiErrorHandler() {
                            // Base handling runs first, then the failure is logged, reported at
                            // the SUBMITTING stage and tracked.
                            override fun onErrorResponse(error: VolleyError) {
                                super.onErrorResponse(error)
                                Timber.d("Submitting image for job %s error : %s", mJobTag, error.message)
                                this@ImageSubmitJob.postUploadError(UiConstants.UploadStage.SUBMITTING, error)
                                Analytics.trackEvent("ADV:Submit:error")
                            }
                        })
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        super.onCancel(cancelReason, throwable)
        // The reference is dropped after cancelling, so a second onCancel does nothing more.
        if (request != null) {
            request?.cancel()
            request = null
        }

    }


    /**
     * Injection comes first because configurationReader is read later by submitImages.
     */
    override fun onRun() {
        WeldaTraApplication.getAppEntryPoint()
                .inject(this)

        // generate the images rendered from motionview
        if (hasSubmitContentModel()) {
            val items = mSubmitContentModel.mImageModels
            // With no image models, nothing is rendered and the base run starts at once.
            if (items != null && !items.isEmpty()) {
                for (item in mSubmitContentModel.mImageModels) {
                    // Every image model must be a LibraryItem, since the cast throws otherwise.
                    val libraryItem = item as LibraryItem
                    val mediaItem = libraryItem.item
                    if (mediaItem == null) {
                        continue
                    }
                    val motionEntities = mediaItem.motionEntities
                    if (motionEntities == null || motionEntities.isEmpty()) {
                        continue
                    }
                    val mediaPath = mediaItem.filePath
                    // Only items with a null or blank file path and at least one motion entity are
                    // rendered; all others keep their media unchanged.
                    val isEntityPath = mediaPath.isNullOrBlank()
                    if (!isEntityPath) {
                        continue
                    }
                    // submit().get() blocks the calling thread until Glide delivers the bitmap,
                    // which is fitted to the item's width and height.
                    val bitmap = Glide.with(this.applicationContext)
                            .asBitmap()
                            .load(mediaItem.uri)
                            .apply(RequestOptions()
                                    .override(mediaItem.width, mediaItem.height)
                                    .priority(Priority.HIGH)
                                    .fitCenter())
                            .submit().get()
                    // The canvas draws straight onto the loaded bitmap, so stickers are composited
                    // into it.
                    val canvas = Canvas(bitmap)
                    for (motionEntity in mediaItem.motionEntities) {
                        // Only ImageEntity instances get a reloaded sticker bitmap and are drawn;
                        // other entity types are skipped.
                        if (motionEntity is ImageEntity) {
                            // reload the sticker bitmap
                            val stickerBitmap = Glide
                                    .with(this.applicationContext)
                                    .asBitmap()
                                    .load(motionEntity.stickerPath)
                                    .apply(RequestOptions().priority(Priority.HIGH))
                                    .submit().get()
                            (motionEntity as ImageEntity).updateBitmap(stickerBitmap)
                            motionEntity.draw(canvas, null, false)
                        }
                    }
                    val directory = ImageFiles.imagesDir
                    // A time of 1700000000000 ms gives "1700000000000_with_effects.png".
                    val filename = String.format("%d_with_effects.png", System.currentTimeMillis())
                    val filePathImage = File(directory, filename)
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    with(ImageFiles) { filePathImage.saveBitmap(bitmap, Bitmap.CompressFormat.PNG, 100) }
                    val croppedItem = Item.ItemFactory
                            .withCroppedUriKeepingPath(mediaItem, Uri.fromFile(filePathImage))
                    // The library item now points at a copy of the media item whose cropped uri is
                    // the rendered file.
                    libraryItem.item = croppedItem

                    // Swap the original image path for the rendered one
                    val pathResolver = UriPathResolver
                    val originalUri = pathResolver.getPath(applicationContext, mediaItem.uri)
                    val motionImageModel = pathResolver.getPath(applicationContext, Uri.fromFile(filePathImage))
                    // The original path must be present in the list. The rendered path replaces it
                    // at the same position: [a, b, c] with b rendered as r becomes [a, r, c].
                    val index = mSubmitContentModel.selectedImagePaths.indexOf(originalUri)
                    mSubmitContentModel.selectedImagePaths.removeAt(index)
                    mSubmitContentModel.selectedImagePaths.add(index, motionImageModel)
                }
            }
        }
        // Runs after rendering, so the base run sees the updated items and paths.
        super.onRun()
    }

    companion object {
        /**
         * Maps a channel id to its cached channel name, which may be null.
         */
        private fun getUploadedLink(job: ImageSubmitJob, s: String): String? = job.mCacheManager.getChannelName(s)

        /**
         * Runs on a successful submit response; the job is finished only after both events are
         * posted.
         */
        private fun onSubmitSuccess(job: ImageSubmitJob, uploadedLinks: List<String>, errorInfo: NetworkResponse?) {
            Analytics.trackEvent("ADV:Submit:success")
            Timber.d("Submitting image for job " + job.mJobTag + " response")
            var errorMessage = job.applicationContext.getString(R.string.drafts)
            // Display channel names if image is published else just display Drafts for all the type
            if (!StringUtils.equals("draft", job.mSubmitContentModel.publicationState)) {
                val channels = Observable.fromIterable(job.mSubmitContentModel.channelIds)
                        .map { s:String -> getUploadedLink(job,s)}
                        .toList()
                        .blockingGet()
                // Channel names are joined with a comma and newline, so News and Sports give
                // "News,\nSports" in the formatted message.
                errorMessage = String.format(job.applicationContext.getString(R.string.uploading_completed_message), StringUtils.join(channels, ",\n"))
            }
            job.postUploadError(UiConstants.UploadStage.SUBMITTING, errorMessage)
            EventBus.getDefault().post(UploadingContentEvent(true, job.mJobTag, ContentType.IMAGE))
            // The posted model carries the first uploaded link, the original channels, title,
            // description and publication state, with the remaining fields set to empty strings
            // and false.
            EventBus.getDefault().post(SubmitContentEvent(SubmitContentModel(job.mSubmitContentModel.channelIds,
                    ContentType.IMAGE,
                    job.mSubmitContentModel.title,
                    job.mSubmitContentModel.description,
                    uploadedLinks[0],
                    "",
                    "",
                    "",
                    false,
                    false,
                    false,
                    job.mSubmitContentModel.publicationState
            ), SubmitContentEvent.Result.SUCCESS))
            // Finishing comes last, after the stage message and both events are posted.
            job.finishJob()
        }
    }
}
