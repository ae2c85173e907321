package app.assistant2;

import app.channel.ChannelRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a ChannelCacheManager from the repository provider on each get().
 */
@DaggerGenerated
public final class ChannelCacheManagerFactory implements Factory<ChannelCacheManager> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  public ChannelCacheManagerFactory(Provider<ChannelRepository> channelRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public ChannelCacheManager get() {
    // Each call makes a new instance. Any scoping is applied by the component, not here.
    return newInstance(channelRepositoryProvider.get());
  }

  public static ChannelCacheManager newInstance(ChannelRepository channelRepository) {
    return new ChannelCacheManager(channelRepository);
  }
}
