/*
 * Shows the programs a signed-in user can switch between and sends the choice onward. refresh runs
 * two loads: loadPrograms fetches cards for a three-part lookup kept in preferences and passes
 * them to showPrograms, while loadOptions runs only when handleBackButton is set and fills a
 * secondary list from downloaded data. The handleBackButton flag decides whether an empty or
 * single-card result closes the screen or is shown as a list. The flag is carried through the
 * launching intent, onNewIntent and saved state. Both fetches share one CompositeDisposable
 * released in onDestroy, and a non-cancelable progress dialog covers the main fetch.
 */
package com.weldatra.advodroid.login.programlist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.birbit.android.jobqueue.TagConstraint;
import app.consent.AppPreferences;
import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import api.request.ApiError;
import app.network.error.ErrorHandler;
import app.network.request.ProgramApi;
import app.programlist.MultitenantProgramListActivityBase;
import app.programlist.MultitenantProgramListAdapter;
import com.weldatra.advodroid.cache.CacheManager;
import app.databinding.ProgramListBinding;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import assistant.jobs.AssistantJobManagerProvider;
import assistant.jobs.logout.LogoutJob;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;
import app.login.template.AuthTemplateResolver;
import app.ui.binding.ProgramCard;
import app.ui.binding.SignOutSection;
import com.weldatra.advodroid.model.Program;
import app.program.domain.ProgramRepositoryImpl;
import app.ui.databinding.BindingCallback;
import app.programs.ActionThrottle;
import app.programs.SessionNavigator;
import app.ui.colors.SnackbarHelper;
import com.weldatra.hhe.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@AndroidEntryPoint
public class MultitenantProgamListActivity extends MultitenantProgramListActivityBase {

    /**
     * Holds both fetch subscriptions so onDestroy can dispose them together; once disposed, their
     * success and error callbacks are no longer delivered.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public transient @Inject ProgramApi programRepository;
    public transient @Inject AssistantJobManagerProvider sessionManager;
    @Inject public ProgramRepositoryImpl programService;
    @Inject public ErrorHandler errorHandler;
    @Inject public ActionThrottle featureFlags;
    @Inject public CacheManager cacheManager;

    public ProgressDialog progressDialog;
    /**
     * When true the screen stays open and lists even zero or one program; when false those cases
     * finish the activity, and request errors also post a SubmissionErrorEvent.
     */
    public boolean handleBackButton;
    public AlertDialog alertDialog = null;

    /**
     * Builds the launch intent carrying the back-button flag; onNewIntent reads the same extra
     * when an existing instance receives the intent.
     */
    public static Intent createIntent(Context context, boolean handleBackButton) {
        Intent intent = new Intent(context, MultitenantProgamListActivity.class);
        intent.putExtra(KEY_HANDLE_BACK_BUTTON, handleBackButton);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * One key serves both the intent extra and the saved-instance entry, so launch, new intents
     * and restoration all read the same flag.
     */
    private static final String KEY_HANDLE_BACK_BUTTON = "handle_back_button";

    public ProgramListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.multitenant_program_list_activity);

        // Not cancelable, so it stays up until onProgramsLoaded or handleFailure dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.awaiting_awesomeness));

        // A restored instance uses its saved flag rather than the original intent, because
        // onNewIntent may have changed the flag since launch.
        handleBackButton = savedInstanceState == null ?
                getIntent().getBooleanExtra(KEY_HANDLE_BACK_BUTTON, false) :
                savedInstanceState.getBoolean(KEY_HANDLE_BACK_BUTTON);

        refresh();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resets to false first, so a null intent gets the same default as an intent without the
        // extra.
        handleBackButton = false;
        if (intent != null) {
            handleBackButton = intent.getBooleanExtra(KEY_HANDLE_BACK_BUTTON, false);

        }
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the start-over dialog whenever the screen pauses, so it must be reopened from
        // the button afterwards.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public final void loadPrograms() {
        // The lookup must have exactly three entries. Anything else, including null, skips the
        // network and calls showPrograms with an empty list, which finishes the screen unless
        // handleBackButton is set.
        String[] tenant_info = app.storage.AppPreferences.getProgramLookupArray();
        if (tenant_info != null && tenant_info.length == 3) {
            progressDialog.show();
            disposables.add(programService.fetchReplayData(tenant_info, null, handleBackButton)
                    .subscribe(this::onProgramsLoaded, this::onLoadError));
        } else {
            showPrograms(new ArrayList<>());
        }
    }

    private void onProgramsLoaded(List<ProgramCard> programs) throws Exception {
        progressDialog.dismiss();
        showPrograms(programs);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // Passes the throwable to the shared error handler, which reports back through
        // handleFailure with an ApiError.
        errorHandler.handle(throwable, this::handleFailure);
    }

    private void handleFailure(ApiError error) {
        progressDialog.dismiss();
        // Only the three listed codes react. Any other code only dismisses the dialog and leaves
        // the screen as it was.
        switch (error.statusCode) {
            // offline
            case 1000:
                SnackbarHelper.showOfflineSnackbar(MultitenantProgamListActivity.this, true);
                break;
            // timeout
            case 1001:
                // The snackbar's retry reruns loadPrograms alone, not loadOptions.
                SnackbarHelper.showNetworkTimeoutSnackbarForContext(MultitenantProgamListActivity.this, this::loadPrograms);
                break;
            // request error
            case 1002:
                // With the flag false the event is posted sticky, so a subscriber that registers
                // later still receives it. The showPrograms call below then finishes this activity
                // because the list is empty.
                if (!handleBackButton) {
                    if (error.hasErrors()) {
                        // Only the first error item's localized title is reported.
                        ApiError.ErrorItem errorDetails = error.getErrors().get(0);
                        EventBus.getDefault().postSticky(new SubmissionErrorEvent(errorDetails.getLocalizedTitle()));
                    } else {
                        //provide generic error.
                        EventBus.getDefault().postSticky(new SubmissionErrorEvent(""));
                    }
                }
                showPrograms(new ArrayList<>());
                break;
            default:
                break;
        }
    }

    private void onStartOverConfirmed(DialogInterface dialog, int which) {
        // Cancels every pending job with no tag filter. It then queues a logout for the current
        // session and account, resets app state and closes this screen.
        sessionManager.getJobManager().cancelJobsInBackground(null, TagConstraint.ALL);
        sessionManager.getJobManager().addJob(new LogoutJob(AppPreferences.getSessionIdFromContext(getApplicationContext()), AppPreferences.getCurrentAccountId(), true));
        SessionNavigator.resetAppState(getApplicationContext(), true);
        dialog.dismiss();
        finish();
    }

    private void openSelectedProgram(ProgramCard selectedProgram) {
        openProgram(selectedProgram.getProgram());
    }

    private void onProgramItemClicked(ProgramCard item) {
        // Opens the program only when the throttle grants the medium action; otherwise the tap is
        // ignored.
        if (featureFlags.tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
            SessionNavigator.openProgram(this,
                    item.getProgram().getId(),
                    true,
                    item.getProgram().getSlug(),
                    cacheManager);

        }
    }

    public void openProgram(Program program) {
        startActivity(AssetsLoadingActivity.createSwitchProgramIntent(this, program, true));
    }

    public void openLogin() {
        startActivity(MultiTenantLoginActivity.createIntent(this, AuthTemplateResolver.defaultFlowCode, ""));
    }

    public void showStartOverDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(R.string.start_over);
        builder.setMessage(R.string.start_over_description);
        builder.setPositiveButton(R.string.start_over, (dialog, which) -> onStartOverConfirmed(dialog, which));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        alertDialog = builder.show();
    }

    /**
     * Main-list taps open the program through AssetsLoadingActivity, while secondary-list taps go
     * through SessionNavigator behind the throttle.
     */
    public final void setupMainList(List<ProgramCard> programs) {
        BindingCallback<ProgramCard> programClick = this::openSelectedProgram;
        setupRecycler(binding.programList, programs, programClick);
    }

    public final void setupOptionsList(List<ProgramCard> programs) {
        // An empty downloaded list leaves the secondary recycler without an adapter.
        if (programs.isEmpty()) return;
        BindingCallback<ProgramCard> optionsClick = this::onProgramItemClicked;
        setupRecycler(binding.secondaryList, programs, optionsClick);
    }

    /**
     * Adds a divider decoration and a fresh adapter over the given cards on every call.
     */
    public final void setupRecycler(RecyclerView recyclerView, List<ProgramCard> programs, BindingCallback<ProgramCard> callback) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.program_list_divider);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        MultitenantProgramListAdapter adapter = new MultitenantProgramListAdapter(callback, programs);
        recyclerView.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(binding.programList, false);
    }
    public final void loadOptions() {
        if (handleBackButton) {
            disposables.add(programService.getDownloadedReplayData()
                    .subscribe(this::setupOptionsList, throwable -> { }));
        }
    }

    public final void refresh() {
        loadPrograms();
        loadOptions();
    }

    public final void showPrograms(List<ProgramCard> programs) {
        int programCount = programs.size();

        // Worked cases with the flag false: zero cards finish the screen, one card is opened
        // directly before finishing, and two or more are listed. With the flag true, every count,
        // including zero, is listed.
        if (programs.isEmpty() && !handleBackButton) {
            finish();
            return;
        } else if (programCount == 1 && !handleBackButton) {
            openProgram(programs.get(0).getProgram());
            finish();
            return;
        }
        SignOutSection page = new SignOutSection(
                getString(R.string.you_have_options));
        page.setItems(programs);

        // When programs are already cached, the default heading is replaced with the other-options
        // title.
        if (cacheManager.hasPrograms()) {
            page.setTitle(getString(R.string.other_options));
        }

        // The view model and this activity are bound before the progress view is hidden and the
        // scroll content shown; the recycler is filled last.
        binding.setViewModel(page);
        binding.setActivity(this);
        binding.progress.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
        setupMainList(programs);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_HANDLE_BACK_BUTTON, handleBackButton);
        super.onSaveInstanceState(outState);
    }
}
