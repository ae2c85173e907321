/*
 * Exposes AssistantRepository as AssistantDataSource: get() fetches the repository from
 * implProvider and hands it to DatabaseModule.provideDataBinding, which returns that same object.
 */
package app.di.module;

import app.assistant.data.AssistantDataSource;
import app.assistant.data.AssistantRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DataBindingFactory implements Factory<AssistantDataSource> {
  private final DatabaseModule module;

  private final Provider<AssistantRepository> implProvider;

  public DataBindingFactory(DatabaseModule module, Provider<AssistantRepository> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AssistantDataSource get() {
    // The repository is requested from implProvider on each call; this class does not cache it.
    return proxyProvideDataBinding(module, implProvider.get());
  }

  public static AssistantDataSource proxyProvideDataBinding(DatabaseModule instance,
      AssistantRepository impl) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDataBinding(impl));
  }
}
