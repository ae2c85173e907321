package d.u.a.assistant;

import com.weldatra.advodroid.cache.CacheManager;
import assistant.jobs.AssistantJobManagerProvider;
import app.programs.ActionThrottle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Assigns the three injected fields of the handler from their providers each time injectMembers is
 * called.
 */
@DaggerGenerated
public final class AssistantUserActionsHandler_MembersInjector implements MembersInjector<AssistantUserActionsHandler> {
  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<ActionThrottle> mEventQueueProvider;

  private final Provider<AssistantJobManagerProvider> mJobManagerHandlerProvider;

  public AssistantUserActionsHandler_MembersInjector(
      Provider<CacheManager> mCacheManagerProvider,
      Provider<ActionThrottle> mEventQueueProvider,
      Provider<AssistantJobManagerProvider> mJobManagerHandlerProvider) {
    this.mCacheManagerProvider = mCacheManagerProvider;
    this.mEventQueueProvider = mEventQueueProvider;
    this.mJobManagerHandlerProvider = mJobManagerHandlerProvider;
  }

  @Override
  public void injectMembers(AssistantUserActionsHandler instance) {
    // Each Provider.get() call happens at injection time. The static setters below can also be
    // used to set a single field directly.
    injectMCacheManager(instance, mCacheManagerProvider.get());
    injectMEventQueue(instance, mEventQueueProvider.get());
    injectMJobManagerHandler(instance, mJobManagerHandlerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.AssistantUserActionsHandler.mCacheManager")
  public static void injectMCacheManager(AssistantUserActionsHandler instance,
      CacheManager mCacheManager) {
    instance.cacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.AssistantUserActionsHandler.mEventQueue")
  public static void injectMEventQueue(AssistantUserActionsHandler instance,
      ActionThrottle mEventQueue) {
    instance.eventQueue = mEventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.AssistantUserActionsHandler.mJobManagerHandler")
  public static void injectMJobManagerHandler(AssistantUserActionsHandler instance,
      AssistantJobManagerProvider mJobManagerHandler) {
    instance.jobManagerHandler = mJobManagerHandler;
  }
}
