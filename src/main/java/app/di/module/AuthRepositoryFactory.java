/*
 * Supplies AuthenticationApi: get() takes a ServiceInfoManager from serviceProvider and passes it
 * to RepositoryModule.provideAuthRepository through the static helper, which rejects a null
 * result.
 */
package app.di.module;

import app.network.request.AuthenticationApi;
import api.request.ServiceInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthRepositoryFactory implements Factory<AuthenticationApi> {
  private final RepositoryModule module;

  private final Provider<ServiceInfoManager> serviceProvider;

  public AuthRepositoryFactory(RepositoryModule module,
      Provider<ServiceInfoManager> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AuthenticationApi get() {
    // The ServiceInfoManager is fetched here, on each call, not in the constructor, so building
    // the factory creates no dependency.
    return proxyProvideAuthRepository(module, serviceProvider.get());
  }

  public static AuthenticationApi proxyProvideAuthRepository(RepositoryModule instance,
      ServiceInfoManager service) {
    // Static, so a caller holding a module and a manager can reach the binding without a factory
    // instance; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(service));
  }
}
