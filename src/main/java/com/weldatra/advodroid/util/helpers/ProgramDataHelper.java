package com.weldatra.advodroid.util.helpers;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.PollButtonAsset;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.AssetsUpdatedEvent;
import com.weldatra.advodroid.events.ProgramDataUpdatedEvent;
import com.weldatra.advodroid.events.ToolbarUpdateEvent;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramMembership;

import d.b.b.u;
import app.consent.AppPreferences;
import app.consent.LandingAssets;
import d.u.a.assistant.CacheKey;
import app.assistant.data.AssistantDataSource;
import app.program.domain.ProgramRepository;
import app.client.core.data.submission.SubmissionRepository;
import app.network.request.ProgramApi;
import api.request.ApiErrorHandler;
import app.common.core.network.request.DownloadRequest;
import api.request.ServiceInfoManager;
import app.profile.model.ProfileResponse;
import app.programs.SessionNavigator;
import app.ui.colors.SnackbarHelper;

import e.b.b_2;
import e.b.t;
import e.b.v.a;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import k.a.a.b.e_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads membership, program, theme and poll assets for the lifecycle owner. All subscriptions go
 * into disposables and are disposed on ON_DESTROY.
 */
public class ProgramDataHelper implements LifecycleObserver {


  @Inject
  public CacheManager cacheManager;

  public a disposables = new a();
  @Inject
  public ProgramApi assetApi;

  @Inject
  public ProgramRepository programRepository;

  @Inject
  public AssistantDataSource assistantRepository;

  @Inject
  public SubmissionRepository assetRepository;

  @Inject
  public ServiceInfoManager programIdResolver;

  public Context context;
  public LifecycleOwner lifecycleOwner;
  /**
   * Injects dependencies and registers this helper as an observer of the owner's lifecycle,
   * so that pending work is disposed when the owner is destroyed.
   */
  public ProgramDataHelper(Context context, LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
    this.context = context;
    // Injection comes before observer registration, so fields are set before any lifecycle
    // callback can reach this helper.
    WeldaTraApplication.getAppEntryPoint().inject(this);
    lifecycleOwner.getLifecycle().addObserver(this);
  }

  private void storeAssetResponse(Program program, PollButtonAssetResponse buttonAssetResponse) throws Exception {
    ArrayList<PollButtonAsset> assets = buttonAssetResponse.getData();
    fetchAssets(assets, program.getIdentifier());
  }

  // Downloads everything when nothing is stored, otherwise only stored assets whose updatedAt differs.
  private void mergeAssets(ArrayList<PollButtonAsset> assets, String identifier, List<PollButtonAsset> pollButtonAssets, Throwable throwable) throws Exception {
    ArrayList<PollButtonAsset> downloadList = new ArrayList<>();
    if (pollButtonAssets == null || pollButtonAssets.isEmpty()) {
      downloadList.addAll(assets);
    } else {
      for (PollButtonAsset newAsset : pollButtonAssets) {
        for (PollButtonAsset asset : assets) {
          if (e_2.i(newAsset.getAssetKey(), asset.getAssetKey())) {
            if (!e_2.i(newAsset.getUpdatedAt(), asset.getUpdatedAt())) {
              downloadList.add(newAsset);
            }
            // Stops at the first key match, so each stored entry is added at most once.
            break;
          }
        }
      }
    }
    if (!downloadList.isEmpty())
      downloadAsset(downloadList, identifier, 0);
  }

  private void handleAssistantActions(Program program, AssistantActions assistantActions) throws Exception {
    if (assistantActions != null) {
      disposables.b(assistantRepository.submitPoll(assistantActions).v(response -> storeAssetResponse(program, response), e -> n.a.a.d(e)));
    }
  }

  private t handleMembershipUpdate(ProgramMembership membership) throws Exception {
    // Analytics are flushed before switching only when the membership is for another program that
    // also has a different base URL.
    if (!e_2.i(membership.getProgramId(), AppPreferences.getCurrentAccountId()) && !e_2.i(programIdResolver.getSegaBaseUrl(membership.getProgramId()), programIdResolver.getSegaBaseUrl(AppPreferences.getCurrentAccountId()))) {
      WeldaTraApplication.getInstance().flushAnalytics();
    }

    // The membership is applied when no account is current yet or when it belongs to the current
    // account.
    if (e_2.p(AppPreferences.getCurrentAccountId()) || e_2.i(membership.getProgramId(), AppPreferences.getCurrentAccountId())) {
      SessionNavigator.applyMembership(membership);
    }

    return programRepository.getProgram();
  }


  private t handleProgramUpdate(Program program) throws Exception {
    refreshProgramTheme(program);
    return assetRepository.fetchNamedSubmission(AppPreferences.getProfileId());
  }

  private void handleProgramLoaded(ProfileResponse profileResponse, Throwable throwable) throws Exception {
    if (throwable != null) {
      SnackbarHelper.showOfflineSnackbar(context, false);
    } else {
      CacheManager.instance.saveFeedItem(profileResponse);
      WeldaTraApplication.getInstance().onEvent(profileResponse);
    }
  }

  private void applyProgramUpdate(Program program, Program oldProgram) throws Exception {
    updateProgramData(program, true, oldProgram);
    LandingAssets.copyLandingBackgrounds(context, program.getIdentifier());

  }


  // Downloads the assets one after another and stores the list once the last one is done.
  private void replaceAssetAndContinue(ArrayList<PollButtonAsset> pollButtons, int i, PollButtonAsset pollButtonAsset, String identifier) throws Exception {
    // Remove-then-add at i keeps the list size unchanged. For example, with 3 assets, i = 0 and 1
    // start the next download and i = 2 stores the list.
    pollButtons.remove(i);
    pollButtons.add(i, pollButtonAsset);
    if (i < pollButtons.size() - 1)
      downloadAsset(pollButtons, identifier, i + 1);
    else {
      cacheAssets(pollButtons);
    }
  }


  public final void updateWallpaper(Program program, Program oldProgram) {

      if (e_2.p(program.getWallpaperImageUrl())) {
        // With no wallpaper URL, stored landing assets are removed and the toolbar is asked to
        // refresh.
        LandingAssets.deleteAllAssets(context, program.getIdentifier());
        EventBus.getDefault().post(new ToolbarUpdateEvent());
      } else {

        // The wallpaper, then the blurred copy, then the program update run in order. Errors are
        // ignored, and so is each download's outcome, because downloadFile completes either way.
        disposables.b(b_2.o(downloadFile(program.getWallpaperImageUrl(), LandingAssets.getLoginLandingBgName(), program.getIdentifier(), true))
          .c(b_2.o(downloadFile(program.getBlurredWallPaperImageUrl(), LandingAssets.getLoginBlurredBgName(), program.getIdentifier(), true)))
          .c(b_2.n(() -> applyProgramUpdate(program, oldProgram)))
          .w(e.b.b0.a.b())
          .r(e.b.u.b.a.a())
          .u(() -> {}, (error) -> {}));

      }


  }

  public final void downloadAsset(ArrayList<PollButtonAsset> pollButtonAssets, String identifier, int i) {
    PollButtonAsset pollButtonAsset = pollButtonAssets.get(i);
    // One asset per call. An error ends the chain silently, so the list is then never cached.
    disposables.b(b_2.o(downloadFile(pollButtonAsset.getUrl(), pollButtonAsset.getAssetKey() + ".png", identifier, false))
            .w(e.b.b0.a.b())
            .r(e.b.b0.a.b())
            .u(() -> {
              replaceAssetAndContinue(pollButtonAssets, i, pollButtonAsset, identifier);
            }, (error) -> {
            }));


  }

  public final void cacheAssets(ArrayList<PollButtonAsset> pollButtonAssets) {
    disposables.b(assistantRepository.savePollButtons(pollButtonAssets)
            .w(e.b.b0.a.b())
            .r(e.b.u.b.a.a())
            .u(() -> { }, n.a.a::d));

  }


  public final void refreshProgramTheme(Program program) {

    Program oldProgram = cacheManager.getProgramById(AppPreferences.getCurrentAccountKey());
    if (oldProgram != null) {
      fetchAssistantActions(program);
      // A changed wallpaper goes through updateWallpaper. That path later saves the program with
      // isChannel true instead of the stored following state.
      if (!e_2.i(oldProgram.getTheme().getWallpaperImageUrl(), program.getTheme().getWallpaperImageUrl())) {
        updateWallpaper(program, oldProgram);
        return;
      }
    }
    updateProgramData(program, cacheManager.getProgramDataCache().isFollowingChannel(program.getIdentifier()), oldProgram);

  }

  public void updateProgramData(Program program, boolean isChannel, Program oldProgram) {
    disposables.b(programRepository.saveProgram(program).c(programRepository.setFavorite(program.getIdentifier(), isChannel))
             .c(programRepository.enrollInProgram(program.getId(), program.getIdentifier()))
            .w(e.b.b0.a.b())
            .r(e.b.u.b.a.a())
            .u(() -> {
              // The toolbar update is posted when there is no old program or when both header
              // image and theme color checks pass.
              if (oldProgram == null ||
                      (e_2.i(oldProgram.getTheme().getProgramHeaderImageUrl(), program.getTheme().getProgramHeaderImageUrl()) &&
                              e_2.i(oldProgram.getTheme().getThemeColor(), program.getTheme().getThemeColor())

                      )) {
                EventBus.getDefault().post(new ToolbarUpdateEvent()); //Update toolbar
              }
              // Landing assets are refreshed when there is no old program or the hide-name flag
              // changed.
              if (oldProgram == null || oldProgram.getHideProgramNameOnLogin() != program.getHideProgramNameOnLogin())
              {
                EventBus.getDefault().post(new AssetsUpdatedEvent(program.getIdentifier()));
              }
              EventBus.getDefault().post(new ProgramDataUpdatedEvent(true));
            }, (e) -> n.a.a.d(e)));
  }


  public final void fetchAssets(ArrayList<PollButtonAsset> buttonAssets, String programId) {

    // A null list is ignored, so no lookup or download starts.
    if (buttonAssets != null)
      disposables.b(assistantRepository.getPollButtons()
              .x(e.b.b0.a.b())
              .t((pollButtonAssets, throwable) -> mergeAssets(buttonAssets, programId, pollButtonAssets, throwable)));
  }

  // The returned subject completes when the download finishes, whether it succeeded or failed.
  public e.b.c0.a<Object> downloadFile(String fileUrl, String fileName, String programId, boolean isLogin) {
    // Completing on both success and error lets chained steps continue after a failed download.
    e.b.c0.a<Object> subject = e.b.c0.a.I();
    DownloadRequest downloadRequest = new DownloadRequest(0, fileUrl, isLogin ? LandingAssets.getLoginAssetFile(context, fileName, programId) : LandingAssets.deletePollAssetFile(context, fileName, programId),
            (response) -> {
              subject.onComplete();
            }, new ApiErrorHandler() {
      @Override
      public void onErrorResponse(u error) {
        super.onErrorResponse(error);
        subject.onComplete(); //Handling error scenario here
      }
    }
    );
    downloadRequest.execute();
    return subject;
  }


  public final void fetchAssistantActions(Program program) {

    disposables.b(assistantRepository.getActions(CacheKey.ASSETS_SYNC.getKey())
            .x(e.b.b0.a.b())
            .v((assistantActions) ->
                    handleAssistantActions(program, assistantActions)
            , n.a.a::d));
  }


  public void loadProgramData() {
    // Earlier subscriptions are cleared first, so only one load chain runs at a time.
    disposables.e();
    disposables.b(
        programRepository.getMembership()
            .k(this::handleMembershipUpdate)
            .k(this::handleProgramUpdate)
            .x(e.b.b0.a.b())
            .q(e.b.u.b.a.a())
            .t(this::handleProgramLoaded));
  }

  public void reload() {
    loadProgramData();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    // Disposes only if not already disposed.
    if (disposables != null && !disposables.c()) {
      disposables.dispose();
    }
  }

}
