package assistant.jobs;

import android.content.Context;

import app.assistant2.JobTracker;
import app.job.useraction.UploadJob;

import d.d.a.a.g_2;
import d.d.a.a.i_2;
import d.d.a.a.k_2;
import d.d.a.a.v.a;

/**
 * Job manager that keeps the tracker up to date as upload and content-update jobs are added and
 * finished.
 */
public class AssistantJobManager extends k_2 {
    public final JobTracker session;

    public AssistantJobManager(a jobManConfig, JobTracker session) {
        super(jobManConfig);
        this.session = session;
        d.d.a.a.u.a jobmanagerCallback = new d.d.a.a.u.a() {
            @Override
            public void a(i_2 job, boolean byCancelRequest, Throwable throwable) {
                String th = throwable != null ? throwable.getMessage() : null;
                n.a.a.a("onJobCancelled %s byCancelRequest : %s throwable : %s", job.f(), byCancelRequest, th);
            }

            @Override
            public void b(i_2 jObj, int resultCode) {

                n.a.a.a("onJobRun %s resultCode : %d", jObj.f(), resultCode);
            }

            @Override
            public void c(i_2 job) {
                n.a.a.a("onJobAdded %s", job.f());
                // Upload jobs are tracked by their first tag; content updates toggle the syncing flag
                if (job instanceof UploadJob && job.k() != null) {
                    session.getPendingIds().add(job.k().iterator().next());
                } else if (k.a.a.b.e_2.i(job.i(), "update_content_action")) {
                    session.setSyncing(true);
                }
            }

            @Override
            public void d(i_2 job) {
                n.a.a.a("onDone %s", job.f());
            }

            @Override
            public void e(i_2 jObj, int resultCode) {
                n.a.a.a("onAfterJobRun %s resultCode : %d", jObj.f(), resultCode);
                if (jObj instanceof UploadJob && jObj.k() != null) {
                    session.getPendingIds().remove(jObj.k().iterator().next());
                } else if (k.a.a.b.e_2.i(jObj.i(), "update_content_action")) {
                    session.setSyncing(false);
                }
            }

        };
        a(jobmanagerCallback);
    }

    /**
     * Builds the job manager settings. The numeric limits stay as given, and the logger sends its
     * output to the n.a.a methods.
     */
    public static a createJobManager(Context context) {
        a jobManagerConfig = new a.b_2(context)
                .f(1)
                .e(5)
                .d(1)
                .b(120)
                .g(new g_2())
                .c(new d.d.a.a.y.a() {
                    @Override
                    public boolean a() {
                        // Always false.
                        return false;
                    }

                    @Override
                    public void b(String text, Object... args) {
                        n.a.a.a(text, args);
                    }

                    @Override
                    public void c(String text, Object... args) {
                        n.a.a.j(text, args);
                    }

                    @Override
                    public void d(String text, Object... args) {
                        n.a.a.a(text, args);
                    }

                    @Override
                    public void e(Throwable t, String text, Object... args) {
                        n.a.a.e(t, text, args);
                    }
                }).a();
        return jobManagerConfig;
    }
}
