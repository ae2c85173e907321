/*
 * Fills the two @Inject fields of AssistantPageListDataSource, the repository and the cache
 * manager, from Dagger providers. injectMembers asks each Provider for a value at the moment it is
 * called and hands it to a static setter that assigns the public field directly. Both fields must
 * be set before the data source's fetchPage or loadNotificationCount runs, because those methods
 * dereference them without null checks.
 */
package app.assistant.data2;

import com.weldatra.advodroid.cache.CacheManager;

import app.assistant.data.AssistantDataSource;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
public final class AssistantPageListDataSourceMembersInjector implements MembersInjector<AssistantPageListDataSource> {
  /**
   * The providers are kept rather than their values, so each injectMembers call gets whatever
   * instance the provider's scope yields at that time.
   */
  private final Provider<AssistantDataSource> repositoryProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public AssistantPageListDataSourceMembersInjector(Provider<AssistantDataSource> repositoryProvider, Provider<CacheManager> cacheManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Static factory that only wraps the two providers in a new injector.
   */
  public static MembersInjector<AssistantPageListDataSource> create(Provider<AssistantDataSource> repositoryProvider, Provider<CacheManager> cacheManagerProvider) {
    return new AssistantPageListDataSourceMembersInjector(repositoryProvider, cacheManagerProvider);
  }

  @Override
  public void injectMembers(AssistantPageListDataSource instance) {
    // The two assignments are independent of each other; the repository is simply set first, then
    // the cache manager.
    injectRepository(instance, repositoryProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }


    /**
     * Static, so a caller can set this field on an instance without building an injector.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.AssistantPageListDataSource.mAssistantRepository")
    public static void injectRepository(AssistantPageListDataSource instance, AssistantDataSource repository) {
        instance.mAssistantRepository = repository;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.AssistantPageListDataSource.mCacheManager")
    public static void injectCacheManager(AssistantPageListDataSource instance, CacheManager cacheManager) {
        instance.mCacheManager = cacheManager;
    }
}
