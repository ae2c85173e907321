/*
 * Syncs a bookmark toggle to the server. When the job is queued it updates the custom-tab remote
 * views. When it runs it either posts or deletes a "bookmark" reaction for the feed, url and
 * content ids, according to the bookmarked flag. The job needs network and is persisted, so it can
 * run after a restart. If the API reports an error, the opposite of the job's flag is written
 * through FeedRepository.setBookmark. The success listeners do nothing.
 */
package app.job.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;

import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.ProfileApi;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.JobDelays;
import app.feed.FeedRepository;

import com.android.volley.Response;
import com.birbit.android.jobqueue.Params;

import javax.inject.Inject;

public class ContentBookmarkJob extends AssistantBaseJob {

    /**
     * Transient fields are not persisted and are injected at the start of onRun; onAdded does not
     * touch them.
     */
    @Inject public transient ProfileApi userActionService;
    @Inject public transient FeedRepository feedRepository;

    public String feedId;
    public String contentId;
    /**
     * This is the state being sent: true posts the reaction, false deletes it. The error path
     * never changes this field; it only writes the opposite value to the repository.
     */
    public boolean bookmarked;
    public String contentType;
    public String url;
    public String title;
    public String source;
    public String referrer;
    public String medium;
    public String pageTitle;

    /**
     * originalTitle is stored as pageTitle, which is the title onAdded passes to
     * updateRemoteViews.
     */
    public ContentBookmarkJob(String contentId, String feedId, String contentType, String url, boolean bookmarked, String title, String source, String referrer, String medium, String originalTitle) {
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .persist()
                .groupBy("content_bookmark_action"));
        this.contentId = contentId;
        this.bookmarked = bookmarked;
        this.feedId = feedId;
        this.contentType = contentType;
        this.url = url;
        this.title = title;
        this.source = source;
        this.referrer = referrer;
        this.medium = medium;
        this.pageTitle = originalTitle;
    }

    public static boolean isBookmarked(ContentBookmarkJob job) {
        return job.bookmarked;
    }

    public static void setBookmarked(ContentBookmarkJob job, boolean bookmarked) {
        job.updateBookmark(bookmarked);
    }

    /**
     * Runs when the job is added to the queue, before onRun and its inject call, so it uses only
     * the job's own fields and a static method.
     */
    @Override
    public void onAdded() {
        CustomTabBroadcastReceiver.updateRemoteViews(this.url, this.pageTitle, this.source, this.referrer, this.medium);
    }

    @Override
    public void onRun() {
        WeldaTraApplication.getAppEntryPoint().inject(this);
        // The same ids and the same "bookmark" reaction name go to both calls; only post versus
        // delete differs.
        if (bookmarked) {
            userActionService.postReaction(
                    feedId,

                    url,

                    contentId,

                    "bookmark",

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                        }
                    },

                    new ApiErrorHandler() {
                        // Example: bookmarked is true and the post fails, so
                        // setBookmark(contentType, false) is written back.
                        @Override
                        public void handleApiError(ApiError error) {
                            super.handleApiError(error);
                            // revert the stored bookmark state
                            setBookmarked(ContentBookmarkJob.this,
                                    !isBookmarked(ContentBookmarkJob.this)
                            );
                        }
                    }
            );
        } else {
            userActionService.deleteReaction(
                    feedId,

                    url,

                    contentId,

                    "bookmark",

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                        }
                    },

                    new ApiErrorHandler() {
                        @Override
                        public void handleApiError(ApiError error) {
                            super.handleApiError(error);
                            // revert the stored bookmark state
                            setBookmarked(ContentBookmarkJob.this,
                                    !isBookmarked(ContentBookmarkJob.this)
                            );
                        }
                    }
            );
        }
    }

    /**
     * Reads feedRepository, so it works only after onRun's inject call; the setBookmark result is
     * subscribed with no callbacks.
     */
    public final void updateBookmark(boolean bookmarked) {
        feedRepository.setBookmark(contentType, bookmarked).subscribe();
    }
}
