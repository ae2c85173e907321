package app.submitcontent.entrypoint;

import com.weldatra.advodroid.submitcontent.crop.TrimVideoFragment;

import app.assistant2.ProgramManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class TrimVideoMembersInjector implements MembersInjector<TrimVideoFragment> {

    /**
     * Writes the field directly, so mProgramDataCacheManager must stay non-private and keep this
     * name for the signature to match.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.crop.TrimVideoFragment.mProgramDataCacheManager")
    public static void injectProgramDataCacheManager(TrimVideoFragment instance,
            ProgramManager programDataCacheManager) {
        instance.mProgramDataCacheManager = programDataCacheManager;
    }
}
