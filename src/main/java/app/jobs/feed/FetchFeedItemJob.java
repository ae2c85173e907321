package app.jobs.feed;

import com.weldatra.advodroid.WeldaTraApplication;

import app.feed.FeedRepository;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.JobDelays;
import d.d.a.a.o;

import javax.inject.Inject;

import n.a.a;

public class FetchFeedItemJob extends AssistantBaseJob {

    @Inject
    public transient FeedRepository feedRepository;

    public String feedItemId;

    public FetchFeedItemJob(final String feedItemId) {
        super(new o(JobDelays.longDelay).k());
        this.feedItemId = feedItemId;
    }

    @Override
    public void q() {
        // Fields are transient, so the repository is injected on every run rather than carried
        // with the job.
        WeldaTraApplication.getAppEntryPoint().inject(this);
        // The success callback ignores the result; only failures are logged, with the error's
        // localized message.
        feedRepository.getFeed(feedItemId).v(
                feed -> {
                },
                error -> a.c("Request failed with %s", error.getLocalizedMessage())
        );
    }
}
