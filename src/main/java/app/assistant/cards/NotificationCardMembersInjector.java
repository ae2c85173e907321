package app.assistant.cards;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected cache manager field directly; the signature names the field this injection
 * maps to.
 */
@DaggerGenerated
public final class NotificationCardMembersInjector implements MembersInjector<NotificationCard> {

    @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.models.NotificationCardModel.mCacheManager")
    public static void injectCacheManager(NotificationCard instance, CacheManager cacheManager) {
        instance.cacheManager = cacheManager;
    }
}
