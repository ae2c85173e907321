/*
 * Dagger members injector for UploadProfileImageJob. injectMembers takes one CacheManager and one
 * ProfileApi from its providers and passes them to the static setters a and b, which assign the
 * job's public mCacheManager and mUserActionService fields. Both fields are transient on the job,
 * so a restored job needs this injection before it can reach the network or the cache.
 */
package app.job.useraction;

import app.network.request.ProfileApi;
import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UploadProfileImageJobMembersInjector implements MembersInjector<UploadProfileImageJob> {
    private final Provider<CacheManager> mCacheManagerProvider;

    private final Provider<ProfileApi> mUserActionServiceProvider;

    /**
     * Providers are kept unresolved until injectMembers, which calls get() once on each for every
     * job it fills.
     */
    public UploadProfileImageJobMembersInjector(Provider<CacheManager> mCacheManagerProvider,
            Provider<ProfileApi> mUserActionServiceProvider) {
        this.mCacheManagerProvider = mCacheManagerProvider;
        this.mUserActionServiceProvider = mUserActionServiceProvider;
    }

    @Override
    public void injectMembers(UploadProfileImageJob instance) {
        a(instance, mCacheManagerProvider.get());
        b(instance, mUserActionServiceProvider.get());
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadProfileImageJob.mCacheManager")
    public static void a(UploadProfileImageJob instance, CacheManager cacheManager) {
        instance.mCacheManager = cacheManager;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadProfileImageJob.mUserActionService")
    public static void b(UploadProfileImageJob instance, ProfileApi userActionService) {
        instance.mUserActionService = userActionService;
    }
}
