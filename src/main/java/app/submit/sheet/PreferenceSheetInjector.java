/*
 * Fills SubmitPreferenceBottomSheet's programDataCacheManager field with a ProgramManager from a
 * Dagger provider. injectMembers asks the provider for an instance on each call, so whether sheets
 * share one manager depends on the provider's scope. The static helper writes the field directly
 * and works without a provider.
 */
package app.submit.sheet;

import com.weldatra.advodroid.submitcontent.submitprefrences.SubmitPreferenceBottomSheet;

import app.assistant2.ProgramManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PreferenceSheetInjector implements MembersInjector<SubmitPreferenceBottomSheet> {

    private final Provider<ProgramManager> programDataCacheManagerProvider;

    public PreferenceSheetInjector(Provider<ProgramManager> programDataCacheManagerProvider) {
        this.programDataCacheManagerProvider = programDataCacheManagerProvider;
    }

    @Override
    public void injectMembers(SubmitPreferenceBottomSheet instance) {
        injectProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
    }


  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.submitprefrences.SubmitPreferenceBottomSheet.programDataCacheManager")
  public static void injectProgramDataCacheManager(SubmitPreferenceBottomSheet instance,
      ProgramManager programDataCacheManager) {
    // Direct assignment, so the sheet's field must stay non-private for this write to compile.
    instance.programDataCacheManager = programDataCacheManager;
  }
}
