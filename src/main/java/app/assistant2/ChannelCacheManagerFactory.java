/*
 * Builds ChannelCache objects from a provider of ChannelRepository: get pulls a repository from
 * the provider on each call and passes it to newInstance, which calls the constructor and sets no
 * other fields.
 */
package app.assistant2;

import app.channel.ChannelRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChannelCacheManagerFactory implements Factory<ChannelCache> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  public ChannelCacheManagerFactory(Provider<ChannelRepository> channelRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public ChannelCache get() {
    return newInstance(channelRepositoryProvider.get());
  }

  public static ChannelCache newInstance(ChannelRepository channelRepository) {
    return new ChannelCache(channelRepository);
  }
}
