/*
 * Dagger members injector for WeldaTraApplication. It holds one Provider for each field it sets
 * and, in injectMembers, takes a value from each provider and assigns it straight to the
 * application's field. The static inject methods each assign a single field, so they can also be
 * called on their own. The method names do not always match the fields they write: ProfileCache
 * goes into sequenceRepository, ProgramRepository into resourceFetcher, and ServiceInfoManager
 * into sharedPreferencesManager. The fields must be visible from this package for these direct
 * assignments to compile.
 */
package app.consent;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import api.request.ServiceInfoManager;
import app.assistant2.ProfileCache;
import app.program.domain.ProgramRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationMembersInjector implements MembersInjector<WeldaTraApplication> {
    private final Provider<CompositeDisposable> globalCompositeDisposableProvider;
    private final Provider<ApplicationDataBase> mAppDbProvider;
    private final Provider<CacheManager> mCachemanagerProvider;
    private final Provider<ProfileCache> mProfileDataCacheManagerProvider;
    private final Provider<ProgramRepository> mProgramsRepositoryProvider;
    private final Provider<ServiceInfoManager> serviceInfoManagerProvider;

    /**
     * Only the providers are stored here. No dependency is created until injectMembers calls
     * get(), so the cost and scope of each value depend on its provider.
     */
    public ApplicationMembersInjector(Provider<CompositeDisposable> globalCompositeDisposableProvider,
                                      Provider<ApplicationDataBase> mAppDbProvider,
                                      Provider<CacheManager> mCachemanagerProvider,
                                      Provider<ProfileCache> mProfileDataCacheManagerProvider,
                                      Provider<ProgramRepository> mProgramsRepositoryProvider,
                                      Provider<ServiceInfoManager> serviceInfoManagerProvider) {
        this.globalCompositeDisposableProvider = globalCompositeDisposableProvider;
        this.mAppDbProvider = mAppDbProvider;
        this.mCachemanagerProvider = mCachemanagerProvider;
        this.mProfileDataCacheManagerProvider = mProfileDataCacheManagerProvider;
        this.mProgramsRepositoryProvider = mProgramsRepositoryProvider;
        this.serviceInfoManagerProvider = serviceInfoManagerProvider;
    }

    @Override
    public void injectMembers(WeldaTraApplication instance) {
        // Each get() runs just before its own assignment, in the order shown. If a provider
        // throws, the fields after it stay unset.
        injectGlobalCompositeDisposable(instance, this.globalCompositeDisposableProvider.get());
        injectAppDb(instance, this.mAppDbProvider.get());
        injectCacheManager(instance, this.mCachemanagerProvider.get());
        injectProfileDataCacheManager(instance, this.mProfileDataCacheManagerProvider.get());
        injectProgramsRepository(instance, this.mProgramsRepositoryProvider.get());
        injectServiceInfoManager(instance, this.serviceInfoManagerProvider.get());
    }

    /**
     * The annotation records the target field by its fully qualified name. It has to match the
     * field that the method body actually assigns.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.WeldaTraApplication.disposables")
    public static void injectGlobalCompositeDisposable(WeldaTraApplication instance, CompositeDisposable globalCompositeDisposable) {
        instance.disposables = globalCompositeDisposable;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.WeldaTraApplication.applicationDataBase")
    public static void injectAppDb(WeldaTraApplication instance, ApplicationDataBase applicationDataBase) {
        instance.applicationDataBase = applicationDataBase;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.WeldaTraApplication.cacheManager")
    public static void injectCacheManager(WeldaTraApplication instance, CacheManager cacheManager) {
        instance.cacheManager = cacheManager;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.WeldaTraApplication.sequenceRepository")
    public static void injectProfileDataCacheManager(WeldaTraApplication instance, ProfileCache profileCache) {
        instance.sequenceRepository = profileCache;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.WeldaTraApplication.resourceFetcher")
    public static void injectProgramsRepository(WeldaTraApplication instance, ProgramRepository programRepository) {
        instance.resourceFetcher = programRepository;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.WeldaTraApplication.sharedPreferencesManager")
    public static void injectServiceInfoManager(WeldaTraApplication instance, ServiceInfoManager serviceInfoManager) {
        instance.sharedPreferencesManager = serviceInfoManager;
    }
}
