package app.job.useraction;

import com.weldatra.advodroid.WeldaTraApplication;

import assistant.jobs.JobDelays;
import app.mobile.core.network.error.ApiError;
import app.mobile.core.network.error.ApiErrorListener;
import app.network.request.FeedApi;
import d.d.a.a.i_2;
import d.d.a.a.o;
import d.d.a.a.q;

import javax.inject.Inject;

import n.a.a;

public class ResetUnviewedCounterJob extends i_2 {

    @Inject
    public transient FeedApi feedActivityService;

    public String userId;
    public String sourceId;
    public String counterType;

    public ResetUnviewedCounterJob(String userId, String sourceId, String counterType) {
        super(new o(JobDelays.longDelay)
                .k()
                .j()
                .h("content_viewed_job")
        );
        this.userId = userId;
        this.sourceId = sourceId;
        this.counterType = counterType;
    }

    @Override
    public void o() {

    }

    @Override
    public void q() {
        WeldaTraApplication.getAppEntryPoint().inject(this);
        // The reset goes through getMembershipsByFilter using the user, the source and the counter
        // type, and both the outcome and any error are only logged.
        feedActivityService.getMembershipsByFilter(userId, sourceId, counterType,
                response -> a.a("reset counter job done"),
                new ApiErrorListener() {
                    @Override
                    public void handleApiError(ApiError error) {
                        // The base error handler is not called here, so its default handling is
                        // skipped for this job.
                        a.a("reset counter job error : %s", error.toString());
                    }
                }
        );
    }

    @Override
    public void p(int cancelReason, Throwable throwable) {

    }

    @Override
    public q v(Throwable throwable, int runCount, int maxRunCount) {
        // Returns null instead of a retry decision, like the other action jobs.
        return null;
    }
}
