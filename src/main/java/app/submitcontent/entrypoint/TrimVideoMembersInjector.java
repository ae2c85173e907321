/*
 * Dagger members injector for TrimVideoFragment that keeps a provider of ProgramManager and, on
 * each injectMembers call, takes an instance from it and writes it into the fragment's
 * mProgramDataCacheManager field.
 */
package app.submitcontent.entrypoint;

import com.weldatra.advodroid.submitcontent.crop.TrimVideoFragment;

import app.assistant2.ProgramManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TrimVideoMembersInjector implements MembersInjector<TrimVideoFragment> {
    private final Provider<ProgramManager> mProgramDataCacheManagerProvider;

    public TrimVideoMembersInjector(Provider<ProgramManager> mProgramDataCacheManagerProvider) {
        this.mProgramDataCacheManagerProvider = mProgramDataCacheManagerProvider;
    }

    @Override
    public void injectMembers(TrimVideoFragment instance) {
        // The provider is asked anew on every injection, so whether fragments share one
        // ProgramManager depends on how its binding is scoped.
        injectProgramDataCacheManager(instance, mProgramDataCacheManagerProvider.get());
    }

    @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.crop.TrimVideoFragment.mProgramDataCacheManager")
    public static void injectProgramDataCacheManager(TrimVideoFragment instance,
            ProgramManager programDataCacheManager) {
        // Static so the field can be set without building an injector; the field must stay public,
        // because TrimVideoFragment sits in another package.
        instance.mProgramDataCacheManager = programDataCacheManager;
    }
}
