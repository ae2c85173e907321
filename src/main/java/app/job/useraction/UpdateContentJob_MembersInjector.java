/*
 * Fills UpdateContentJob's five @Inject fields as a Dagger members injector, with one provider per
 * field, each read once per injectMembers call and assigned to the job's public field. The job
 * needs all five set before its first request, because its submit, publish, fetch, save and retry
 * steps read them.
 */
package app.job.useraction;

import app.network.request.SubmitService;
import app.content.access.ContentAccessPolicy;
import assistant.jobs.AssistantJobManagerProvider;
import app.feed.FeedActions;
import app.feed.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateContentJob_MembersInjector implements MembersInjector<UpdateContentJob> {
  /**
   * Providers are held instead of values, so each injection calls get() again; the binding's scope
   * decides whether the same instance comes back.
   */
  private final Provider<SubmitService> mSubmitContentServiceProvider;

  private final Provider<FeedRepository> mFeedRepositoryProvider;

  private final Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider;

  private final Provider<ContentAccessPolicy> configurationReaderProvider;

  private final Provider<FeedActions> feedsActionRepositoryProvider;

  /**
   * The argument order matches the order in which injectMembers sets the fields.
   */
  public UpdateContentJob_MembersInjector(
      Provider<SubmitService> mSubmitContentServiceProvider,
      Provider<FeedRepository> mFeedRepositoryProvider,
      Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider,
      Provider<ContentAccessPolicy> configurationReaderProvider,
      Provider<FeedActions> feedsActionRepositoryProvider) {
    this.mSubmitContentServiceProvider = mSubmitContentServiceProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
    this.configurationReaderProvider = configurationReaderProvider;
    this.feedsActionRepositoryProvider = feedsActionRepositoryProvider;
  }

  /**
   * Each setter writes a different field, so the order of the five calls has no effect on the job.
   */
  @Override
  public void injectMembers(UpdateContentJob instance) {
    injectSubmitService(instance, mSubmitContentServiceProvider.get());
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    injectConfigurationReader(instance, configurationReaderProvider.get());
    injectFeedsActionRepository(instance, feedsActionRepositoryProvider.get());
  }

  /**
   * Public static setters let component code set a single field without an instance of this
   * injector.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateContentJob.mSubmitContentService")
  public static void injectSubmitService(
      UpdateContentJob instance, SubmitService mSubmitContentService) {
    instance.submitService = mSubmitContentService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateContentJob.mFeedRepository")
  public static void injectFeedRepository(UpdateContentJob instance, FeedRepository mFeedRepository) {
    instance.feedRepository = mFeedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateContentJob.apiJobManagerHandler")
  public static void injectApiJobManagerHandler(
      UpdateContentJob instance, AssistantJobManagerProvider apiJobManagerHandler) {
    instance.apiJobManagerHandler = apiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateContentJob.configurationReader")
  public static void injectConfigurationReader(
      UpdateContentJob instance, ContentAccessPolicy configurationReader) {
    instance.configurationReader = configurationReader;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateContentJob.feedsActionRepository")
  public static void injectFeedsActionRepository(
      UpdateContentJob instance, FeedActions feedsActionRepository) {
    instance.feedsActionRepository = feedsActionRepository;
  }
}
