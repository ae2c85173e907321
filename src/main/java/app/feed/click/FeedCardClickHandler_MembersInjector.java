/*
 * Sets the four injected collaborators of FeedCardClickHandler from providers. injectMembers asks
 * each provider for one value and writes it straight into the handler's public field through the
 * matching static helper. Until these assignments run, the handler's throttle, cache manager, job
 * manager provider and channel repository are null.
 */
package app.feed.click;

import com.weldatra.advodroid.cache.CacheManager;

import app.channel.ChannelRepository;
import assistant.jobs.AssistantJobManagerProvider;
import app.programs.ActionThrottle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedCardClickHandler_MembersInjector implements MembersInjector<FeedCardClickHandler> {
  private final Provider<ActionThrottle> eventQueueProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Providers are only stored here; get is called on each one only when injectMembers runs.
   */
  public FeedCardClickHandler_MembersInjector(Provider<ActionThrottle> eventQueueProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider,
      Provider<ChannelRepository> channelRepositoryProvider) {
    this.eventQueueProvider = eventQueueProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public void injectMembers(FeedCardClickHandler instance) {
    // The order of the four assignments does not matter, since each writes a separate field and
    // none reads another.
    injectEventQueue(instance, eventQueueProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
  }

  /**
   * These static helpers let a single field be set without the whole injector; each one is a plain
   * field write.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.ui.base.eventhandling.BaseArticleCardClickHandler.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(FeedCardClickHandler instance,
      AssistantJobManagerProvider apiJobManagerHandler) {
    instance.apiJobManagerHandler = apiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.base.eventhandling.BaseArticleCardClickHandler.mCacheManager")
  public static void injectCacheManager(FeedCardClickHandler instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.base.eventhandling.BaseArticleCardClickHandler.mChannelRepository")
  public static void injectChannelRepository(FeedCardClickHandler instance,
      ChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.base.eventhandling.BaseArticleCardClickHandler.mEventQueue")
  public static void injectEventQueue(FeedCardClickHandler instance, ActionThrottle eventQueue) {
    instance.eventQueue = eventQueue;
  }
}
