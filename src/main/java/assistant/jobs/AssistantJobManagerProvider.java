/*
 * Builds the AssistantJobManager off the main thread and hands it out once it exists. initialize
 * creates it on a new RxJava thread, onJobManagerCreated stores it and releases a one-shot latch,
 * and getJobManager waits on that latch. initialize must run before getJobManager, or the wait
 * never ends.
 */
package assistant.jobs;

import android.annotation.SuppressLint;
import android.content.Context;

import app.assistant2.JobTracker;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

public class AssistantJobManagerProvider {


    public AssistantJobManager jobManager;
    /**
     * Count of one, so after the single release every later getJobManager call returns at once.
     */
    public CountDownLatch ready = new CountDownLatch(1);

    @Inject
    public AssistantJobManagerProvider() {
    }

    private void onJobManagerCreated(AssistantJobManager jobManager) throws Exception {
        this.jobManager = jobManager;
        ready.countDown();
    }

    // Blocks until the job manager has been created in the background
    public AssistantJobManager getJobManager() {
        try {
            // If the waiting thread is interrupted, the trace is printed and the current field is
            // returned, which is null if creation has not finished.
            ready.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return jobManager;
    }

    @SuppressLint("CheckResult")
    public AssistantJobManagerProvider initialize(Context context, JobTracker session) {
        Single.<AssistantJobManager>create(emitter -> emitter.onSuccess(new AssistantJobManager(AssistantJobManager.createJobManager(context), session))
        ).subscribeOn(Schedulers.newThread()).subscribe(this::onJobManagerCreated);
        return this;
    }
}
