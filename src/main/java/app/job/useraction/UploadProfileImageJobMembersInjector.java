package app.job.useraction;

import app.network.request.ProfileApi;
import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injector for UploadProfileImageJob; a sets the cache manager and b the profile API, one
 * field each.
 */
@DaggerGenerated
public final class UploadProfileImageJobMembersInjector implements MembersInjector<UploadProfileImageJob> {
    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadProfileImageJob.mCacheManager")
    public static void a(UploadProfileImageJob instance, CacheManager cacheManager) {
        instance.mCacheManager = cacheManager;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadProfileImageJob.mUserActionService")
    public static void b(UploadProfileImageJob instance, ProfileApi userActionService) {
        instance.mUserActionService = userActionService;
    }
}
