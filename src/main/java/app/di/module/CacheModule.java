/*
 * Binds SubmitContentClickHandler by building it from a CacheManager and the ActionThrottle that
 * the singleton component already holds.
 */
package app.di.module;

import com.weldatra.advodroid.cache.CacheManager;

import app.submit.di.SubmitContentClickHandler;
import app.programs.ActionThrottle;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public class CacheModule {

    @Provides
    public SubmitContentClickHandler provideCacheStore(CacheManager cacheManager, ActionThrottle actionThrottle) {
        return new SubmitContentClickHandler(cacheManager, actionThrottle);
    }
}
