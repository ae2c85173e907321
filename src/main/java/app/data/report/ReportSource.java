package app.data.report;

/**
 * Source of reports on content, bound in DatabaseModule to ReportSourceImpl. No screen reads from
 * it yet, so it declares nothing.
 */
public interface ReportSource {
}
