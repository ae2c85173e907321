/*
 * Background job that uploads a selected video and then submits it as content to one or more
 * channels, reporting each stage to the UI through EventBus. onRun injects its dependencies and
 * records or restores the upload in UploadContentRepository. If no upload URL is known yet, it
 * requests one, compresses the file when it is too large, uploads it and then submits it; if a URL
 * is already set, it submits directly. Each step continues from a Volley or transcoder callback,
 * and a CountDownLatch keeps onRun blocked until a terminal callback counts it down. postStatus
 * turns each stage or error into an UploadingContentEvent.
 */
package app.job.useraction;

import android.media.MediaMetadataRetriever;

import app.consent.AppPreferences;
import app.consent.UiConstants;
import app.content.access.ContentAccessPolicy;
import app.analytics.Analytics;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import api.request.GsonRequest;
import app.network.request.ContentApi;
import app.network.request.SubmitService;
import app.assistant2.ChannelCache;
import app.client.core.data.upload.UploadContentRepository;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.JobDelays;
import app.programs.FileUtils;
import app.ui.colors.UiUtils;
import app.submit.di.ContentType;
import app.submitcontent.model.SubmitContentModel;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.api.model.VideoUploadUrlResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.model.UploadContentJobModel;
import com.weldatra.hhe.android.googleplay.R;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.birbit.android.jobqueue.Params;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;
import io.reactivex.Observable;

/**
 * Unlike the other jobs in this package it is not persisted. The stored upload record keyed by
 * jobTag is what allows a later job with resume set to continue the work.
 */
public class UploadVideoJob extends AssistantBaseJob implements UploadJob {
    @Inject
    public transient CacheManager mCacheManager;
    @Inject
    public transient SubmitService mSubmitContentService;
    @Inject
    public transient ContentApi mContentService;
    @Inject
    public transient UploadContentRepository mJobRepository;
    @Inject
    public transient ContentAccessPolicy configurationReader;
    @Inject
    public transient ChannelCache channelManager;

    /**
     * Also used as the queue tag and as the key of the stored upload record.
     */
    public String jobTag;
    public File videoFile;

    /**
     * The upload destination. It stays empty until getVideoUploadUrl answers, and a value that is
     * already set sends onRun straight to submitting.
     */
    public String videoUrl;
    /**
     * The local source file. After a successful transcode it points to the compressed copy.
     */
    public String videoPath;
    /**
     * Counted down exactly once on every terminal path (success, error, cancel), or onRun() never
     * returns.
     */
    public CountDownLatch doneLatch;
    /**
     * Set only when the file is large enough to need compression.
     */
    public String compressedPath;
    public SubmitContentModel submitContentModel;
    /**
     * Both request fields are kept so that onCancel can cancel whichever request is in flight.
     */
    public GsonRequest submitRequest;
    public Request uploadRequest;
    /**
     * False means a new job that saves its record first. True means the model may have to be
     * reloaded from the stored record.
     */
    public boolean resume;
    public String submitLink;

    /**
     * Takes the source path from the first selected path of the model, so selectedImagePaths must
     * hold at least one entry.
     */
    public UploadVideoJob(SubmitContentModel submitContentModel, String linkUrl, String jobId, boolean resume) {
        this(linkUrl, jobId, resume);
        this.submitContentModel = submitContentModel;
        videoPath = FileUtils.getFilePath(submitContentModel.selectedImagePaths.get(0));
    }

    public UploadVideoJob(String videoUrl, final String jobTag, boolean resume) {
        // Requires network and is tagged with jobTag, so the queue can look up or cancel the job
        // by that tag.
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .addTags(jobTag));

        this.videoUrl = videoUrl;
        this.jobTag = jobTag;
        this.resume = resume;
    }

    @Override
    public void onRun() {
        WeldaTraApplication.getAppEntryPoint().inject(this);

        // A new job stores its record before any network work, so an interrupted upload leaves
        // something to resume from.
        if (!resume) {
            saveUploadJob(
                    new UploadContentJobModel(
                            submitContentModel,
                            videoUrl,
                            videoPath,
                            jobTag,
                            ContentType.VIDEO.getLabel()
                    )
            );
        } else if (submitContentModel == null) {
            // A resumed job created without a model reloads it from the record, waiting on the job
            // thread. If there is no record the job ends, and a record that has no model is
            // deleted.
            UploadContentJobModel job = mJobRepository.observeUpload(jobTag).blockingGet();
            if (job == null) {
                return;
            }
            SubmitContentModel model = job.submitContentModel;
            if (model == null) {
                mJobRepository.removeUpload(jobTag, "").subscribe();
                return;
            }
            submitContentModel = model;
            // As in the first constructor, the path comes from the first selected path of the
            // restored model.
            videoPath = FileUtils.getFilePath(submitContentModel.selectedImagePaths.get(0));

            if (StringUtils.equals(job.linkUri, videoUrl)) {
                job.linkUri = videoUrl;
                saveUploadJob(job);
            }
        }

        // An empty or null URL means the file still has to be uploaded. If the source file is
        // missing, the record is removed and the job ends.
        if (StringUtils.isEmpty(videoUrl)) {
            videoFile = new File(videoPath);
            if (!videoFile.exists()) {
                mJobRepository.removeUpload(jobTag, null).subscribe();
                return;
            }

            doneLatch = new CountDownLatch(1);
            if (StringUtils.isEmpty(videoUrl)) {

                // A String argument sends postStatus to its plain progress branch.
                postStatus(UiConstants.UploadStage.GETTING_LINK, getApplicationContext().getString(R.string.submission_state_getting_link));
                // On success the work continues in onUploadUrlReceived, inside the response
                // callback, while onRun waits on the latch below.
                mContentService.getVideoUploadUrl(videoFile.getName(),
                        response -> onUploadUrlReceived(response), new ApiErrorHandler() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                super.onErrorResponse(error);

                                Timber.d("Job %s error : %s", jobTag, error.getMessage());
                                // A plain VolleyError is not an ApiError, so postStatus takes its
                                // Exception branch, which keeps the stored record.
                                postStatus(UiConstants.UploadStage.GETTING_LINK, error);
                                doneLatch.countDown();
                            }
                        });
            } else {
                compressVideoIfNeeded(videoFile);
            }
            try {
                // Blocks the job thread until upload or submit completes; an interrupt just lets
                // onRun() return.
                doneLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            // No await follows in this branch, so onRun() returns while the submit request is still in
            // flight.
            doneLatch = new CountDownLatch(1);
            submitVideo();
        }
    }

    /**
     * The URL is stored in the field first, because uploadVideo and postStatus read it from there.
     */
    private void onUploadUrlReceived(VideoUploadUrlResponse response) {
        videoUrl = response.getUrl();
        compressVideoIfNeeded(videoFile);
    }

    /**
     * Final step on success: it posts the completion message and a SubmitContentEvent, removes the
     * record, releases the latch and then deletes the temporary files. The latch is released
     * before the deletion, so onRun may already be returning while the files are removed.
     */
    private void onSubmitSuccess(NetworkResponse response) {
        Analytics.trackEvent("ADV:Submit:success");
        Timber.d("Submitting video for jod " + jobTag + " response");

        String stageMessage = getApplicationContext().getString(R.string.drafts);
        // StringUtils.equals handles null, so a null publicationState counts as not a draft and
        // gets the channel list message.
        if (!StringUtils.equals("draft", submitContentModel.publicationState)) {

            // Looks up each channel id in the cache manager. The blocking collection keeps the
            // names in id order, and joining gives "a,\nb" for the names "a" and "b".
            List<String> channelNames = Observable.fromIterable(submitContentModel.channelIds)
                    .map(s -> lookupChannelName(s)).toList().blockingGet();
            stageMessage = String.format(getApplicationContext().getString(R.string.uploading_completed_message), StringUtils.join(channelNames, ",\n"));
        }
        postStatus(UiConstants.UploadStage.SUBMITTING, stageMessage);
        EventBus.getDefault().post(new UploadingContentEvent(true, jobTag, ContentType.VIDEO));
        // The event carries a new model that holds the title, the description and the uploaded
        // URL; the other text fields are blank and all three flags are false.
        EventBus.getDefault().post(new SubmitContentEvent(new SubmitContentModel(submitContentModel.channelIds
                , ContentType.VIDEO
                , submitContentModel.title
                , submitContentModel.description
                , videoUrl
                , ""
                , ""
                , ""
                , false
                , false
                , false
                , submitLink)
                , SubmitContentEvent.Result.SUCCESS));

        mJobRepository.removeUpload(jobTag, videoPath).subscribe();
        doneLatch.countDown();
        deleteTempFiles();
    }

    private String lookupChannelName(String channelId) throws Exception {
        return mCacheManager.getChannelName(channelId);
    }

    private void onUploadProgress(long totalBytesUploaded, long totalSize, boolean isCanceled) {
        // Checks the job's own cancelled state and ignores the isCanceled argument. On cancel it
        // cleans up, releases the latch and throws out of the progress callback.
        if (isCancelled()) {
            onCancel(3, null);
            doneLatch.countDown();
            throw new RuntimeException();
        } else {
            EventBus.getDefault().post(new UploadingContentEvent(totalSize, totalBytesUploaded
                    , submitContentModel.title, videoPath
                    , jobTag, UiConstants.UploadStage.UPLOADING_VIDEO
                    , ContentType.VIDEO));
            // With 2,500,000 of 10,000,000 bytes sent, the log shows 25. If totalSize is 0, the
            // float quotient becomes NaN or infinite, and the int cast turns it into 0 or
            // Integer.MAX_VALUE.
            Timber.d("Video upload progress: %d", (int) (((float) totalBytesUploaded / totalSize) * 100));
        }
    }

    private void onUploadResponse(NetworkResponse response) {
        // Only status 200 counts as success. Any other status, such as 201, is reported as an
        // ApiError, which also removes the stored record.
        if (response.statusCode == 200) {
            submitVideo();
        } else {
            postStatus(UiConstants.UploadStage.UPLOADING_VIDEO, new ApiError(response.toString(), response.statusCode));
            doneLatch.countDown();
        }
    }

    /**
     * Decides from the first channel only: an empty list or an unknown channel gives false, and
     * otherwise the result is the channel's canPublishAsOwner.
     */
    public final boolean canPublishToChannels(List<String> channelIds) {
        if (channelIds.isEmpty()) {
            return false;
        }
        ContentChannel channel = channelManager.getChannel(channelIds.get(0));
        if (channel == null) {
            return false;
        }
        return channel.canPublishAsOwner();
    }

    /**
     * After a successful compression both fields name the same file, so the same path is passed
     * twice.
     */
    public final void deleteTempFiles() {
        FileUtils.deleteFile(videoPath);
        FileUtils.deleteFile(compressedPath);
    }

    /**
     * Reads the source bitrate, then either uploads the file as it is or transcodes it first and
     * uploads once the transcoder reports back. A failed setDataSource only writes a log line.
     */
    public final void compressVideoIfNeeded(File videoFile) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(videoFile.getPath());
        } catch (RuntimeException ex) {
            Timber.e("Get video bitrate failed");
        }

        // -1 marks an unknown bitrate. It stays -1 when the metadata is missing, blank or not a
        // number.
        int bitrate = -1;
        String bitRateString = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        if (StringUtils.isNotBlank(bitRateString)) {
            try {
                bitrate = Integer.parseInt(bitRateString);
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
        }

        // The bitrate ceiling for the compressed copy, in bits per second, which is the unit
        // Android uses for METADATA_KEY_BITRATE.
        final long TARGET_BITRATE = 3 * 1000 * 1000;

        // files below the program's maximum video size are uploaded as they are
        if (FileUtils.getFileSize(videoFile) < mCacheManager.getProgramDataCache().getMaxVideoSize()) {
            uploadVideo();
        } else {
            Timber.d("Compressing video");
            postStatus(UiConstants.UploadStage.COMPRESSION_VIDEO, getApplicationContext().getString(R.string.submission_state_compression_video));
            // The output path is fixed before transcoding, so that the failure path can delete it
            // and the success path can take it over.
            compressedPath = buildCompressedPath(videoFile);

            // A lower source bitrate is kept as it is: 2,000,000 stays 2,000,000, while 8,000,000
            // or an unknown -1 becomes 3,000,000.
            com.otaliastudios.transcoder.strategy.DefaultVideoStrategy config = new com.otaliastudios.transcoder.strategy.DefaultVideoStrategy.Builder()
                    .bitRate(bitrate > 0 && bitrate < TARGET_BITRATE ? bitrate : TARGET_BITRATE).build();
            com.otaliastudios.transcoder.Transcoder.into(compressedPath)
                    .addDataSource(videoPath)
                    .setVideoTrackStrategy(config)
                    .setListener(new com.otaliastudios.transcoder.TranscoderListener() {
                        @Override
                        public void onTranscodeProgress(double v) {

                        }

                        @Override
                        public void onTranscodeFailed(Throwable throwable) {

                            // Removes any partial output before falling back to the original file.
                            FileUtils.deleteFile(compressedPath);
                            // use the original (albeit big file)
                            uploadVideo();
                        }

                        @Override
                        public void onTranscodeCompleted(int progress) {
                            // on 0, drop the original file and continue with the compressed one
                            if (progress == 0) {
                                // The original is deleted and the record saved with the compressed
                                // path, so the compressed file becomes the resumable source.
                                FileUtils.deleteFile(videoPath);
                                mJobRepository.enqueueUpload(
                                        new UploadContentJobModel(submitContentModel, videoUrl, compressedPath, jobTag, ContentType.VIDEO.getLabel()))
                                        .subscribe();
                                // Assigned after the record is saved; from here on, uploads,
                                // status events and deleteTempFiles all use the compressed file.
                                videoPath = compressedPath;
                            }
                            // Runs for every completion code. Only 0 switches the source, so any
                            // other code uploads the original file.
                            uploadVideo();
                        }

                        @Override
                        public void onTranscodeCanceled() {
                        }
                    }).transcode();
        }
    }

    /**
     * Builds "<name>_compressed.<ext>" from the first two dot-separated parts, so "clip.mp4" gives
     * "/clip_compressed.mp4". For a name with no dot, fileParts[1] throws, and the fallback name
     * becomes the current time in milliseconds followed by "_compressed.mp4".
     */
    public final String buildCompressedPath(File videoFile) {
        String[] fileParts = StringUtils.split(videoFile.getName(), ".");
        try {
            return UiUtils.createVideoFile(getApplicationContext(), "/" + fileParts[0] + "_compressed." + fileParts[1])
                    .getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return UiUtils.createVideoFile(getApplicationContext(), "/" + System.currentTimeMillis() + "_compressed.mp4")
                    .getPath();
        }
    }

    /**
     * subscribe() starts the repository write and does not wait for it to finish.
     */
    public final void saveUploadJob(UploadContentJobModel jobModel) {
        mJobRepository.enqueueUpload(jobModel).subscribe();
    }

    /**
     * Posts the submitting stage, then builds the link request with the current videoUrl. On
     * success the work continues in onSubmitSuccess; on error it reports, tracks the failure and
     * releases the latch.
     */
    public final void submitVideo() {
        Timber.d("Submitting video");
        postStatus(UiConstants.UploadStage.SUBMITTING, getApplicationContext().getString(R.string.submission_state_submitting));

        AppPreferences.getSessionIdFromContext(getApplicationContext());
        AppPreferences.getCurrentAccountId();
        canPublishToChannels(submitContentModel.channelIds);
        // The returned request is kept in submitRequest so that onCancel can cancel it.
        submitRequest = mSubmitContentService.createLinkRequest(configurationReader, submitContentModel
                , videoUrl
                , response -> onSubmitSuccess(response)
                , new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        Timber.d("Submitting video for jod %s error : %s", jobTag, error.getMessage());
                        postStatus(UiConstants.UploadStage.SUBMITTING, error);
                        Analytics.trackEvent("ADV:Submit:error");
                        doneLatch.countDown();
                    }
                });
    }

    /**
     * Chooses a branch from the runtime type of the second argument, testing ApiError first. An
     * ApiError posts the verification message and deletes the stored record. Any other Exception
     * posts the generic error message with its flag set to true and keeps the record. Anything
     * else is posted through toString() as a normal stage event, so null is not allowed. Every
     * branch reads submitContentModel, so the model must be set before any call.
     */
    public final void postStatus(UiConstants.UploadStage stage, Object error) {
        if (error instanceof ApiError) {
            EventBus.getDefault().post(
                    new UploadingContentEvent(true
                            , getApplicationContext().getString(R.string.parameters_verification)
                            , false, jobTag, videoUrl, videoPath, submitContentModel.title, submitContentModel.description
                            , submitContentModel.channelIds, stage
                            , ContentType.VIDEO));
            mJobRepository.removeUpload(jobTag, videoPath).subscribe();

        } else if (error instanceof Exception) {
            EventBus.getDefault().post(
                    new UploadingContentEvent(true
                            , getApplicationContext().getString(R.string.uploading_error_message)
                            , true, jobTag, videoUrl, videoPath, submitContentModel.title, submitContentModel.description
                            , submitContentModel.channelIds, stage
                            , ContentType.VIDEO));
        } else {
            EventBus.getDefault().post(
                    new UploadingContentEvent(false
                            , error.toString()
                            , jobTag, submitContentModel.title, videoPath, stage, ContentType.VIDEO));
        }
    }

    /**
     * Cancels whichever Volley requests exist and deletes the temporary files. It does not touch
     * the latch; onUploadProgress counts it down itself after calling this.
     */
    @Override
    public void onCancel(int reason, Throwable throwable) {
        if (uploadRequest != null) {
            uploadRequest.cancel();
        }
        if (submitRequest != null) {
            submitRequest.cancel();
            submitRequest = null;
        }
        deleteTempFiles();
        Timber.d("Job %s canceled", jobTag);
    }

    /**
     * Uploads the file at videoPath, which may be the compressed copy, to videoUrl. Progress goes
     * to onUploadProgress and the response to onUploadResponse, and errors post the
     * UPLOADING_VIDEO stage and release the latch.
     */
    public final void uploadVideo() {
        Timber.d("Uploading video");
        postStatus(UiConstants.UploadStage.UPLOADING_VIDEO, getApplicationContext().getString(R.string.uploading_in_progress_message));

        // Kept in uploadRequest so that onCancel can stop the transfer.
        uploadRequest = mSubmitContentService.uploadFileWithRetry(videoUrl
                , new File(videoPath)
                , (totalBytesUploaded, totalSize, isCanceled) -> onUploadProgress(totalBytesUploaded, totalSize, isCanceled)
                , response -> {
                    onUploadResponse(response);
                }
                , new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        postStatus(UiConstants.UploadStage.UPLOADING_VIDEO, error);
                        Timber.d("Job " + jobTag + " error : " + error.getMessage());
                        doneLatch.countDown();
                    }
                });
    }
}
