/*
 * Resolves a program from the launch intent, saves it, refreshes its login wallpaper images and
 * theme colors, then routes onward. The intent can carry a serialized program, a link URI, a
 * program id or a domain, tried in that order. The main path is onCreate, a loadProgramBy method,
 * handleProgramResponse, saveProgramThenLoadAssets, loadAssets (prepareAssets then downloadAssets
 * on IO) and finishLoading. A failed save or a failed image download shows a toast and carries on.
 * API errors 401, 403 and 404 fall back to the main or launcher screen; other API errors offer a
 * retry dialog. All Rx work shares one CompositeDisposable that onDestroy disposes.
 */
package com.weldatra.advodroid.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.airbnb.deeplinkdispatch.DeepLink;
import app.consent.LandingAssets;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.SessionValidator;
import app.di.activity.Hilt_AssetsLoadingActivity;
import com.weldatra.advodroid.cache.CacheManager;
import app.login.DeepLinkParser;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.AssetsUpdatedEvent;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramResponse;
import api.request.ApiError;
import com.weldatra.advodroid.network.api.DefaultApiCallback;
import app.common.core.network.request.DownloadRequest;
import app.network.request.ProgramApi;
import app.storage.AppPreferences;
import app.program.domain.ProgramRepository;
import com.weldatra.advodroid.repository.session.SessionRepository;
import com.weldatra.advodroid.ui.LoadingScreen;
import app.web.util.JsonUtils;
import com.weldatra.advodroid.util.ui.DialogUtil;
import app.ui.colors.ToastHelper;
import com.weldatra.hhe.android.googleplay.R;

import com.android.volley.VolleyError;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.apache.commons.lang3.StringUtils;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

@AndroidEntryPoint
@DeepLink("sc://login")
public class AssetsLoadingActivity extends Hilt_AssetsLoadingActivity implements LoadingScreen {
    /**
     * Comes from the intent JSON or from the first program in an API response. Every later step
     * reads it, so it must be set before saveProgramThenLoadAssets.
     */
    public Program program;
    /**
     * Set only on the link path; finishLoading then forwards this URI to DeeplinkHandler.
     */
    public Uri linkUri;
    /**
     * Also true whenever the deep-link flag is set; see onCreate.
     */
    public boolean switchProgram;
    public String programDomain;

    public boolean isDeepLink;

    /**
     * After onDestroy disposes it, any disposable added later is disposed at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ProgramApi programService;

    @Inject
    public SessionRepository sessionRepository;

    @Inject
    public CacheManager cacheManager;

    @Inject
    public ProgramRepository programRepository;

    public static Intent createLinkIntent(Context context, Uri linkData) {
        Intent i = new Intent(context, AssetsLoadingActivity.class);
        // Stored as a string; onCreate parses it back with Uri.parse.
        i.putExtra("extra_link_data", linkData.toString());
        return i;
    }

    public static Intent createSwitchLinkIntent(Context context, Uri linkData, boolean switchProgram, boolean isDeepLink) {
        Intent i = createLinkIntent(context, linkData);
        i.putExtra("extra_switch_program", switchProgram);
        i.putExtra("is_deep_link_flag", isDeepLink);
        return i;
    }

    public static Intent createProgramIntent(Context context, Program program) {
        Intent i = new Intent(context, AssetsLoadingActivity.class);
        // Stored as JSON. In onCreate a program extra wins over link, id and domain extras.
        i.putExtra("extra_program_info", JsonUtils.toJson(program));
        return i;
    }

    public static Intent createSwitchProgramIntent(Context context, Program program, boolean switchProgram) {
        Intent i = createProgramIntent(context, program);
        i.putExtra("extra_switch_program", switchProgram);
        return i;
    }

    public static Intent createProgramIdIntent(Context context, String programId) {
        Intent i = new Intent(context, AssetsLoadingActivity.class);
        i.putExtra("extra_program_id", programId);
        return i;
    }

    public static Intent createDomainIntent(Context context, String domain, boolean switchProgram, boolean isDeepLink) {
        Intent i = new Intent(context, AssetsLoadingActivity.class);
        i.putExtra("extra_program_domain", domain);
        i.putExtra("extra_switch_program", switchProgram);
        i.putExtra("is_deep_link_flag", isDeepLink);
        return i;
    }

    public static Intent createSwitchProgramIdIntent(Context context, boolean isIntendedToSwitchProgram, String programId, boolean isDeepLink) {
        Intent i = createProgramIdIntent(context, programId);
        i.putExtra("extra_switch_program", isIntendedToSwitchProgram);
        i.putExtra("is_deep_link_flag", isDeepLink);
        return i;
    }

    /** Saves the program, then loads its assets (also when the save fails, with a toast). */
    private void saveProgramThenLoadAssets() {
        // Saving runs on IO. Both callbacks run on the main thread, so the toast and the start of
        // loadAssets happen there.
        disposables.add(programRepository
                .saveProgram(program)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProgramSaved, this::onProgramSaveError));
    }

    private void onProgramSaved() throws Exception {
        loadAssets();
    }

    /**
     * A failed save is not fatal: the user sees a toast and assets still load.
     */
    private void onProgramSaveError(Throwable throwable) throws Exception {
        ToastHelper.showToastWithDuration(getBaseContext(), R.string.parameters_verification, Toast.LENGTH_SHORT);
        loadAssets();
    }

    private void prepareAssets() throws Exception {
        // Removes this program's old login images before new ones are downloaded; runs on the IO
        // thread.
        LandingAssets.deleteLoginAssets(getApplication(), program.getIdentifier());
    }

    private void onAssetsError(Throwable throwable) throws Exception {
        // When preparing fails, the download is skipped and only the theme colors are stored.
        ToastHelper.showToastWithDuration(getBaseContext(), R.string.parameters_verification, Toast.LENGTH_SHORT);
        applyTheme();
    }

    public final void openMain() {
        startActivity(MainActivity.createLaunchIntent(this));
        finish();
    }


    public final void openLauncher() {
        startActivity(LauncherActivity.newIntent(getApplication()));
        finish();
    }

    public final void downloadAssets() {
        // True when the program matches the cached current program, ignoring case. Example: cached
        // "abc" and loaded "ABC" give true, so finishLoading skips the switch-to-login branch.
        boolean forceRefresh = StringUtils.equalsIgnoreCase(program.getIdentifier(), cacheManager.getProgramDataCache().getIdentifier());
        // Waits for both downloads and the theme step together. ignoreElements keeps only
        // completion. Downloads complete even on request errors, so the error branch runs only on
        // a thrown exception, for example from applyTheme.
        disposables.add(Observable.merge(
                downloadResource(program.getWallpaperImageUrl(), LandingAssets.getLoginLandingBgName()),
                downloadResource(program.getBlurredWallPaperImageUrl(), LandingAssets.getLoginBlurredBgName()),
                Completable
                        .fromAction(this::applyTheme)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
        ).ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onAssetsLoaded(forceRefresh),
                        throwable -> onAssetsLoadError(forceRefresh, throwable)
                ));
    }

    public final void loadProgramByDomain(String programDomain) {
        // All three loaders handle errors the same way: connection errors show a dialog, general
        // errors go to handleApiError with a retry that calls the same loader again, and server
        // errors show a retry dialog.
        programService.getProgramByDomain(programDomain, response -> {
            handleProgramResponse(response);
        }, new DefaultApiCallback() {
            @Override
            public void onConnectionError(ApiError error) {
                DialogUtil.showConnectionError(AssetsLoadingActivity.this, true, false);
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                AssetsLoadingActivity.this.handleApiError(error, () -> loadProgramByDomain(programDomain));
            }

            @Override
            public void onServerError(ApiError error) {
                DialogUtil.showRetryDialog(AssetsLoadingActivity.this, () -> loadProgramByDomain(programDomain));
            }
        });
    }

    public void loadProgramById(String programId) {
        programService.getProgram(this, null, programId, response -> {
            handleProgramResponse(response);
        }, new DefaultApiCallback() {
            @Override
            public void onConnectionError(ApiError error) {
                DialogUtil.showConnectionError(AssetsLoadingActivity.this, true, false);
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                AssetsLoadingActivity.this.handleApiError(error, () -> loadProgramById(programId));
            }

            @Override
            public void onServerError(ApiError error) {
                DialogUtil.showRetryDialog(AssetsLoadingActivity.this, () -> loadProgramById(programId));
            }
        });
    }

    public final void loadProgramByLink(String marketingSlug, String programId) {
        // The service takes the program id first and the marketing slug second, the reverse of
        // this method's parameters.
        programService.getProgramByLink(programId, marketingSlug, response -> {
            handleProgramResponse(response);
        }, new DefaultApiCallback() {
            @Override
            public void onConnectionError(ApiError error) {
                DialogUtil.showConnectionError(AssetsLoadingActivity.this, true, false);
            }

            @Override

            public void onError(ApiError error) {
                super.onError(error);
                AssetsLoadingActivity.this.handleApiError(error, () -> loadProgramByLink(marketingSlug, programId));
            }

            @Override
            public void onServerError(ApiError error) {
                DialogUtil.showRetryDialog(AssetsLoadingActivity.this, () -> loadProgramByLink(marketingSlug, programId));
            }
        });
    }

    public final void finishLoading(boolean forceRefresh) {
        // Routing order: a program switch that is not the current program goes to login; otherwise
        // a link goes to DeeplinkHandler; otherwise a missing token or invalid session goes to
        // login. If none apply, no activity starts here.
        if (switchProgram && !forceRefresh) {
            startActivity(LoginActivity.newDeepLinkIntent(this, program, isDeepLink));
        } else if (linkUri != null) {
            Intent intent = DeeplinkHandler.createIntent(this);
            intent.setData(linkUri);
            startActivity(intent);
        } else if (StringUtils.isBlank(StateManager.getToken(this)) || !SessionValidator.isValid(this)) {
            startActivity(LoginActivity.newDeepLinkIntent(this, program, false));
        }
        // Posted on every route so listeners see that this program's assets changed.
        EventBus.getDefault().post(new AssetsUpdatedEvent(program.getIdentifier()));
        finish();
    }

    public final PublishSubject<Object> downloadResource(String resourceLink, String filePath) {
        // PublishSubject also delivers completion to subscribers that arrive after the download
        // finished, so merging it later does not hang.
        final PublishSubject<Object> source = PublishSubject.create();
        DownloadRequest fetcher = new DownloadRequest(0,
                resourceLink, LandingAssets.getLoginAssetFile(this, filePath, program.getIdentifier()),
                file -> source.onComplete(), new DefaultApiCallback() {
            @Override
            public void onRequestError(VolleyError error) {
                super.onRequestError(error);
                source.onComplete();
            }
        });
        fetcher.execute();
        return source;
    }

    public final void handleProgramResponse(ProgramResponse response) {
        // A null response, a null list or an empty list clears the current program. The user goes
        // to main if a program login is stored, and to the launcher if not.
        if (response == null || response.getPrograms() == null || response.getPrograms().size() <= 0) {
            ToastHelper.showToastText(getBaseContext(), getString(R.string.parameters_verification), Toast.LENGTH_SHORT);
            cacheManager.setCurrentProgram(null);
            if (AppPreferences.isProgramLoggedIn()) {
                openMain();
            } else {
                openLauncher();
            }
        } else {
            // Only the first program in the response is used.
            program = response.getPrograms().get(0);
            // Skips saving if the activity is already finishing.
            if (!isFinishing()) {
                saveProgramThenLoadAssets();
            }
        }
    }

    public final void handleApiError(ApiError error, Runnable apiAction) {
        // These statuses end loading instead of retrying. The toast shows the first error's
        // localized title when one exists, and the generic message otherwise.
        if (error.statusCode == 404
                || error.statusCode == 401
                || error.statusCode == 403) {
            String errorMessage = getString(R.string.parameters_verification);
            if (error.hasErrors()) {
                errorMessage = error.getErrors().get(0).getLocalizedTitle();
            }
            ToastHelper.showToastText(getBaseContext(), errorMessage, Toast.LENGTH_SHORT);
            cacheManager.setCurrentProgram(null);
            if (AppPreferences.isProgramLoggedIn()) {
                openMain();
            } else {
                openLauncher();
            }
        } else {
            // Any other status lets the user retry the original call; a null action makes the
            // retry do nothing.
            DialogUtil.showRetryDialog(AssetsLoadingActivity.this, () -> {
                if (apiAction != null) {
                    apiAction.run();
                }
            });
        }
    }

    public final void loadAssets() {
        // Preparing and then downloading are chained on IO. The empty completion handler is enough
        // because downloadAssets subscribes its own chain and handles navigation.
        disposables.add(Completable.fromAction(this::prepareAssets)
                .doOnComplete(this::downloadAssets)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> {
                        },
                        this::onAssetsError
                ));
    }

    public final void applyTheme() {
        // Without a theme, the colors cached earlier stay in place.
        if (program.getTheme() != null) {
            cacheManager.getProgramDataCache().setCachedPrimaryColor(program.getTheme().getPrimaryColor());
            cacheManager.getProgramDataCache().setCachedSecondaryColor(program.getTheme().getSecondaryColor());
        }
    }

    private void onAssetsLoaded(boolean forceRefresh) throws Exception {
        finishLoading(forceRefresh);
    }

    private void onAssetsLoadError(boolean forceRefresh, Throwable throwable) throws Exception {
        ToastHelper.showToastWithDuration(getBaseContext(), R.string.parameters_verification, Toast.LENGTH_SHORT);
        finishLoading(forceRefresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        isDeepLink = i.getBooleanExtra("is_deep_link_flag", false);
        // Resets the session repository before any program is resolved.
        sessionRepository.reset();

        String linkData = i.getStringExtra("extra_link_data");
        String programInfo = i.getStringExtra("extra_program_info");
        String programId = i.getStringExtra("extra_program_id");
        program = JsonUtils.fromJson(programInfo, Program.class);
        // A deep link always counts as a program switch.
        switchProgram = i.getBooleanExtra("extra_switch_program", false) || isDeepLink;
        programDomain = i.getStringExtra("extra_program_domain");

        if (isDeepLink) {
            // For deep links with no program id extra, the id is read from the "program" extra.
            // Example: "program"="42" and no other extras leads to loadProgramById("42").
            if (StringUtils.isEmpty(programId)) {
                programId = i.getStringExtra("program");
            }
        }

        boolean onCreateShowLayout = true;
        if (program != null) {
            saveProgramThenLoadAssets();
        } else if (StringUtils.isNotEmpty(linkData)) {
            linkUri = Uri.parse(linkData);
            // The first path segment is the program id and the second is the marketing slug.
            String linkProgramId = DeepLinkParser.extractFirstSegment(linkUri);

            String marketingSlug = DeepLinkParser.extractSecondSegment(linkUri);
            loadProgramByLink(marketingSlug, linkProgramId);
        } else if (StringUtils.isNotBlank(programId)) {
            loadProgramById(programId);
        } else if (StringUtils.isNotBlank(programDomain)) {
            loadProgramByDomain(programDomain);
        } else {
            // With nothing to load, the activity finishes without showing its layout.
            onCreateShowLayout = false;
            finish();
        }
        if(onCreateShowLayout) {
            DataBindingUtil.setContentView(this, R.layout.activity_assets_loading);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing cancels pending save, prepare and download callbacks.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
