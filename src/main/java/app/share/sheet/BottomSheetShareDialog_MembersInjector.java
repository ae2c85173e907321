/*
 * Fills four injected fields of a BottomSheetShareDialog from Dagger providers. injectMembers asks
 * each provider for a value and stores it through one static helper per field. The helpers can
 * also be called alone to set a single field. The annotation on each helper names the field it
 * writes; go by the annotation, not the helper or provider name.
 */
package app.share.sheet;

import com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog;

import app.assistant2.ProgramManager;
import app.feed.FeedActions;
import app.programs.ActionThrottle;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BottomSheetShareDialog_MembersInjector implements MembersInjector<BottomSheetShareDialog> {
  // Providers are kept instead of values, so each injectMembers call fetches values again with
  // get().
  private final Provider<FeedActions> feedsActionRepositoryProvider;

  private final Provider<ActionThrottle> mEventQueueProvider;

  private final Provider<AssistantJobManagerProvider> mJobManagerHandlerProvider;

  private final Provider<ProgramManager> programDataCacheManagerProvider;

  public BottomSheetShareDialog_MembersInjector(Provider<FeedActions> feedsActionRepositoryProvider,
      Provider<ActionThrottle> mEventQueueProvider,
      Provider<AssistantJobManagerProvider> mJobManagerHandlerProvider,
      Provider<ProgramManager> programDataCacheManagerProvider) {
    this.feedsActionRepositoryProvider = feedsActionRepositoryProvider;
    this.mEventQueueProvider = mEventQueueProvider;
    this.mJobManagerHandlerProvider = mJobManagerHandlerProvider;
    this.programDataCacheManagerProvider = programDataCacheManagerProvider;
  }

  @Override
  public void injectMembers(BottomSheetShareDialog instance) {
    // Fields are set in a fixed order: engagementRepository, featureFlags, eventPublisher,
    // shareSettings. A provider that throws leaves the later fields unset.
    injectFeedsActionRepository(instance, feedsActionRepositoryProvider.get());
    injectMEventQueue(instance, mEventQueueProvider.get());
    injectMJobManagerHandler(instance, mJobManagerHandlerProvider.get());
    injectProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog.engagementRepository")
  public static void injectFeedsActionRepository(BottomSheetShareDialog instance,
      FeedActions feedsActionRepository) {
    instance.engagementRepository = feedsActionRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog.featureFlags")
  public static void injectMEventQueue(BottomSheetShareDialog instance,
      ActionThrottle mEventQueue) {
    // Stores the ActionThrottle in featureFlags, the field named by the annotation above.
    instance.featureFlags = mEventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog.eventPublisher")
  public static void injectMJobManagerHandler(BottomSheetShareDialog instance,
      AssistantJobManagerProvider mJobManagerHandler) {
    // Stores the AssistantJobManagerProvider in eventPublisher.
    instance.eventPublisher = mJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog.shareSettings")
  public static void injectProgramDataCacheManager(BottomSheetShareDialog instance,
      ProgramManager programDataCacheManager) {
    // Stores the ProgramManager in shareSettings.
    instance.shareSettings = programDataCacheManager;
  }
}
