/*
 * Supplies ChannelRepository by pulling a ChannelRepositoryImpl from implProvider and returning it
 * through DatabaseModule.provideItemSource, which hands it back unchanged.
 */
package app.di.module;

import app.channel.ChannelRepository;
import app.channel.ChannelRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ItemSourceFactory implements Factory<ChannelRepository> {
  private final DatabaseModule module;

  private final Provider<ChannelRepositoryImpl> implProvider;

  public ItemSourceFactory(DatabaseModule module, Provider<ChannelRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ChannelRepository get() {
    // Each call requests the implementation again; nothing is cached here.
    return proxyProvideItemSource(module, implProvider.get());
  }

  public static ChannelRepository proxyProvideItemSource(DatabaseModule instance,
      ChannelRepositoryImpl impl) {
    // A null from the provider chain ends here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideItemSource(impl));
  }
}
