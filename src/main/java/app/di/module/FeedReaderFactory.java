/*
 * Supplies FeedActions by pulling the FeedRepository binding from implProvider and returning it
 * through DatabaseModule.provideFeedReader, so readers get the repository object itself.
 */
package app.di.module;

import app.feed.FeedActions;
import app.feed.FeedRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedReaderFactory implements Factory<FeedActions> {
  private final DatabaseModule module;

  private final Provider<FeedRepository> implProvider;

  public FeedReaderFactory(DatabaseModule module, Provider<FeedRepository> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public FeedActions get() {
    return proxyProvideFeedReader(module, implProvider.get());
  }

  public static FeedActions proxyProvideFeedReader(DatabaseModule instance, FeedRepository impl) {
    // A null repository from the provider is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedReader(impl));
  }
}
