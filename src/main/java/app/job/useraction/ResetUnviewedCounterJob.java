/*
 * Persisted, network-bound job that sends one request through FeedApi.getMembershipsByFilter with
 * a user id, a source id and a counter type. It injects its service at the start of onRun. Both
 * the success and the error callback only write debug logs, so the job changes no local state
 * either way.
 */
package app.job.useraction;

import com.weldatra.advodroid.WeldaTraApplication;

import assistant.jobs.JobDelays;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.FeedApi;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import javax.inject.Inject;

import timber.log.Timber;

public class ResetUnviewedCounterJob extends Job {

    /**
     * Transient, so it is missing after the job is restored and must be injected again in onRun.
     */
    @Inject
    public transient FeedApi feedActivityService;

    public String userId;
    public String sourceId;
    public String counterType;

    public ResetUnviewedCounterJob(String userId, String sourceId, String counterType) {
        // Grouped so these requests run one at a time in queue order.
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .persist()
                .groupBy("content_viewed_job")
        );
        this.userId = userId;
        this.sourceId = sourceId;
        this.counterType = counterType;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        WeldaTraApplication.getAppEntryPoint().inject(this);
        feedActivityService.getMembershipsByFilter(userId, sourceId, counterType,
                response -> Timber.d("reset counter job done"),
                new ApiErrorHandler() {
                    @Override
                    public void handleApiError(ApiError error) {
                        Timber.d("reset counter job error : %s", error.toString());
                    }
                }
        );
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
