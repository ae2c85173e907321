package app.jobs.feed;

import com.weldatra.advodroid.WeldaTraApplication;

import assistant.jobs.JobDelays;
import d.d.a.a.i_2;
import d.d.a.a.o;
import d.d.a.a.q;

public class CounterUpdateJob extends i_2 {

    public CounterUpdateJob() {
        super(new o(JobDelays.longDelay)
                .k()
                .j()
                .m("counter_update_action")
        );
    }

    @Override
    public void o() {

    }

    @Override
    public void q() {
        // Runs the counter refresh through the application singleton, so it needs no injected
        // fields and works even when the job was restored without injection.
        WeldaTraApplication.getInstance().getProgramDataHelper().updateCounter();
    }

    @Override
    public void p(int cancelReason, Throwable throwable) {

    }

    @Override
    public q v(Throwable throwable, int runCount, int maxRunCount) {
        return q.b;
    }
}
