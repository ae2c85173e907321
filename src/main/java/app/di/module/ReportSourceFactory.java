/*
 * Supplies ReportSource: get() fetches a ReportSourceImpl from implProvider and returns it through
 * DatabaseModule.provideReportSource, typed as the interface.
 */
package app.di.module;

import app.data.report.ReportSource;
import app.data.report.ReportSourceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportSourceFactory implements Factory<ReportSource> {
  private final DatabaseModule module;

  private final Provider<ReportSourceImpl> implProvider;

  public ReportSourceFactory(DatabaseModule module, Provider<ReportSourceImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ReportSource get() {
    // The implementation is requested on each call; this class does not keep it.
    return proxyProvideReportSource(module, implProvider.get());
  }

  public static ReportSource proxyProvideReportSource(DatabaseModule instance,
      ReportSourceImpl impl) {
    // The module passes its argument straight through, so this null check is the only added step.
    return Preconditions.checkNotNullFromProvides(instance.provideReportSource(impl));
  }
}
