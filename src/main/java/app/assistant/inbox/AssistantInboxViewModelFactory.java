/*
 * Creates an AssistantInboxViewModel in two steps: the constructor receives the data source, then
 * the cache manager is written into the new instance's field. Both values come from providers kept
 * since construction, so each get() asks both providers again and returns a new view model.
 */
package app.assistant.inbox;

import com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel;
import com.weldatra.advodroid.cache.CacheManager;

import app.assistant.data.AssistantDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AssistantInboxViewModelFactory implements Factory<AssistantInboxViewModel> {
    private final Provider<AssistantDataSource> dataSourceProvider;
    private final Provider<CacheManager> cacheManagerProvider;

    public AssistantInboxViewModelFactory(Provider<AssistantDataSource> dataSourceProvider,
            Provider<CacheManager> cacheManagerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public AssistantInboxViewModel get() {
        AssistantInboxViewModel instance = newInstance(dataSourceProvider.get());
        // Field injection can only happen after construction, so cacheManager is still unset while
        // the view model's constructor runs.
        AssistantInboxViewModelMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
        return instance;
    }

    /**
     * Static so callers can build the view model without a factory instance; the result has no
     * cache manager until injectCacheManager is called.
     */
    public static AssistantInboxViewModel newInstance(AssistantDataSource assistantDataSource) {
        return new AssistantInboxViewModel(assistantDataSource);
    }
}
