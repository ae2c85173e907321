/*
 * Supplies FeedRepository: get() obtains a FeedRepositoryImpl from implProvider and passes it
 * through DatabaseModule.provideFeedRepository, which returns it unchanged under the interface
 * type.
 */
package app.di.module;

import app.feed.FeedRepository;
import app.feed.FeedRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedRepositoryFactory implements Factory<FeedRepository> {
  private final DatabaseModule module;

  private final Provider<FeedRepositoryImpl> implProvider;

  public FeedRepositoryFactory(DatabaseModule module, Provider<FeedRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public FeedRepository get() {
    // The implementation is requested only when get() runs, not when the factory is built.
    return proxyProvideFeedRepository(module, implProvider.get());
  }

  public static FeedRepository proxyProvideFeedRepository(DatabaseModule instance,
      FeedRepositoryImpl impl) {
    // A null implementation throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedRepository(impl));
  }
}
