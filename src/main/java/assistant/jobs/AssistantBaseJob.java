package assistant.jobs;

import d.d.a.a.i_2;
import d.d.a.a.o;
import d.d.a.a.q;

/**
 * Base job with empty added and cancel callbacks and no retry constraint.
 */

public class AssistantBaseJob extends i_2 {

    public AssistantBaseJob(o params) {
        super(params);
    }

    @Override
    public void o() {

    }

    @Override
    public void p(int cancelReason, Throwable throwable) {

    }

    @Override
    public q v(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
