/*
 * Supplies FeedApi: get() takes a ServiceInfoManager from serviceProvider and passes it to
 * RepositoryModule.provideSearchRepository through the static helper.
 */
package app.di.module;

import app.network.request.FeedApi;
import api.request.ServiceInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchRepositoryFactory implements Factory<FeedApi> {
  private final RepositoryModule module;

  private final Provider<ServiceInfoManager> serviceProvider;

  public SearchRepositoryFactory(RepositoryModule module,
      Provider<ServiceInfoManager> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FeedApi get() {
    // The manager is fetched on each call, not in the constructor.
    return proxyProvideSearchRepository(module, serviceProvider.get());
  }

  public static FeedApi proxyProvideSearchRepository(RepositoryModule instance,
      ServiceInfoManager service) {
    // The module builds a new FeedApi over the manager; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(service));
  }
}
