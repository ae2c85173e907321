/*
 * Persisted, network-bound job that reloads program data through the application's program data
 * helper.
 */
package app.jobs.feed;

import com.weldatra.advodroid.WeldaTraApplication;

import assistant.jobs.JobDelays;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class CounterUpdateJob extends Job {

    public CounterUpdateJob() {
        // singleInstanceBy lets the queue hold at most one of these waiting, so repeated requests
        // collapse into one reload.
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .persist()
                .singleInstanceBy("counter_update_action")
        );
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        WeldaTraApplication.getInstance().getProgramDataHelper().loadProgramData();
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // CANCEL means a run that throws is dropped instead of retried.
        return RetryConstraint.CANCEL;
    }
}
