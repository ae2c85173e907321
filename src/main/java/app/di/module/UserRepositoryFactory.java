package app.di.module;

import app.network.request.ProgramApi;
import api.request.ServiceInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ProgramApi: get() takes a ServiceInfoManager from managerProvider and passes it to
 * RepositoryModule.provideUserRepository through the static helper.
 */
@DaggerGenerated
public final class UserRepositoryFactory implements Factory<ProgramApi> {
  private final RepositoryModule module;

  private final Provider<ServiceInfoManager> managerProvider;

  public UserRepositoryFactory(RepositoryModule module,
      Provider<ServiceInfoManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public ProgramApi get() {
    // Each call fetches the manager again and invokes the module again; nothing is kept here.
    return proxyProvideUserRepository(module, managerProvider.get());
  }

  public static ProgramApi proxyProvideUserRepository(RepositoryModule instance,
      ServiceInfoManager manager) {
    // The module builds a new ProgramApi over the manager; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(manager));
  }
}
