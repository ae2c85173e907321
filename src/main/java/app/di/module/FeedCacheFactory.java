/*
 * Supplies ContentApi: get() takes a ServiceInfoManager from serviceProvider and passes it to
 * RepositoryModule.provideFeedCache through the static helper.
 */
package app.di.module;

import app.network.request.ContentApi;
import api.request.ServiceInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedCacheFactory implements Factory<ContentApi> {
  private final RepositoryModule module;

  private final Provider<ServiceInfoManager> serviceProvider;

  public FeedCacheFactory(RepositoryModule module,
      Provider<ServiceInfoManager> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ContentApi get() {
    return proxyProvideFeedCache(module, serviceProvider.get());
  }

  public static ContentApi proxyProvideFeedCache(RepositoryModule instance,
      ServiceInfoManager service) {
    // The module builds a new ContentApi over the given manager; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedCache(service));
  }
}
