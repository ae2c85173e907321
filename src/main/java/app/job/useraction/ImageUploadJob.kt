package app.job.useraction

import android.annotation.SuppressLint
import android.net.Uri
import app.analytics.Analytics
import app.client.core.data.upload.UploadContentRepository
import assistant.jobs.AssistantBaseJob
import assistant.jobs.JobDelays
import api.request.ApiError
import api.request.ApiErrorHandler
import api.request.GsonRequest
import app.network.request.ContentApi
import app.network.request.ProfileApi
import app.network.request.SubmitService
import app.programs.FileUtils
import app.submit.di.ContentType
import app.submitcontent.model.SubmitContentModel
import app.consent.UiConstants.UploadStage
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.ImageUploadUrlResponse
import com.weldatra.advodroid.api.model.ImageUploadUrls
import com.weldatra.advodroid.api.model.LinkPreviewResponse
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.SubmitContentEvent
import com.weldatra.advodroid.events.UploadingContentEvent
import com.weldatra.advodroid.model.UploadContentJobModel
import com.weldatra.hhe.android.googleplay.R
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.VolleyError
import com.birbit.android.jobqueue.Params
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Uploads given list of images or articles.
 * It first generates upload urls for all images, then uploads each image using the url.
 * Sequence of execution is as follows
 *
 *    1. [ContentApi.getMultiImageUploadUrls] to generate upload URLs for all images
 *    2. [SubmitService.uploadFile] for each image
 *
 * If the content is an article instead of one or more images, each uploaded image is passed to
 * [SubmitService.fetchLinkPreview] to generate the link preview data.
 *
 * Progress and errors are sent as [EventBus] events.
 *
 */
open class ImageUploadJob(mJobTag: String,
                     private val resumeExisting: Boolean) :
        AssistantBaseJob(Params(JobDelays.longDelay).requireNetwork().addTags(mJobTag)), UploadJob {

    /**
     * Tag given at construction; it keys the upload record in mJobRepository and is attached to
     * every progress and error event this job posts.
     */
    var mJobTag: String
        private set
    /**
     * Injected fields are transient, so they are not stored with the persisted job; onRun injects
     * them before anything else, so none of them may be used before onRun starts.
     */
    @Inject
    @Transient
    lateinit var contentRepository: ProfileApi
    @Inject
    @Transient
    lateinit var mContentService: ContentApi
    @Inject
    @Transient
    lateinit var mSubmitContentService: SubmitService
    @Inject
    @Transient
    lateinit var mCacheManager: CacheManager
    @Inject
    @Transient
    lateinit var mJobRepository: UploadContentRepository

    /**
     * Set only by the secondary constructors; the primary constructor leaves it unset, which is
     * why hasSubmitContentModel guards its use. When resuming, onRun replaces it with the model
     * stored under mJobTag.
     */
    lateinit var mSubmitContentModel: SubmitContentModel
    /**
     * When true, each uploaded image also goes through a link preview request, the preview URL is
     * collected instead of the upload URL, and image progress events are not posted.
     */
    private var isArticle = false

    /**
     * Created with a count of one in onRun, which blocks on it; finishJob, the error handlers, the
     * URL count mismatch and cancellation count it down to let onRun return.
     */
    private lateinit var latch: CountDownLatch
    /**
     * The latest request of each kind is kept so cancelRequests can cancel whatever is still in
     * flight.
     */
    private var uploadUrlRequest: GsonRequest<ImageUploadUrlResponse>? = null
    private var imageUploadRequest: Request<*>? = null
    private var linkPreviewRequest: GsonRequest<LinkPreviewResponse>? = null
    private var listener : ImageUploadJobListener? = null


    /**
     * Only set when exactly one path is selected (the file length); it is the denominator of the
     * single-file progress percentage.
     */
    private var totalBytes = 0L
    /**
     * Reset to zero in onRun, then overwritten with the uploaded count reported by each
     * single-file progress callback.
     */
    private var uploadedBytes = 0L
    /**
     * Replaced by the server response; entries are paired with mSelectedContentPaths by index, so
     * both lists must have the same size.
     */
    private var uploadUrls : List<ImageUploadUrls> = mutableListOf()
    /**
     * Filled in upload order with one URL per finished upload and handed to the listener after the
     * last position.
     */
    private val publicUrls : MutableList<String> = mutableListOf()

    /**
     * Holds the upload stream subscription and each per-image Single so cancelRequests can stop
     * them together.
     */
    private val disposables = CompositeDisposable()

    /**
     *  For completed image uploads job
     */
    interface ImageUploadJobListener {
        // Called once the upload stream moves past the last path, and only if at least one public
        // URL was collected.
        fun onImagesUploaded(publicUrls: List<String>)
    }

    init {
        this.mJobTag = mJobTag
    }

    /**
     * Attaches the model to upload; without it onRun finds no model and removes the upload record
     * instead.
     */
    constructor(model: SubmitContentModel, jobTag: String, resumeExisting: Boolean) : this(jobTag, resumeExisting) {
        mSubmitContentModel = model
    }

    constructor(model: SubmitContentModel, jobTag: String, resumeExisting: Boolean, isArticle: Boolean) :
            this(model, jobTag, resumeExisting) {
        this.isArticle = isArticle
    }

    /**
     * Injection must come first because the transient fields are unset after the job is restored
     * from storage.
     */
    @Throws(FileNotFoundException::class, InterruptedException::class, ExecutionException::class)
    override fun onRun() {
        WeldaTraApplication.getAppEntryPoint().inject(this)
            when (resumeExisting) {
                false -> {
                    // A new upload is recorded under mJobTag with an image or article label; the
                    // Completable result is not awaited.
                    var contentLabel = ContentType.IMAGE.label
                    if (isArticle) {
                        contentLabel = ContentType.ARTICLE.label
                    }
                    mJobRepository.enqueueUpload(UploadContentJobModel(mSubmitContentModel, null, null,
                            mJobTag, contentLabel)).subscribe()
                }
                true -> {
                    // On resume the stored record for mJobTag replaces the in-memory model; if no
                    // record exists the job ends without uploading.
                    if (hasSubmitContentModel()) {
                        // Blocks the job thread until the repository answers, so the upload never
                        // starts with a stale model.
                        val logModel : UploadContentJobModel? = mJobRepository.observeUpload(mJobTag).blockingGet()
                        if(logModel != null) {
                            mSubmitContentModel = logModel.submitContentModel
                        }else{
                            return
                        }
                    }
                }
            }
        if (hasSubmitContentModel() && mSubmitContentModel.mSelectedContentPaths != null && mSubmitContentModel.mSelectedContentPaths.isNotEmpty()) {
            uploadedBytes = 0L
            // Byte totals are only tracked for a single file; with several files progress is
            // counted in files instead. A missing single file posts IMAGE_DELETED_ON_DEVICE and
            // returns before any request or wait.
            if (mSubmitContentModel.mSelectedContentPaths.size == 1) {
                val content = FileUtils.fileFromUri(Uri.parse(mSubmitContentModel.mSelectedContentPaths.get(0)))
                if(content != null) {
                    totalBytes += content.length()
                }else{
                    EventBus.getDefault().post(SubmitContentEvent(SubmitContentEvent.Result.IMAGE_DELETED_ON_DEVICE))
                    return
                }
            }
            latch = CountDownLatch(1)
            // Asks for one upload URL per selected path; success hands the response to
            // onUploadUrlsReceived, which starts the uploads, and failure reports a GETTING_LINK
            // error and releases the latch.
            uploadUrlRequest = mContentService.getMultiImageUploadUrls(
                    mSubmitContentModel.mSelectedContentPaths,
                    { onUploadUrlsReceived(this, it) },
                    object : ApiErrorHandler() {
                        override fun onErrorResponse(error: VolleyError) {
                            super.onErrorResponse(error)
                            Timber.d("Job %s error : %s", mJobTag, error.message)
                            // postUploadError chooses its event by the runtime type of the error.
                            postUploadError(UploadStage.GETTING_LINK, error)
                            latch.countDown()
                        }
                    })
            try {
                // Keeps onRun, and thus the job, running until some path counts the latch down; an
                // interrupt is only printed and onRun then returns normally.
                latch.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        } else {
            // Without a model or paths there is nothing to upload, so the stored record is
            // dropped.
            mJobRepository.removeUpload(mJobTag, "").subscribe()
        }
    }

    /**
     * Stops every request and stream, then deletes the local content files; deleteContentFiles
     * needs mSubmitContentModel to be initialized.
     */
    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        cancelRequests()
        deleteContentFiles()
        Timber.d("Job %s canceled", mJobTag)
    }

    fun setImageUploadJobListener(imageUploadJobListener: ImageUploadJobListener) {
        listener = imageUploadJobListener
    }

    /**
     * clear disposes the held subscriptions but keeps the container usable, so the isDisposed
     * check only skips the call if the container itself was disposed.
     */
    fun cancelRequests() {
        uploadUrlRequest?.cancel()
        imageUploadRequest?.cancel()
        linkPreviewRequest?.cancel()
        if (!disposables.isDisposed()) {
            disposables.clear()
        }
    }

    fun hasSubmitContentModel(): Boolean {
        return ::mSubmitContentModel.isInitialized
    }

    fun deleteContentFiles() {
        for (path in mSubmitContentModel.mSelectedContentPaths) {
            FileUtils.deleteFile(FileUtils.fileFromPath(path))
        }
    }

    /**
     * Removes the stored record, releases onRun and deletes local files, so it must only run after
     * onRun has created the latch.
     */
    fun finishJob() {
        mJobRepository.removeUpload(mJobTag, "").subscribe()
        latch.countDown()
        deleteContentFiles()
    }

    /**
     * ApiError is tested first: it posts a parameter verification message and finishes the job.
     * Any other Exception posts a generic error event but leaves the job running. Anything else,
     * such as the in-progress string passed by startImageUploads, becomes a status event for
     * non-article jobs using the first path.
     */
    fun postUploadError(stage: UploadStage, error: Any)  {
        when(error){
            is ApiError -> {
                EventBus.getDefault().post(UploadingContentEvent(true, applicationContext.getString(R.string.parameters_verification),
                        false, mJobTag, "", "",
                        mSubmitContentModel.description, mSubmitContentModel.description, mSubmitContentModel.channelIds,
                        stage, ContentType.IMAGE))
                finishJob()
            }
            is Exception -> {
                EventBus.getDefault().post(UploadingContentEvent(true, applicationContext.getString(R.string.uploading_error_message),
                        true, mJobTag, "", "",
                        mSubmitContentModel.description, mSubmitContentModel.description, mSubmitContentModel.channelIds,
                        stage, ContentType.IMAGE))
            } else -> {
            if(!isArticle) {
                EventBus.getDefault().post(UploadingContentEvent(false, error.toString(),
                    mJobTag, mSubmitContentModel.description, mSubmitContentModel.mSelectedContentPaths.get(0), stage, ContentType.IMAGE))
            }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun startImageUploads() {
        // Uploads start only if the server returned exactly one URL per selected path, because
        // URLs and paths are paired by index; on a mismatch nothing is uploaded, an error is
        // posted and the waiting thread is released.
        if (uploadUrls.size == mSubmitContentModel.mSelectedContentPaths.size) {
            // Drives uploads one at a time: each emitted index uploads that path, and the next
            // index is emitted only after the previous upload terminates without failure.
            val uploadStream: PublishSubject<Int> = PublishSubject.create()
            // Shared by every step; once set, no further index is emitted.
            val uploadFailed = AtomicBoolean()
            // A String is not an Exception, so this takes the status branch of postUploadError.
            postUploadError(UploadStage.UPLOADING_IMAGE, applicationContext.getString(R.string.uploading_in_progress_message))
            if (!isArticle) {
                // Initial progress event; for a single file it reports 0 of totalBytes.
                EventBus.getDefault().post(
                        UploadingContentEvent(
                                totalBytes,
                                uploadedBytes,
                                mSubmitContentModel.description,
                                mSubmitContentModel.mSelectedContentPaths,
                                mSubmitContentModel.mSelectedContentPaths.get(0),
                                mJobTag,
                                UploadStage.UPLOADING_IMAGE,
                                ContentType.IMAGE
                        )
                )
            }
            disposables.add(uploadStream
                    .subscribe(Consumer<Int> { uploadNextImage(this, uploadFailed, uploadStream, it) },
                            Consumer<Throwable> { logError(it) }))
            // Emitting index 0 starts the chain.
            uploadStream.onNext(0)
        } else {
            // Passes a plain Exception, so the generic error event is posted and the job is not
            // finished; the latch is released here instead.
            postUploadError(UploadStage.GETTING_LINK, Exception())
            latch.countDown()
        }
    }

    companion object {

        /**
         * Companion helpers take the job explicitly; this one stores the URLs before starting,
         * since startImageUploads compares their count with the paths.
         */
        @JvmStatic
        private fun onUploadUrlsReceived(job: ImageUploadJob, response: ImageUploadUrlResponse) {
            job.uploadUrls = response.urls
            job.startImageUploads()
        }

        /**
         * With three paths, indexes 0, 1 and 2 each start an upload and index 3 reaches the else
         * branch, which notifies the listener.
         */
        private fun uploadNextImage(job: ImageUploadJob,
                                    uploadFailed: AtomicBoolean,
                                    uploadStream: PublishSubject<Int>,
                                    position: Int) {
            if (position < job.mSubmitContentModel.mSelectedContentPaths.size) {
                // subscribeOn(io) starts the request off the main thread; observeOn(main) delivers
                // results on the main thread.
                job.disposables.add(job.uploadImage(
                        job.uploadUrls[position],
                        job.mSubmitContentModel.mSelectedContentPaths.get(position), position)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally{ onImageUploadStepDone(uploadFailed, uploadStream, position, job) }
                        .subscribe({ logUploadedLink(job, position, it) }, { onLinkUploadError(uploadFailed, job, position, it) })
                )
            } else {
                if(job.publicUrls.size > 0) {
                    job.listener?.onImagesUploaded(job.publicUrls)
                }
            }
        }

        /**
         * On failure the stream is not advanced, so every remaining image is skipped and a generic
         * error event is posted.
         */
        private fun onImageUploadStepDone(uploadFailed: AtomicBoolean,
                                          uploadStream: PublishSubject<Int>,
                                          position: Int,
                                          job: ImageUploadJob) {
            if (!uploadFailed.get()) {
                uploadStream.onNext(position + 1)
            } else {
                // Signal the job failed.
                job.postUploadError(UploadStage.UPLOADING_IMAGE, Exception())
            }
        }

        private fun logUploadedLink(job: ImageUploadJob, position: Int, response: NetworkResponse) {
            Timber.d("Uploaded link " + job.uploadUrls[position])
        }

        /**
         * Marks the whole batch failed; the error event itself is posted by the upload error
         * handler and by onImageUploadStepDone.
         */
        private fun onLinkUploadError(uploadFailed: AtomicBoolean,
                                      job: ImageUploadJob,
                                      position: Int,
                                      throwable: Throwable ) {
            uploadFailed.set(true)
            Timber.d("Failed link " + job.uploadUrls[position])
        }

        private fun logError(throwable: Throwable) {
            Timber.d(throwable)
        }

        /**
         * For articles the step is only completed once the link preview arrives. For images the
         * public URL is recorded, copied into the image model at the same index when models exist,
         * and the Single succeeds before the status check, so a non-200 response still advances
         * the stream while its ApiError finishes the job.
         */
        private fun onImageUploaded(job: ImageUploadJob,
                                    uploadLink: ImageUploadUrls,
                                    position: Int,
                                    emitter: SingleEmitter<NetworkResponse>?,
                                    response: NetworkResponse ) {
            if(job.isArticle){
                    job.linkPreviewRequest = job.mSubmitContentService.fetchLinkPreview(uploadLink.publicUrl,
                            { onLinkPreviewReceived(job, emitter, response, it) },
                            object : ApiErrorHandler() {
                                override fun onErrorResponse(error: VolleyError) {
                                    super.onErrorResponse(error)
                                    Timber.d("Submitting image for job %s error : %s", job.mJobTag, error.message)
                                    job.postUploadError(UploadStage.SUBMITTING, error)
                                    Analytics.trackEvent("ADV:Submit:error")
                                    job.latch.countDown()
                                }
                            })
            } else {
                job.publicUrls.add(uploadLink.publicUrl)
                val ref = job.mSubmitContentModel.mImageModels
                if (ref.isNotEmpty()) {
                    ref[position].setUrl(uploadLink.publicUrl)
                }
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onSuccess(response)
                }
                if (response.statusCode == 200) {
                    Timber.d("upload successful")
                } else {
                    job.postUploadError(UploadStage.UPLOADING_IMAGE, ApiError(response.toString(), response.statusCode))
                }
            }
        }

        /**
         * Collects the preview URL rather than the upload URL, then completes the upload step and
         * checks the upload's status code the same way as the image path.
         */
        private fun onLinkPreviewReceived(job: ImageUploadJob,
                                          emitter: SingleEmitter<NetworkResponse>?,
                                          uploadResponse: NetworkResponse ,
                                          response: LinkPreviewResponse) {
            job.publicUrls.add(response.url)

            if (emitter != null && !emitter.isDisposed()) {
                emitter.onSuccess(uploadResponse)
            }
            if (uploadResponse.statusCode == 200) {
                Timber.d("upload image article successful")
            } else {
                job.postUploadError(UploadStage.UPLOADING_IMAGE, ApiError(uploadResponse.toString(), uploadResponse.statusCode))
            }
        }

        /**
         * Treats contentUri as a file path for File; the progress, success and error callbacks
         * each receive the job explicitly.
         */
        private fun startImageUpload(job: ImageUploadJob,
                                     uploadLink: ImageUploadUrls,
                                     contentUri: String,
                                     position: Int,
                                     emitter: SingleEmitter<NetworkResponse>?) {
            job.imageUploadRequest = job.mSubmitContentService.uploadFile(uploadLink.url, File(contentUri),
                    { uploaded, total, isComplete -> onUploadProgress(job, contentUri, uploaded, total, isComplete) },
                    { onImageUploaded(job, uploadLink, position, emitter, it) },
                    object : ApiErrorHandler() {
                        override fun onErrorResponse(error: VolleyError) {
                            super.onErrorResponse(error)

                            // Failing the emitter routes to onLinkUploadError, which stops further
                            // uploads in the stream.
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(error)
                            }
                            job.postUploadError(UploadStage.UPLOADING_IMAGE, error)
                            Timber.d("Job " + job.mJobTag + " error : " + error.message)
                            job.latch.countDown()
                        }
                    })
        }

        /**
         * Called repeatedly while a file uploads; a cancelled job is cleaned up, onRun is released
         * and an exception is thrown.
         */
        private fun onUploadProgress(job: ImageUploadJob,
                                     emittedContentUri: String,
                                     uploaded: Long,
                                     total: Long,
                                     isComplete: Boolean) {
            if (job.isCancelled()) {
                job.onCancel(3, null)
                job.latch.countDown()
                throw RuntimeException()
            }
            // Single file: byte progress, for example 512 of 2048 bytes logs 25. Several files:
            // total is the path count and current is publicUrls.size plus one, so with two of
            // three done it reports 3 of 3.
            if (job.mSubmitContentModel.mSelectedContentPaths.size == 1) {
                job.uploadedBytes = uploaded
                if (!job.isArticle) {
                    EventBus.getDefault().post(UploadingContentEvent(job.totalBytes,
                            job.uploadedBytes, job.mSubmitContentModel.description,
                            job.mSubmitContentModel.mSelectedContentPaths, emittedContentUri, job.mJobTag,
                            UploadStage.UPLOADING_IMAGE, ContentType.IMAGE))
                }
                Timber.d("Image upload progress: %d", (job.uploadedBytes.toFloat() / job.totalBytes.toFloat() * 100).toInt())
            } else {
                if (!job.isArticle) {
                    EventBus.getDefault().post(UploadingContentEvent(
                            job.mSubmitContentModel.mSelectedContentPaths.size.toLong(),
                            job.publicUrls.size.plus(1L),
                            job.mSubmitContentModel.description, job.mSubmitContentModel.mSelectedContentPaths, emittedContentUri,
                            job.mJobTag, UploadStage.UPLOADING_IMAGE, ContentType.IMAGE))
                }
            }
        }
    }

    /**
     * The request is deferred: it starts only when the Single is subscribed, on the io scheduler
     * set by uploadNextImage.
     */
    fun uploadImage(uploadLink: ImageUploadUrls, contentUri: String, position: Int): Single<NetworkResponse> {
        Timber.d("Uploading Image")
        return Single.create<NetworkResponse> { emitter -> startImageUpload(this, uploadLink, contentUri, position, emitter) }
    }
}
