/*
 * Member injector that sets ResourcesDataSource's feed repository from a provider. injectMembers
 * takes a value from the provider each time and passes it to the static setter, which callers may
 * also use directly.
 */
package app.assistant.data2;

import app.feed.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
public final class ResourcesDataSourceInjector implements MembersInjector<ResourcesDataSource> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public ResourcesDataSourceInjector(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  public static MembersInjector<ResourcesDataSource> create(Provider<FeedRepository> feedRepositoryProvider) {
    return new ResourcesDataSourceInjector(feedRepositoryProvider);
  }

  @Override
  public void injectMembers(ResourcesDataSource instance) {
    // A value is requested from the provider on every injection.
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.AssistantResourcesPageKeyedDataSource.mFeedRepository")
  public static void injectFeedRepository(ResourcesDataSource instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}
