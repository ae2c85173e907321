package app.assistant.data2;

import app.feed.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected feedRepository on a ResourcesDataSource.
 */
@DaggerGenerated
public final class ResourcesDataSourceInjector implements MembersInjector<ResourcesDataSource> {
  /**
   * The signature string names the field this injector fills for the member injection.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.AssistantResourcesPageKeyedDataSource.mFeedRepository")
  public static void injectFeedRepository(ResourcesDataSource instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}
