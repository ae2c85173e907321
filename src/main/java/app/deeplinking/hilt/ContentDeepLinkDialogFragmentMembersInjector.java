/*
 * Sets each dependency field of ContentDeepLinkDialogFragment by direct assignment, with one
 * static method per field, and each annotation names the field that method fills. The instance
 * method injectMembers throws UnsupportedOperationException, so the static setters are the only
 * path that sets the fields here. The target class is in another package and is not a subclass, so
 * these assignments compile only while its fields stay public.
 */
package app.deeplinking.hilt;

import com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment;

import app.network.request.FeedApi;
import app.network.request.ProgramApi;
import app.assistant2.ProgramManager;
import app.program.domain.ProgramRepository;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentDeepLinkDialogFragmentMembersInjector implements MembersInjector<ContentDeepLinkDialogFragment> {
  @Override
  public void injectMembers(ContentDeepLinkDialogFragment instance) {
    // Members are set through the static inject methods below.
    throw new UnsupportedOperationException();
  }

  // The annotation ties this setter to the fully qualified field it assigns, so renaming the field
  // means updating this string too.
  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment.mFeedActivityService")
  public static void injectFeedActivityService(ContentDeepLinkDialogFragment instance,
      FeedApi feedService) {
    // Plain assignment with no null check, so a null argument is stored as is; the other setters
    // behave the same way.
    instance.mFeedActivityService = feedService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment.mProgramsRepository")
  public static void injectProgramsRepository(ContentDeepLinkDialogFragment instance,
      ProgramRepository programRepository) {
    instance.mProgramsRepository = programRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment.mAdminService")
  public static void injectAdminService(ContentDeepLinkDialogFragment instance,
      ProgramApi programService) {
    instance.mAdminService = programService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(ContentDeepLinkDialogFragment instance,
      AssistantJobManagerProvider analyticsTracker) {
    instance.mApiJobManagerHandler = analyticsTracker;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(ContentDeepLinkDialogFragment instance,
      ProgramManager linkResolver) {
    instance.mProgramDataCacheManager = linkResolver;
  }
}
