/*
 * Sets NotificationItem's cacheManager field from a Provider, so the item can be filled in after
 * it is constructed.
 */
package app.assistant.cards;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

@DaggerGenerated
public final class NotificationItemMembersInjector implements MembersInjector<NotificationItem> {
  private final Provider<CacheManager> cacheManagerProvider;

  public NotificationItemMembersInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<NotificationItem> create(Provider<CacheManager> cacheManagerProvider) {
    return new NotificationItemMembersInjector(cacheManagerProvider);
  }

  @Override
  public void injectMembers(NotificationItem instance) {
    // Asks the provider for a CacheManager on each call and assigns it to the item.
    injectCacheManager(instance, cacheManagerProvider.get());
  }


    /**
     * Writes the field directly, with no check for null on either the instance or the cache
     * manager.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.models.NotificationCardItemModel.mCacheManager")
    public static void injectCacheManager(NotificationItem instance, CacheManager cacheManager) {
        instance.cacheManager = cacheManager;
    }
}
