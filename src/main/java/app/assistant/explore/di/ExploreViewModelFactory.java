/*
 * Builds an AssistantExploreViewModel in two steps: the constructor receives an
 * AssistantDataSource, then ExploreViewModelCacheInjector sets the cacheManager field.
 */
package app.assistant.explore.di;

import com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel;
import com.weldatra.advodroid.cache.CacheManager;

import app.assistant.data.AssistantDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ExploreViewModelFactory implements Factory<AssistantExploreViewModel> {
  private final Provider<AssistantDataSource> dataSourceProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public ExploreViewModelFactory(Provider<AssistantDataSource> dataSourceProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public AssistantExploreViewModel get() {
    // The field is set only after construction, so the view model's constructor cannot use
    // cacheManager yet.
    AssistantExploreViewModel instance = newInstance(dataSourceProvider.get());
    ExploreViewModelCacheInjector.injectCacheManager(instance, cacheManagerProvider.get());
    return instance;
  }

  /**
   * A plain constructor call with no field injection; callers that use it directly must set
   * cacheManager themselves.
   */
  public static AssistantExploreViewModel newInstance(AssistantDataSource dataSource) {
    return new AssistantExploreViewModel(dataSource);
  }
}
