/*
 * Clears leftover state in two independent parts. LandingAssets.deleteAllExternalFiles runs on an
 * RxJava io thread, and its success or error is only logged. CacheManager.clearAllCaches runs
 * synchronously on the caller's thread, so the caches may be emptied before the file deletion has
 * finished.
 */
package com.weldatra.advodroid.setup;

import android.content.Context;

import com.weldatra.advodroid.cache.CacheManager;

import app.consent.LandingAssets;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Runs once, on the first launch after install: starts from a clean slate by removing program
 * asset files left on external storage by an earlier install and emptying the in-memory caches.
 */
public class InitialSetup {

    private final Context context;
    private final CacheManager cacheManager;

    public InitialSetup(Context context, CacheManager cacheManager) {
        // Keeps the application context so that a passed Activity is not held beyond its lifetime.
        this.context = context.getApplicationContext();
        this.cacheManager = cacheManager;
    }

    /**
     * The file work runs on an io thread; this returns at once.
     */
    public void start() {
        Completable.fromAction(LandingAssets::deleteAllExternalFiles)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> Timber.d("Initial setup done"), error -> Timber.e(error, "Initial setup failed"));
        // A null CacheManager skips the cache step; the file deletion above still runs.
        if (cacheManager != null) {
            cacheManager.clearAllCaches();
        }
    }
}
