package app.job.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.content.access.ContentAccessPolicy;
import app.analytics.Analytics;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.JobDelays;
import app.mobile.core.network.error.ApiErrorListener;
import app.network.request.SubmitService;
import app.programs.CacheDirs;
import app.submitcontent.model.SubmitContentModel;
import app.submitcontent.model.SubmitContentState;
import d.b.b.k_2;
import d.b.b.u;
import d.d.a.a.o;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import k.a.a.b.e_2;

import org.greenrobot.eventbus.EventBus;

public class SubmitContentJob extends AssistantBaseJob {

    @Inject
    public transient SubmitService submitContentService;

    @Inject
    public transient CacheManager cacheManager;

    @Inject
    public transient ContentAccessPolicy configurationReader;

    /**
     * tempFile is never set in this class; deleteTempFile only deletes a file that is already set,
     * exists and whose path starts with the cache dir.
     */
    public transient File tempFile;

    public SubmitContentModel contentData;

    /**
     * Copies the state into a SubmitContentModel so that the job keeps its own model instead of
     * the live state.
     */
    public SubmitContentJob(SubmitContentState contentState) {
        super(new o(JobDelays.longDelay)
                .k()
                .j()
                .h("submit_content_action")
        );
        this.contentData = new SubmitContentModel(contentState.channelIds, contentState.contentType,
                contentState.title, contentState.description, contentState.getLinkUriString(),
                contentState.linkUrl, contentState.getFirstImagePath(), contentState.contentId,
                contentState.enableComments, contentState.enableTranslation, contentState.enableSharing,
                contentState.publicationState);
    }

    public SubmitContentJob(SubmitContentModel contentData) {
        super(new o(JobDelays.longDelay)
                .k()
                .j()
                .h("submit_content_action")
        );
        this.contentData = contentData;
    }

    @Override
    public void q() {
        WeldaTraApplication.getAppEntryPoint().inject(this);
        submitContentService.submitContent(configurationReader, contentData, response -> onSubmitSuccess(response),
                new ApiErrorListener() {
                    @Override
                    public void a(u error) {
                        // Calls the base listener first, then posts the failure event and tracks
                        // it.
                        super.a(error);
                        handleFailure(SubmitContentJob.this);
                    }
                });
    }

    private void onSubmitSuccess(k_2 response) {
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
        // For drafts the returned message is the drafts string and the channel names are not
        // looked up; the argument is ignored and the field is checked.
        if (e_2.i(contentData.publicationState, "draft")) {
            return c().getString(R.string.drafts);
        }
        List<String> channelNameList = new ArrayList<>();
        // Looks up the channel names in the same order as the ids and joins them with ",\n"; for
        // example two channels give "A,\nB".
        for (int i = 0; i < contentData.channelIds.size(); i++) {
            channelNameList.add(cacheManager.getChannelName(contentData.channelIds.get(i)));
        }
        return String.format(c().getString(R.string.uploading_completed_message), e_2.v(channelNameList, ",\n"));
    }

    public final void deleteTempFile() {
        if (tempFile != null && tempFile.exists()) {
            String cacheDirPath = CacheDirs.getCacheDir(c());
            if (e_2.c(tempFile.getPath(), cacheDirPath)) {
                tempFile.delete();
            }
        }
    }
}
