/*
 * Holds the shared CacheManager and offers one operation, reset. Reset writes false to the cache's
 * session-request flag. As a Singleton, every injection point gets this same instance and so
 * clears the same flag.
 */
package com.weldatra.advodroid.repository.session;

import com.weldatra.advodroid.cache.CacheManager;

import javax.inject.Inject;
import javax.inject.Singleton;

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
     * Clears the request flag before a program is loaded; a pending link or share waits for the
     * main screen, which hands it on after sign-in.
     */
    public void reset() {
        cacheManager.setSessionRequest(false);
    }
}
