/*
 * Supplies AssistantJobManagerProvider: get() takes an application Context and a JobTracker from
 * their providers and passes them to RepositoryModule.provideDownloadManager, which builds and
 * initializes the manager.
 */
package app.di.module;

import android.content.Context;

import app.assistant2.JobTracker;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DownloadManagerFactory implements Factory<AssistantJobManagerProvider> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<JobTracker> jobTrackerProvider;

  public DownloadManagerFactory(RepositoryModule module, Provider<Context> contextProvider,
      Provider<JobTracker> jobTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.jobTrackerProvider = jobTrackerProvider;
  }

  @Override
  public AssistantJobManagerProvider get() {
    // The Context is fetched before the JobTracker, matching the order of the module method's
    // parameters.
    return proxyProvideDownloadManager(module, contextProvider.get(), jobTrackerProvider.get());
  }

  public static AssistantJobManagerProvider proxyProvideDownloadManager(RepositoryModule instance,
      Context context, JobTracker jobTracker) {
    // The value checked is whatever initialize returns, so a null from initialize shows up here as
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadManager(context, jobTracker));
  }
}
