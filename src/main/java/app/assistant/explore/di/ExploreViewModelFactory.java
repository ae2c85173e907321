package app.assistant.explore.di;

import com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel;

import app.assistant.data.AssistantDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ExploreViewModelFactory implements Factory<AssistantExploreViewModel> {
  private final Provider<AssistantDataSource> dataSourceProvider;

  public ExploreViewModelFactory(Provider<AssistantDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AssistantExploreViewModel get() {
    return newInstance(dataSourceProvider.get());
  }

  /**
   * Lets callers construct the view model from an already resolved data source without a provider.
   */
  public static AssistantExploreViewModel newInstance(AssistantDataSource dataSource) {
    return new AssistantExploreViewModel(dataSource);
  }
}
