/*
 * Sets NotificationCard's cacheManager field from a Provider, so the card can be filled in after
 * it is constructed.
 */
package app.assistant.cards;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
public final class NotificationCardMembersInjector implements MembersInjector<NotificationCard> {
  private final Provider<CacheManager> cacheManagerProvider;

  public NotificationCardMembersInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<NotificationCard> create(Provider<CacheManager> cacheManagerProvider) {
    return new NotificationCardMembersInjector(cacheManagerProvider);
  }

  @Override
  public void injectMembers(NotificationCard instance) {
    // Asks the provider for a CacheManager on each call and assigns it to the card.
    injectCacheManager(instance, cacheManagerProvider.get());
  }


    /**
     * Writes the field directly, with no check for null on either the instance or the cache
     * manager.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.models.NotificationCardModel.mCacheManager")
    public static void injectCacheManager(NotificationCard instance, CacheManager cacheManager) {
        instance.cacheManager = cacheManager;
    }
}
