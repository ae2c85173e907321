/*
 * Keeps the current program's data in sync for a screen. loadProgramData walks from membership to
 * program to profile, and along the way saves the program, swaps its wallpaper and refreshes poll
 * button assets. Every subscription goes into one CompositeDisposable. That means loadProgramData
 * and clear cancel all pending work, including a download sequence midway, while onDestroy,
 * reached through the lifecycle observer, disposes the container for good. Results leave through
 * EventBus events, the cache and the application instance rather than through return values.
 */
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

import com.android.volley.VolleyError;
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

import io.reactivex.Completable;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class ProgramDataHelper implements LifecycleObserver {


  @Inject
  public CacheManager cacheManager;

  /**
   * Once onDestroy has disposed the container, RxJava disposes anything added later at once, so
   * callbacks from later calls on this helper do not run.
   */
  public CompositeDisposable disposables = new CompositeDisposable();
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
    // Injection must precede any use of the injected fields. The observer registration is what
    // lets the owner's ON_DESTROY reach onDestroy.
    WeldaTraApplication.getAppEntryPoint().inject(this);
    lifecycleOwner.getLifecycle().addObserver(this);
  }

  private void storeAssetResponse(Program program, PollButtonAssetResponse buttonAssetResponse) throws Exception {
    ArrayList<PollButtonAsset> assets = buttonAssetResponse.getData();
    fetchAssets(assets, program.getIdentifier());
  }

  // Downloads everything when nothing is stored, otherwise only assets that are new or whose updatedAt differs.
  private void mergeAssets(ArrayList<PollButtonAsset> assets, String identifier, List<PollButtonAsset> pollButtonAssets, Throwable throwable) throws Exception {
    ArrayList<PollButtonAsset> downloadList = new ArrayList<>();
    // For example, stored [a@1, b@1] and received [a@1, b@2, c@1] give a download list of [b@2,
    // c@1].
    if (pollButtonAssets == null || pollButtonAssets.isEmpty()) {
      downloadList.addAll(assets);
    } else {
      for (PollButtonAsset newAsset : assets) {
        boolean found = false;
        for (PollButtonAsset asset : pollButtonAssets) {
          if (StringUtils.equals(newAsset.getAssetKey(), asset.getAssetKey())) {
            found = true;
            if (!StringUtils.equals(newAsset.getUpdatedAt(), asset.getUpdatedAt())) {
              downloadList.add(newAsset);
            }
            // Stops at the first key match, so each received entry is added at most once.
            break;
          }
        }
        if (!found) {
          downloadList.add(newAsset);
        }
      }
    }
    // downloadAsset starts by reading index 0, so an empty list must not reach it.
    if (!downloadList.isEmpty())
      downloadAsset(downloadList, identifier, 0);
  }

  private void handleAssistantActions(Program program, AssistantActions assistantActions) throws Exception {
    if (assistantActions != null) {
      disposables.add(assistantRepository.submitPoll(assistantActions).subscribe(response -> storeAssetResponse(program, response), e -> Timber.e(e)));
    }
  }

  private SingleSource<Program> handleMembershipUpdate(ProgramMembership membership) throws Exception {
    // flush runs only when the membership's program differs from the current account and the two
    // also resolve to different base URLs; a shared base URL keeps the current state.
    if (!StringUtils.equals(membership.getProgramId(), AppPreferences.getCurrentAccountId()) && !StringUtils.equals(programIdResolver.getSegaBaseUrl(membership.getProgramId()), programIdResolver.getSegaBaseUrl(AppPreferences.getCurrentAccountId()))) {
      WeldaTraApplication.getInstance().flush();
    }

    // A membership for another program while an account is set is not applied, yet the current
    // program is still fetched below.
    if (StringUtils.isBlank(AppPreferences.getCurrentAccountId()) || StringUtils.equals(membership.getProgramId(), AppPreferences.getCurrentAccountId())) {
      SessionNavigator.applyMembership(membership);
    }

    return programRepository.getCurrentProgram();
  }


  private SingleSource<ProfileResponse> handleProgramUpdate(Program program) throws Exception {
    refreshProgramTheme(program);
    // refreshProgramTheme only starts asynchronous work, so the profile fetch does not wait for
    // the saves or downloads it begins.
    return assetRepository.fetchNamedSubmission(AppPreferences.getProfileId());
  }

  private void handleProgramLoaded(ProfileResponse profileResponse, Throwable throwable) throws Exception {
    // An error from any step of the chain lands here; only a successful profile response is cached
    // and handed to the application.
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
    // Entry i is replaced with the same object that was read from it. Then the next index is
    // started, or at the last index the list is saved. For example, with size 3 and i = 2, the
    // check 2 < 2 fails and cacheAssets runs.
    pollButtons.remove(i);
    pollButtons.add(i, pollButtonAsset);
    if (i < pollButtons.size() - 1)
      downloadAsset(pollButtons, identifier, i + 1);
    else {
      cacheAssets(pollButtons);
    }
  }


  public final void updateWallpaper(Program program, Program oldProgram) {

      if (StringUtils.isBlank(program.getWallpaperImageUrl())) {
        LandingAssets.deleteAllAssets(context, program.getIdentifier());
        EventBus.getDefault().post(new ToolbarUpdateEvent());
        updateProgramData(program, true, oldProgram);
      } else {

        // Both downloadFile calls run while this chain is being built, so both requests start at
        // once; andThen only orders the waiting on them. Each subject completes even on failure,
        // so applyProgramUpdate runs after both finish whatever the outcome. A PublishSubject also
        // passes its completion to late subscribers, so a request that ends before subscription
        // does not stall the chain.
        disposables.add(Completable.fromObservable(downloadFile(program.getWallpaperImageUrl(), LandingAssets.getLoginLandingBgName(), program.getIdentifier(), true))
          .andThen(Completable.fromObservable(downloadFile(program.getBlurredWallPaperImageUrl(), LandingAssets.getLoginBlurredBgName(), program.getIdentifier(), true)))
          .andThen(Completable.fromAction(() -> applyProgramUpdate(program, oldProgram)))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(() -> {}, (error) -> {}));

      }


  }

  public final void downloadAsset(ArrayList<PollButtonAsset> pollButtonAssets, String identifier, int i) {
    PollButtonAsset pollButtonAsset = pollButtonAssets.get(i);
    // The request starts here, when downloadFile is called. Because the subject completes on
    // failure too, a failed download still advances to the next asset.
    disposables.add(Completable.fromObservable(downloadFile(pollButtonAsset.getUrl(), pollButtonAsset.getAssetKey() + ".png", identifier, false))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(() -> {
              replaceAssetAndContinue(pollButtonAssets, i, pollButtonAsset, identifier);
            }, (error) -> {
            }));


  }

  public final void cacheAssets(ArrayList<PollButtonAsset> pollButtonAssets) {
    // This saves exactly the list it is given, which from mergeAssets is the download list rather
    // than every received asset.
    disposables.add(assistantRepository.savePollButtons(pollButtonAssets)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> { }, Timber::e));

  }


  public final void refreshProgramTheme(Program program) {

    // With no cached program for the current account key, neither assistant actions nor the
    // wallpaper are checked. Only program data is saved, with isChannel taken from the logged-in
    // slug check.
    Program oldProgram = cacheManager.getProgramById(AppPreferences.getCurrentAccountKey());
    if (oldProgram != null) {
      fetchAssistantActions(program);
      // updateWallpaper also saves program data, with isChannel true, so returning here avoids
      // saving twice.
      if (!StringUtils.equals(oldProgram.getTheme().getWallpaperImageUrl(), program.getTheme().getWallpaperImageUrl())) {
        updateWallpaper(program, oldProgram);
        return;
      }
    }
    updateProgramData(program, cacheManager.getProgramDataCache().isLoggedInProgramSlug(program.getIdentifier()), oldProgram);

  }

  public void updateProgramData(Program program, boolean isChannel, Program oldProgram) {
    // The steps run in order: save, then the favorite flag, then enrollment. A failure in any of
    // them skips all three events and is only logged.
    disposables.add(programRepository.saveProgram(program).andThen(programRepository.setFavorite(program.getIdentifier(), isChannel))
             .andThen(programRepository.enrollInProgram(program.getId(), program.getIdentifier()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> {
              if (oldProgram == null ||
                      (StringUtils.equals(oldProgram.getTheme().getProgramHeaderImageUrl(), program.getTheme().getProgramHeaderImageUrl()) &&
                              StringUtils.equals(oldProgram.getTheme().getThemeColor(), program.getTheme().getThemeColor())

                      )) {
                EventBus.getDefault().post(new ToolbarUpdateEvent()); //Update toolbar
              }
              if (oldProgram == null || oldProgram.getHideProgramNameOnLogin() != program.getHideProgramNameOnLogin())
              {
                EventBus.getDefault().post(new AssetsUpdatedEvent(program.getIdentifier()));
              }
              // This event is posted after every successful save, whatever the two checks above
              // decided.
              EventBus.getDefault().post(new ProgramDataUpdatedEvent(true));
            }, (e) -> Timber.e(e)));
  }


  public final void fetchAssets(ArrayList<PollButtonAsset> buttonAssets, String programId) {

    // A null list does nothing. The callback receives either the stored list or an error; on error
    // the list is null, so mergeAssets downloads every received asset.
    if (buttonAssets != null)
      disposables.add(assistantRepository.getPollButtons()
              .subscribeOn(Schedulers.io())
              .subscribe((pollButtonAssets, throwable) -> mergeAssets(buttonAssets, programId, pollButtonAssets, throwable)));
  }

  // The returned subject completes when the download finishes, whether it succeeded or failed.
  public PublishSubject<Object> downloadFile(String fileUrl, String fileName, String programId, boolean isLogin) {
    // The subject never emits items or errors, and on failure ApiErrorHandler's own handling runs
    // before it completes. The target file comes from getLoginAssetFile when isLogin is true and
    // from deletePollAssetFile otherwise.
    PublishSubject<Object> subject = PublishSubject.create();
    DownloadRequest downloadRequest = new DownloadRequest(0, fileUrl, isLogin ? LandingAssets.getLoginAssetFile(context, fileName, programId) : LandingAssets.deletePollAssetFile(context, fileName, programId),
            (response) -> {
              subject.onComplete();
            }, new ApiErrorHandler() {
      @Override
      public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        subject.onComplete(); //Handling error scenario here
      }
    }
    );
    // The request starts on the calling thread now, not when something subscribes to the subject.
    downloadRequest.execute();
    return subject;
  }


  public final void fetchAssistantActions(Program program) {

    // Actions are read under the ASSETS_SYNC cache key; a non-null result goes on to submitPoll
    // and then to the asset merge.
    disposables.add(assistantRepository.getActions(CacheKey.ASSETS_SYNC.getKey())
            .subscribeOn(Schedulers.io())
            .subscribe((assistantActions) ->
                    handleAssistantActions(program, assistantActions)
            , Timber::e));
  }


  public void loadProgramData() {
    // Clearing first cancels loads or downloads still running from an earlier call, so only the
    // latest chain delivers results. Unlike dispose, clear leaves the container usable.
    disposables.clear();
    disposables.add(
        programRepository.getMembership()
            .flatMap(this::handleMembershipUpdate)
            .flatMap(this::handleProgramUpdate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleProgramLoaded));
  }

  public void reload() {
    loadProgramData();
  }

  /**
   * Refreshes membership, program, theme and profile of the current program.
   */
  public void refresh() {
    loadProgramData();
  }

  /**
   * Drops the loads still running for the previous program, e.g. after a program switch.
   */
  public void clear() {
    disposables.clear();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
    }
  }

}
