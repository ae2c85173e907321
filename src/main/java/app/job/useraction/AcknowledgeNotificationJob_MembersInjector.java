/*
 * Fills the three @Inject fields of AcknowledgeNotificationJob as a Dagger members injector,
 * taking one value from each provider per injectMembers call and assigning it to the matching
 * public field.
 */
package app.job.useraction;

import app.network.request.ProfileApi;
import app.feed.FeedActions;
import app.feed.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AcknowledgeNotificationJob_MembersInjector
    implements MembersInjector<AcknowledgeNotificationJob> {
  /**
   * Providers are held rather than values, so each injection asks the provider again; the
   * binding's scope decides whether that yields a shared or a new instance.
   */
  private final Provider<FeedRepository> mFeedRepositoryProvider;

  private final Provider<ProfileApi> userActionServiceProvider;

  private final Provider<FeedActions> feedsActionRepositoryProvider;

  public AcknowledgeNotificationJob_MembersInjector(
      Provider<FeedRepository> mFeedRepositoryProvider,
      Provider<ProfileApi> userActionServiceProvider,
      Provider<FeedActions> feedsActionRepositoryProvider) {
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
    this.userActionServiceProvider = userActionServiceProvider;
    this.feedsActionRepositoryProvider = feedsActionRepositoryProvider;
  }

  /**
   * Sets the feed repository, then the user action service, then the action repository. Each
   * setter writes a different field, so the order has no effect on the job.
   */
  @Override
  public void injectMembers(AcknowledgeNotificationJob instance) {
    injectMFeedRepository(instance, mFeedRepositoryProvider.get());
    injectUserActionService(instance, userActionServiceProvider.get());
    injectActionRepository(instance, feedsActionRepositoryProvider.get());
  }

  /**
   * Public static setters let component code inject a single field without building this injector.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.AcknowledgeNotificationJob.mFeedRepository")
  public static void injectMFeedRepository(
      AcknowledgeNotificationJob instance, FeedRepository mFeedRepository) {
    instance.mFeedRepository = mFeedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.AcknowledgeNotificationJob.mUserActionService")
  public static void injectUserActionService(
      AcknowledgeNotificationJob instance, ProfileApi userActionService) {
    instance.userActionService = userActionService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.AcknowledgeNotificationJob.feedRepository")
  public static void injectActionRepository(
      AcknowledgeNotificationJob instance, FeedActions feedsActionRepository) {
    instance.actionRepository = feedsActionRepository;
  }
}
