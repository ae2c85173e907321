/*
 * Dagger-generated injector that copies one instance from each of three providers into the public
 * cacheManager, eventQueue and jobManagerHandler fields of AssistantUserActionsHandler.
 */
package d.u.a.assistant;

import com.weldatra.advodroid.cache.CacheManager;
import assistant.jobs.AssistantJobManagerProvider;
import app.programs.ActionThrottle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AssistantUserActionsHandler_MembersInjector implements MembersInjector<AssistantUserActionsHandler> {
  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<ActionThrottle> mEventQueueProvider;

  private final Provider<AssistantJobManagerProvider> mJobManagerHandlerProvider;

  /**
   * Only stores the providers; nothing is obtained from them until injectMembers runs.
   */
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
    // Each provider's get() is called once per injected instance, in field order; whether a fresh
    // object results depends on that provider's binding.
    injectCacheManager(instance, mCacheManagerProvider.get());
    injectEventQueue(instance, mEventQueueProvider.get());
    injectJobManagerHandler(instance, mJobManagerHandlerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.AssistantUserActionsHandler.mCacheManager")
  public static void injectCacheManager(AssistantUserActionsHandler instance,
      CacheManager mCacheManager) {
    // A direct field assignment, which works because the target field is public; the static form
    // lets generated code inject a single field without an injector instance.
    instance.cacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.AssistantUserActionsHandler.mEventQueue")
  public static void injectEventQueue(AssistantUserActionsHandler instance,
      ActionThrottle mEventQueue) {
    instance.eventQueue = mEventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.AssistantUserActionsHandler.mJobManagerHandler")
  public static void injectJobManagerHandler(AssistantUserActionsHandler instance,
      AssistantJobManagerProvider mJobManagerHandler) {
    instance.jobManagerHandler = mJobManagerHandler;
  }
}
