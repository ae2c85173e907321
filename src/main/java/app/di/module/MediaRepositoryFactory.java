/*
 * Supplies SubmitService: get() takes a ServiceInfoManager from serviceProvider and passes it to
 * RepositoryModule.provideMediaRepository through the static helper.
 */
package app.di.module;

import app.network.request.SubmitService;
import api.request.ServiceInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class MediaRepositoryFactory implements Factory<SubmitService> {
  private final RepositoryModule module;

  private final Provider<ServiceInfoManager> serviceProvider;

  public MediaRepositoryFactory(RepositoryModule module,
      Provider<ServiceInfoManager> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SubmitService get() {
    // The manager is fetched when get() runs, not when the factory is constructed.
    return proxyProvideMediaRepository(module, serviceProvider.get());
  }

  public static SubmitService proxyProvideMediaRepository(RepositoryModule instance,
      ServiceInfoManager service) {
    // The module wraps the manager in a new SubmitService; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaRepository(service));
  }
}
