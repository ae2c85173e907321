/*
 * Job manager that keeps a shared JobTracker in step with the queue. A callback registered in the
 * constructor adds an upload job's first tag to the tracker's pending ids when the job is queued,
 * and removes it after the job runs. It also turns the tracker's syncing flag on and off around
 * jobs in the "update_content_action" run group; every other event is only logged.
 * createJobManager builds the Configuration the constructor expects, and addJob always queues in
 * the background.
 */
package assistant.jobs;

import android.content.Context;

import app.assistant2.JobTracker;
import app.job.useraction.UploadJob;

import com.birbit.android.jobqueue.DefaultQueueFactory;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

public class AssistantJobManager extends JobManager {
    /**
     * Public and final, so it stays the tracker passed to the constructor; the callback changes
     * its pending ids and syncing flag.
     */
    public final JobTracker session;

    public AssistantJobManager(Configuration jobManConfig, JobTracker session) {
        super(jobManConfig);
        this.session = session;
        // Every method logs the job id, and only onJobAdded and onAfterJobRun change tracker
        // state.
        JobManagerCallback jobmanagerCallback = new JobManagerCallback() {
            @Override
            public void onJobCancelled(Job job, boolean byCancelRequest, Throwable throwable) {
                // getMessage() is only called when a throwable was passed, so a cancel without one
                // logs null.
                String th = throwable != null ? throwable.getMessage() : null;
                Timber.d("onJobCancelled %s byCancelRequest : %s throwable : %s", job.getId(), byCancelRequest, th);
            }

            @Override
            public void onJobRun(Job jObj, int resultCode) {

                Timber.d("onJobRun %s resultCode : %d", jObj.getId(), resultCode);
            }

            @Override
            public void onJobAdded(Job job) {
                Timber.d("onJobAdded %s", job.getId());
                // Upload jobs are tracked by their first tag; content updates toggle the syncing flag
                if (job instanceof UploadJob && job.getTags() != null) {
                    session.getPendingIds().add(job.getTags().iterator().next());
                } else if (StringUtils.equals(job.getRunGroupId(), "update_content_action")) {
                    session.setSyncing(true);
                }
            }

            @Override
            public void onDone(Job job) {
                Timber.d("onDone %s", job.getId());
            }

            @Override
            public void onAfterJobRun(Job jObj, int resultCode) {
                Timber.d("onAfterJobRun %s resultCode : %d", jObj.getId(), resultCode);
                // Undoes onJobAdded with the same checks in the same order. The tag removed is
                // whichever one the iterator yields first, so the tag set must iterate in a stable
                // order for the add and the remove to match.
                if (jObj instanceof UploadJob && jObj.getTags() != null) {
                    session.getPendingIds().remove(jObj.getTags().iterator().next());
                } else if (StringUtils.equals(jObj.getRunGroupId(), "update_content_action")) {
                    session.setSyncing(false);
                }
            }

        };
        addCallback(jobmanagerCallback);
    }

    /**
     * Queues the job without waiting, so callers on the main thread (click handlers, receivers,
     * menus) can add jobs; the library's blocking add refuses the main thread.
     */
    @Override
    public void addJob(Job job) {
        addJobInBackground(job);
    }

    /**
     * Builds the job manager settings. The numeric limits stay as given, and the logger sends its
     * output to the Timber methods.
     */
    public static Configuration createJobManager(Context context) {
        // Consumers scale from one to five threads. With a load factor of 1, a consumer is added
        // whenever ready jobs outnumber consumers, so three waiting jobs and one consumer grow the
        // pool to three, capped at five. Idle consumers above the minimum stop after the
        // 120-second keep-alive.
        Configuration jobManagerConfig = new Configuration.Builder(context)
                .minConsumerCount(1)
                .maxConsumerCount(5)
                .loadFactor(1)
                .consumerKeepAlive(120)
                .queueFactory(new DefaultQueueFactory())
                .customLogger(new CustomLogger() {
                    @Override
                    public boolean isDebugEnabled() {
                        // Tells the library that debug logging is off.
                        return false;
                    }

                    @Override
                    public void d(String text, Object... args) {
                        Timber.d(text, args);
                    }

                    @Override
                    public void v(String text, Object... args) {
                        Timber.v(text, args);
                    }

                    @Override
                    public void e(String text, Object... args) {
                        Timber.d(text, args);
                    }

                    @Override
                    public void e(Throwable t, String text, Object... args) {
                        // Passes the throwable through, so Timber records its stack trace with the
                        // message.
                        Timber.e(t, text, args);
                    }
                }).build();
        return jobManagerConfig;
    }
}
