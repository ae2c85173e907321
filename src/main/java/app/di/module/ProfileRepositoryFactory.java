/*
 * Supplies AssistantApi: get() takes a ServiceInfoManager from serviceProvider and passes it to
 * RepositoryModule.provideProfileRepository through the static helper.
 */
package app.di.module;

import app.network.request.AssistantApi;
import api.request.ServiceInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileRepositoryFactory implements Factory<AssistantApi> {
  private final RepositoryModule module;

  private final Provider<ServiceInfoManager> serviceProvider;

  public ProfileRepositoryFactory(RepositoryModule module,
      Provider<ServiceInfoManager> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AssistantApi get() {
    // The manager is requested here on each call, so creating the factory does not create it.
    return proxyProvideProfileRepository(module, serviceProvider.get());
  }

  public static AssistantApi proxyProvideProfileRepository(RepositoryModule instance,
      ServiceInfoManager service) {
    // The module builds a new AssistantApi over the manager; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileRepository(service));
  }
}
