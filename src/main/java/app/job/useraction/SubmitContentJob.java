/*
 * Persisted job that uploads user-created content through SubmitService and announces the outcome
 * with a SubmitContentEvent. It is built either from a SubmitContentState, whose fields are copied
 * into a SubmitContentModel, or from a ready model; only the model is kept in the job's saved
 * form. onRun injects services and submits. On success it deletes a temporary file inside the app
 * cache, tracks a success event and posts SUCCESS with a message naming the target channels. Any
 * Volley error tracks an error event and posts FAILURE.
 */
package app.job.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.content.access.ContentAccessPolicy;
import app.analytics.Analytics;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.JobDelays;
import api.request.ApiErrorHandler;
import app.network.request.SubmitService;
import app.programs.CacheDirs;
import app.submitcontent.model.SubmitContentModel;
import app.submitcontent.model.SubmitContentState;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.birbit.android.jobqueue.Params;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class SubmitContentJob extends AssistantBaseJob {

    @Inject
    public transient SubmitService submitContentService;

    @Inject
    public transient CacheManager cacheManager;

    @Inject
    public transient ContentAccessPolicy configurationReader;

    /**
     * Transient, so it is lost when the job is restored, and deleteTempFile then does nothing.
     */
    public transient File tempFile;

    public SubmitContentModel contentData;

    public SubmitContentJob(SubmitContentState contentState) {
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .persist()
                .groupBy("submit_content_action")
        );
        // Only the first image path is carried over, and the link is stored both as a URI string
        // and as linkUrl.
        this.contentData = new SubmitContentModel(contentState.channelIds, contentState.contentType,
                contentState.title, contentState.description, contentState.getLinkUriString(),
                contentState.linkUrl, contentState.getFirstImagePath(), contentState.contentId,
                contentState.enableComments, contentState.enableTranslation, contentState.enableSharing,
                contentState.publicationState);
    }

    public SubmitContentJob(SubmitContentModel contentData) {
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .persist()
                .groupBy("submit_content_action")
        );
        this.contentData = contentData;
    }

    @Override
    public void onRun() {
        WeldaTraApplication.getAppEntryPoint().inject(this);
        submitContentService.submitContent(configurationReader, contentData, response -> onSubmitSuccess(response),
                new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // super runs the shared error handling before the job-specific failure
                        // event is posted.
                        super.onErrorResponse(error);
                        handleFailure(SubmitContentJob.this);
                    }
                });
    }

    private void onSubmitSuccess(NetworkResponse response) {
        deleteTempFile();
        String eventName = "ADV:Submit:success";
        trackAnalytics(eventName);
        EventBus.getDefault().post(new SubmitContentEvent(contentData, SubmitContentEvent.Result.SUCCESS, buildSuccessMessage(contentData.publicationState)));
    }

    public static void handleFailure(SubmitContentJob job) {
        job.postSubmitFailure();
    }

    public final void postSubmitFailure() {
        String eventName = "ADV:Submit:error";
        trackAnalytics(eventName);
        EventBus.getDefault().post(new SubmitContentEvent(contentData, SubmitContentEvent.Result.FAILURE));
    }

    public final void trackAnalytics(String eventName) {
        Analytics.trackEvent(eventName);
    }

    public final String buildSuccessMessage(String publicationState) {
        // The choice is made on contentData.publicationState; "draft" gets the drafts string with
        // no channel lookup.
        if (StringUtils.equals(contentData.publicationState, "draft")) {
            return getApplicationContext().getString(R.string.drafts);
        }
        // Each channel id is turned into its cached name, and the names are joined with a comma
        // and newline; for example, ids mapping to News and Sports give "News,\nSports" inside the
        // completed message.
        List<String> channelNameList = new ArrayList<>();
        for (int i = 0; i < contentData.channelIds.size(); i++) {
            channelNameList.add(cacheManager.getChannelName(contentData.channelIds.get(i)));
        }
        return String.format(getApplicationContext().getString(R.string.uploading_completed_message), StringUtils.join(channelNameList, ",\n"));
    }

    public final void deleteTempFile() {
        if (tempFile != null && tempFile.exists()) {
            String cacheDirPath = CacheDirs.getCacheDir(getApplicationContext());
            // Deletes the file only when its path contains the cache directory path as a
            // substring, so files outside the cache are left alone.
            if (StringUtils.contains(tempFile.getPath(), cacheDirPath)) {
                tempFile.delete();
            }
        }
    }
}
