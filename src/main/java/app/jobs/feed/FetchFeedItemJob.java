/*
 * Network-bound, non-persisted job that asks FeedRepository for one feed item by id, ignores the
 * item it emits and logs only a failure.
 */
package app.jobs.feed;

import com.weldatra.advodroid.WeldaTraApplication;

import app.feed.FeedRepository;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.JobDelays;
import com.birbit.android.jobqueue.Params;

import javax.inject.Inject;

import timber.log.Timber;

public class FetchFeedItemJob extends AssistantBaseJob {

    @Inject
    public transient FeedRepository feedRepository;

    public String feedItemId;

    public FetchFeedItemJob(final String feedItemId) {
        super(new Params(JobDelays.longDelay).requireNetwork());
        this.feedItemId = feedItemId;
    }

    @Override
    public void onRun() {
        WeldaTraApplication.getAppEntryPoint().inject(this);
        // The subscribe call starts the request; feedRepository must be injected first, or this
        // line throws.
        feedRepository.getFeed(feedItemId).subscribe(
                feed -> {
                },
                error -> Timber.e("Request failed with %s", error.getLocalizedMessage())
        );
    }
}
