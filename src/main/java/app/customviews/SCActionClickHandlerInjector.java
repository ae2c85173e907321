/*
 * Fills the dependency fields of a FeedItemActions instance from five providers. injectMembers
 * pulls one value from each provider and hands it to a static setter that writes the matching
 * field, so the same setters can also be called directly with values supplied by hand. The
 * providers are fixed at construction and reused for every instance injected.
 */
package app.customviews;

import com.weldatra.advodroid.cache.CacheManager;

import app.network.request.FeedApi;
import app.feed.FeedActions;
import assistant.jobs.AssistantJobManagerProvider;
import app.programs.ActionThrottle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class  SCActionClickHandlerInjector implements MembersInjector<FeedItemActions> {
  @Override
  public void injectMembers(FeedItemActions instance) {
    // Each call asks every provider again, so whether two instances share a dependency depends on
    // the provider's binding scope. Fields are set in this order; if a get() throws, the fields
    // before it stay assigned and the rest keep their old values.
    injectService(instance, serviceProvider.get());
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectEventQueue(instance, eventQueueProvider.get());
    injectFeedsActionRepository(instance, feedsActionRepositoryProvider.get());
  }

  /**
   * The setters write straight into the target's fields, so those fields must stay visible to this
   * package; the annotation records which field each setter fills.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.customviews.SCActionClickHandler.service")
  public static void injectService(FeedItemActions instance, FeedApi service) {
    instance.apiClient = service;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customviews.SCActionClickHandler.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(FeedItemActions instance,
      AssistantJobManagerProvider mApiJobManagerHandler) {
    instance.mApiJobManagerHandler = mApiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customviews.SCActionClickHandler.mCacheManager")
  public static void injectCacheManager(FeedItemActions instance, CacheManager mCacheManager) {
    instance.mCacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customviews.SCActionClickHandler.mEventQueue")
  public static void injectEventQueue(FeedItemActions instance, ActionThrottle mEventQueue) {
    instance.mEventQueue = mEventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customviews.SCActionClickHandler.mFeedsActionRepository")
  public static void injectFeedsActionRepository(FeedItemActions instance,
      FeedActions mFeedsActionRepository) {
    instance.mFeedsActionRepository = mFeedsActionRepository;
  }

  /**
   * All five providers are final and set once by the constructor; none is null-checked here, so a
   * null provider fails only when injectMembers calls it.
   */
  private final Provider<FeedApi> serviceProvider;

  private final Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ActionThrottle> eventQueueProvider;

  private final Provider<FeedActions> feedsActionRepositoryProvider;

  private SCActionClickHandlerInjector(Provider<FeedApi> serviceProvider,
      Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<ActionThrottle> eventQueueProvider,
      Provider<FeedActions> feedsActionRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.eventQueueProvider = eventQueueProvider;
    this.feedsActionRepositoryProvider = feedsActionRepositoryProvider;
  }
}
