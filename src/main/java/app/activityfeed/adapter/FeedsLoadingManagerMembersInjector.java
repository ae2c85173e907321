/*
 * Dagger-generated injector that sets FeedsLoadingManager's feedRepository field from a
 * FeedRepository provider.
 */
package app.activityfeed.adapter;

import com.weldatra.advodroid.activityfeed.paging.FeedsLoadingManager;

import app.feed.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedsLoadingManagerMembersInjector implements MembersInjector<FeedsLoadingManager> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public FeedsLoadingManagerMembersInjector(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public void injectMembers(FeedsLoadingManager instance) {
    // A provider value is fetched on each injectMembers call; whether that is a new repository or
    // a shared one depends on the provider's scope.
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.paging.FeedsLoadingManager.feedRepository")
  public static void injectFeedRepository(FeedsLoadingManager instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}
