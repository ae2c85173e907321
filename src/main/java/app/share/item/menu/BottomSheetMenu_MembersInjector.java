/*
 * Fills four fields of a BottomSheetOverFlowMenu from providers supplied at construction. On each
 * call, injectMembers takes one instance from each provider and passes it to a static setter. The
 * order is fixed: job manager provider, content API, action throttle, cache manager. Parameter and
 * method names mostly do not match the fields written; the InjectedFieldSignature annotations name
 * the real targets.
 */
package app.share.item.menu;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu;

import app.network.request.ContentApi;
import app.programs.ActionThrottle;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BottomSheetMenu_MembersInjector implements MembersInjector<BottomSheetOverFlowMenu> {
  // The providers themselves are kept, not their values, so every injectMembers call uses whatever
  // each provider returns at that moment.
  private final Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider;

  private final Provider<ContentApi> contentServiceProvider;

  private final Provider<ActionThrottle> eventQueueProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public BottomSheetMenu_MembersInjector(Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider,
      Provider<ContentApi> contentServiceProvider, Provider<ActionThrottle> eventQueueProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
    this.contentServiceProvider = contentServiceProvider;
    this.eventQueueProvider = eventQueueProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(BottomSheetOverFlowMenu instance) {
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    injectContentService(instance, contentServiceProvider.get());
    injectEventQueue(instance, eventQueueProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu.experimentManager")
  public static void injectApiJobManagerHandler(BottomSheetOverFlowMenu instance,
      AssistantJobManagerProvider apiJobManagerHandler) {
    // The AssistantJobManagerProvider is stored in the field experimentManager.
    instance.experimentManager = apiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu.apiService")
  public static void injectContentService(BottomSheetOverFlowMenu instance,
      ContentApi contentService) {
    // The ContentApi is stored in the field apiService.
    instance.apiService = contentService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu.authManager")
  public static void injectEventQueue(BottomSheetOverFlowMenu instance,
      ActionThrottle eventQueue) {
    // The ActionThrottle is stored in the field authManager.
    instance.authManager = eventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu.cacheManager")
  public static void injectCacheManager(BottomSheetOverFlowMenu instance, CacheManager cacheManager) {
    // This is the only setter whose name matches the field it writes.
    instance.cacheManager = cacheManager;
  }
}
