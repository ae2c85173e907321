package com.weldatra.advodroid.repository.session;

import com.weldatra.advodroid.cache.CacheManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.assistant2.PendingIntentState;

/**
 * The in-memory state of the current visit: a deep link, share or intent waiting to be handled
 * once the user is in.
 */
@Singleton
public class SessionRepository {

    private final CacheManager cacheManager;

    @Inject
    public SessionRepository(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    /**
     * Forgets any pending link, type and bundle, e.g. before another program is loaded.
     */
    public void reset() {
        PendingIntentState sessionCache = cacheManager.getSessionCache();
        if (sessionCache != null) {
            sessionCache.reset();
        }
        cacheManager.setSessionRequest(false);
    }
}
