/*
 * Sets the three dependency fields of DeeplinkHandler by direct assignment, with one static method
 * per field and the field named in each annotation, while injectMembers throws
 * UnsupportedOperationException. DeeplinkHandler is in another package, so these assignments
 * compile only while the target fields stay public.
 */
package app.deeplinking.hilt;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;

import app.assistant.data.AssistantDataSource;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeeplinkHandlerMembersInjector implements MembersInjector<DeeplinkHandler> {
  @Override
  public void injectMembers(DeeplinkHandler instance) {
    // Members are set through the static inject methods below.
    throw new UnsupportedOperationException();
  }

  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.DeeplinkHandler.assistantRepository")
  public static void injectAssistantRepository(DeeplinkHandler instance,
      AssistantDataSource sessionManager) {
    instance.assistantRepository = sessionManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.DeeplinkHandler.mCacheManager")
  public static void injectCacheManager(DeeplinkHandler instance, CacheManager cacheManager) {
    // No null check is made, so a null manager is stored as given.
    instance.mCacheManager = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.DeeplinkHandler.mJobManagerHandler")
  public static void injectJobManagerHandler(DeeplinkHandler instance,
      AssistantJobManagerProvider eventPublisher) {
    instance.mJobManagerHandler = eventPublisher;
  }
}
