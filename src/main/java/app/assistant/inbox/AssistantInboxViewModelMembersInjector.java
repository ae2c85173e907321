/*
 * Fills the cacheManager field of an AssistantInboxViewModel that already exists. injectMembers
 * asks the provider on every call and hands the value to the static setter. The view model factory
 * calls that setter directly after construction.
 */
package app.assistant.inbox;

import com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel;
import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AssistantInboxViewModelMembersInjector implements MembersInjector<AssistantInboxViewModel> {
    private final Provider<CacheManager> cacheManagerProvider;
    public AssistantInboxViewModelMembersInjector(Provider<CacheManager> cacheManager) {
        cacheManagerProvider = cacheManager;
    }

    public void injectMembers(AssistantInboxViewModel instance) {
        injectCacheManager(instance, cacheManagerProvider.get());
    }

    @InjectedFieldSignature("com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel.cacheManager")
    public static void injectCacheManager(AssistantInboxViewModel instance, CacheManager cacheManager) {
        instance.cacheManager = cacheManager;
    }
}
