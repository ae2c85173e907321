/*
 * Empty singleton implementation with an injectable constructor, so one shared instance serves
 * every place that asks for a ReportSource.
 */
package app.data.report;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The ReportSource DatabaseModule provides.
 */
@Singleton
public class ReportSourceImpl implements ReportSource {

    @Inject
    public ReportSourceImpl() {
    }
}
