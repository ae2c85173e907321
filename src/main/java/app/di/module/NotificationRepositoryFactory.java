/*
 * Supplies ProfileApi: get() takes a ServiceInfoManager from serviceProvider and passes it to
 * RepositoryModule.provideNotificationRepository through the static helper.
 */
package app.di.module;

import app.network.request.ProfileApi;
import api.request.ServiceInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class NotificationRepositoryFactory implements Factory<ProfileApi> {
  private final RepositoryModule module;

  private final Provider<ServiceInfoManager> serviceProvider;

  public NotificationRepositoryFactory(RepositoryModule module,
      Provider<ServiceInfoManager> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProfileApi get() {
    // Each call fetches the manager again and calls the module again; this class holds no
    // ProfileApi.
    return proxyProvideNotificationRepository(module, serviceProvider.get());
  }

  public static ProfileApi proxyProvideNotificationRepository(RepositoryModule instance,
      ServiceInfoManager service) {
    // The module builds a new ProfileApi over the manager; if it returned null, this throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepository(service));
  }
}
