/*
 * Runs a login flow whose steps come from the server. fetchFlow asks AuthenticationApi for a flow
 * and canvas keyed by the program id and key, then builds an AuthTemplateResolver and
 * TemplateFragmentFactory that the step methods use to put fragments into root_container and bind
 * the header. Fragments talk back through EventBus events, which are received only between
 * onResume and onPause: they move to other steps, toggle header views when the keyboard shows, or
 * submit credentials. A successful submission stores the session, saves and enrolls the program
 * when one is present, and opens AuthorizationActivity. flowManager and fragmentFactory stay null
 * until a flow arrives, and every step method shows the error state until then.
 */
package com.weldatra.advodroid.login.authentication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.model.AuthenticationResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.ConnectivityChangeEvent;
import com.weldatra.advodroid.events.ExternalNavigationEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.KeyboardVisibilityEvent;
import com.weldatra.advodroid.events.PillNavigationEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.authentication.fragments.LoginNotificationFragment;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.util.text.KeyboardObserver;
import com.weldatra.hhe.android.googleplay.R;

import com.android.volley.Response;
import app.consent.AppPreferences;
import app.program.domain.ProgramRepository;
import app.login.authentication.LoginActivityBase;
import app.login.binding.FlowScreenViewModel;
import app.login.template.AuthFlowTemplate;
import app.login.template.AuthTemplateResolver;
import app.login.template.TemplateFragmentFactory;
import app.databinding.HeaderStateBinding;
import app.network.request.AuthenticationApi;
import app.web.util.JsonUtils;
import app.ui.colors.SnackbarHelper;
import app.ui.colors.UiUtils;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import org.apache.commons.lang3.StringUtils;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

/**
 * Hilt injects authService, programRepository and cacheManager during super.onCreate, so they are
 * usable from the rest of onCreate onward.
 */
@AndroidEntryPoint
public class LoginActivity extends LoginActivityBase implements BaseFragment.BaseFragmentListener {

    /**
     * Each key names an intent extra and the matching saved-state entry, so readIntentState can
     * read either source with the same name.
     */
    private static final String PROGRAM_EXTRA = "program_payload";
    private static final String FLOW_CODE_DEFAULT = "code_default";
    private static final String DEEP_LINK_FLAG = "is_deep_link_flag";

    /**
     * Built in onCreate and not cancelable by the user; only submitCredentials shows it, but both
     * request paths dismiss it in every handled outcome.
     */
    public ProgressDialog progressDialog;
    @Inject public AuthenticationApi authService;

    /**
     * Starts at -1 so the first pill position, 0 or more, always counts as moving forward;
     * applyTransitionAnimation updates it, and bindCanvas receives it.
     */
    public int lastPosition = -1;
    /**
     * Null means no step is on screen; the reconnect handler then refetches the flow, and back
     * presses skip straight to default handling.
     */
    public BaseFragment currentFragment;
    /**
     * Stays null until the first successful fetchFlow response; each later successful fetch
     * replaces both this and fragmentFactory.
     */
    public AuthTemplateResolver flowManager;
    public TemplateFragmentFactory fragmentFactory;

    public String pendingSubmissionId;
    public Snackbar snackbar;
    /**
     * Built from the binding's root view, so it can only be created after setContentView has run.
     */
    public KeyboardObserver keyboardObserver;

    /**
     * When not blank, the flow opens directly at this step code instead of the default template.
     */
    public String codeDefault;
    /**
     * Seeded from stored preferences, replaced by non-blank emails from navigation or submission
     * events, and passed to every step fragment as "email_data".
     */
    public String email;
    public Program program;
    @Inject
    public ProgramRepository programRepository;
    @Inject
    public CacheManager cacheManager;
    public boolean deepLinkFlag;
    public HeaderStateBinding binding;
    /**
     * Holds the program-saving chain started after a successful submission; disposing it in
     * onDestroy stops that chain from calling completeLogin after the activity is gone.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Carries no extras, so program stays null and the program id and key fall back to the values
     * in AppPreferences.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * The program travels as a JSON string extra, which readIntentState parses back into a
     * Program.
     */
    public static Intent newDeepLinkIntent(Context context, Program program, boolean isDeepLink) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(PROGRAM_EXTRA, JsonUtils.toJson(program));
        intent.putExtra(DEEP_LINK_FLAG, isDeepLink);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: binding must exist before readIntentState touches rightContainer and
        // before setupFragmentListener builds the keyboard observer from the root view, and
        // fetchFlow needs the program read from the intent to build its ids.
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));
        // Queues a pop of any back stack entries restored from an earlier instance, so the flow is
        // rebuilt from its first step once fetchFlow answers.
        popAllBackStack();
        // set initial viewstate
        binding = (HeaderStateBinding) DataBindingUtil.setContentView(this, R.layout.login_multi_state_view);
        // The stateView is held in state 3 while a flow is being fetched; showInitialStep moves it
        // to 0 and showErrorState to 1.
        binding.stateView.setViewState(3);
        readIntentState(savedInstanceState,getIntent());
        setupFragmentListener();
        fetchFlow();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    public final String getProgramId() {
        // Falls back to the stored account id whenever the activity was started without a program.
        return program != null ? program.getId() : AppPreferences.getCurrentAccountId();
    }

    /**
     * With a program the key is the id followed directly by the slug, e.g. id "42" and slug "acme"
     * give "42acme"; showInitialStep also uses this value as the header image URL.
     */
    public final String getProgramKey() {
        return program != null ? program.getId() + program.getSlug()
                : AppPreferences.getCurrentAccountKey();
    }

    /**
     * A non-null savedInstanceState takes priority over the intent; onNewIntent passes null to
     * force a read from the new intent. A blank program string leaves any existing program in
     * place rather than clearing it.
     */
    public final void readIntentState(Bundle savedInstanceState, Intent intent) {
        String programStr;
        email = app.storage.AppPreferences.getProgramEmailLookup();
        codeDefault = savedInstanceState == null
                ? intent.getStringExtra(FLOW_CODE_DEFAULT)
                : savedInstanceState.getString(FLOW_CODE_DEFAULT);
        deepLinkFlag = savedInstanceState == null ? intent.getBooleanExtra(DEEP_LINK_FLAG, false):savedInstanceState.getBoolean(DEEP_LINK_FLAG);
        programStr = savedInstanceState == null
                ? intent.getStringExtra(PROGRAM_EXTRA)
                : savedInstanceState.getString(PROGRAM_EXTRA);
        if (StringUtils.isNotBlank(programStr)) {
            program = JsonUtils.fromJson(programStr, Program.class);
        }
        // This only ever makes rightContainer visible and never hides it, so a value shown earlier
        // stays shown.
        if (program != null && !program.getHideProgramNameOnLogin())
            binding.rightContainer.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEvent(ConnectivityChangeEvent event) {
        // On reconnect the offline snackbar goes away, and the flow is fetched again only if no
        // step is showing, so a step already on screen is not reset.
        if (event.isReconnected()) {
            if (snackbar != null) snackbar.dismiss();
            if (currentFragment == null) fetchFlow();
        }
    }

    public final void setupFragmentListener() {
        attachKeyboardObserver();
        // Each back stack change re-reads the top fragment in root_container, assuming every
        // fragment there is a BaseFragment, and re-renders the header when that fragment supplies
        // its flow through FlowProvider.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                currentFragment = (BaseFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.root_container);
                if (currentFragment instanceof FlowProvider) {
                    AuthenticationFlowResponse.Flow flow = ((FlowProvider) currentFragment)
                            .getFlow();
                    renderCanvas(flow);
                }
            }
        });
    }

    /**
     * On success a template is built from the returned flow and canvas and the first step is
     * shown; an API error shows the error state plus a snackbar whose retry puts the view back in
     * state 3 and calls this method again.
     */
    public final void fetchFlow() {
        authService.getAuthenticationFlow(this, getProgramId(), getProgramKey(),
                new Response.Listener<AuthenticationFlowResponse>() {
                    @Override
                    public void onResponse(AuthenticationFlowResponse authenticationFlowResponse) {
                        // The response can arrive after the activity has started finishing, and
                        // showing fragments then would be wasted work.
                        if (!isFinishing()) {
                            progressDialog.dismiss();
                            AuthFlowTemplate template = new AuthFlowTemplate(
                                    authenticationFlowResponse.getFlow(),
                                    authenticationFlowResponse.getCanvas());
                            flowManager = new AuthTemplateResolver(template);
                            fragmentFactory = new TemplateFragmentFactory();
                            showInitialStep();
                        }
                    }
                }, new ApiErrorHandler() {
                    @Override
                    public void onNetworkError(ApiError apiErrorResponse) {
                        super.onNetworkError(apiErrorResponse);
                        progressDialog.dismiss();
                        snackbar = SnackbarHelper.showOfflineSnackbar(LoginActivity.this, true);
                    }

                    @Override
                    public void handleApiError(ApiError errorResponse) {
                        super.handleApiError(errorResponse);
                        progressDialog.dismiss();
                        showErrorState();
                        snackbar = SnackbarHelper.showNetworkTimeoutSnackbarForContext(
                                LoginActivity.this, new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.stateView.setViewState(3);
                                        fetchFlow();
                                    }
                                });
                    }
                });

    }

    /**
     * Requires a flow from fetchFlow. With no default code it adds the default template's fragment
     * under defaultFlowCode and binds a fresh header model; otherwise it hands off to
     * showFlowStep.
     */
    public final void showInitialStep() {
        if (fragmentFactory == null || flowManager == null) {
            showErrorState();
            return;
        }
        binding.stateView.setViewState(0);
        if (StringUtils.isBlank(codeDefault)) {
            Fragment fragment = fragmentFactory.createFragment(flowManager.resolveDefaultTemplate());
            if (fragment != null) {
                String code = AuthTemplateResolver.defaultFlowCode;
                AuthenticationFlowResponse.Flow flow = flowManager.getFlow(code);
                FlowScreenViewModel flowScreenViewModel = new FlowScreenViewModel();
                flowScreenViewModel.imageUrl = getProgramKey();
                binding.setHeaderModel(flowManager.bindCanvas(flowScreenViewModel, flow, lastPosition));
                Bundle bundle = new Bundle();
                bundle.putSerializable("flow_data", flow);
                bundle.putString("email_data", email);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                // The container is empty at this point, so the fragment is added rather than
                // replaced; putting it on the back stack means one back press from here empties
                // the stack and onBackPressed finishes the activity.
                transaction.add(R.id.root_container, fragment, code);
                transaction.addToBackStack(null);
                // The flow response can arrive after state has been saved, when a plain commit
                // would throw IllegalStateException.
                transaction.commitAllowingStateLoss();
            } else {
                showErrorState();
            }
        } else {
            showFlowStep(codeDefault, false);
        }
    }

    /**
     * Resolves the code to a template, creates its fragment and replaces the current step, keeping
     * the old one on the back stack. The header is not bound here; the back stack listener
     * re-renders it when the new fragment provides a flow.
     */
    public final void showFlowStep(String code, boolean keepBackStack) {
        if (fragmentFactory == null || flowManager == null) {
            showErrorState();
            return;
        }
        AuthTemplateResolver.TemplateType templateName = flowManager.resolveTemplate(code);
        Fragment fragment = fragmentFactory.createFragment(templateName);
        // The resolver's value is passed straight to setVisibility, and it is applied before the
        // null-fragment check, so the action button changes even when the step then fails.
        binding.actionButton.setVisibility(flowManager.getNotificationTypeCode(code));

        if (fragment == null) {
            showErrorState();
            return;
        }
        UiUtils.hideKeyboard(this);
        AuthenticationFlowResponse.Flow flow = flowManager.getFlow(code);
        Bundle bundle = new Bundle();
        bundle.putSerializable("flow_data", flow);
        bundle.putString("email_data", email);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Notification steps fade in and out, while every other step uses the same slide
        // animations as the initial step.
        if (fragment instanceof LoginNotificationFragment) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.root_container, fragment, code);
        } else {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            transaction.replace(R.id.root_container, fragment, code);
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Unlike showFlowStep, this does not add to the back stack, so switching pills replaces the
     * step without adding entries, and back returns to the step before the pills.
     */
    public final void navigateToPillStep(String code, int position) {
        if (fragmentFactory == null || flowManager == null) {
            showErrorState();
            return;
        }
        AuthTemplateResolver.TemplateType templateName = flowManager.resolveTemplate(code);
        Fragment fragment = fragmentFactory.createFragment(templateName);
        if (fragment == null) {
            showErrorState();
            return;
        }
        AuthenticationFlowResponse.Flow flow = flowManager.getFlow(code);
        Bundle bundle = new Bundle();
        bundle.putSerializable("flow_data", flow);
        bundle.putString("email_data", email);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Must run before renderCanvas because it updates lastPosition, which bindCanvas then
        // receives for the new pill.
        applyTransitionAnimation(transaction, position);
        // Called directly because, without a back stack entry, the back stack listener does not
        // fire to re-render the header.
        renderCanvas(flow);
        transaction.replace(R.id.root_container, fragment, code);
        // A plain commit is used since pill events are only received while the activity is
        // resumed, before any state is saved.
        transaction.commit();
    }

    public final void attachKeyboardObserver() {
        keyboardObserver = new KeyboardObserver(binding.getRoot(),
                binding.getRoot().getViewTreeObserver(), this);
        keyboardObserver.startObserving();
    }

    /**
     * Moving to a higher position slides forward and anything else slides back, e.g. lastPosition
     * 2 and pos 1 give -1, which picks the reverse animations. Equal positions also count as
     * backward because 0 is not greater than 0.
     */
    public final void applyTransitionAnimation(FragmentTransaction transaction, int pos) {
        if ((pos - lastPosition) > 0) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        } else {
            transaction.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right,
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
        lastPosition = pos;
    }

    /**
     * Updates the header for the flow step; the pills are cleared before the canvas is bound
     * again.
     */
    public final void renderCanvas(AuthenticationFlowResponse.Flow flow) {
        // With no flow or no canvas elements the current header is left exactly as it was.
        if (flow == null || flow.getCanvasElements() == null) {
            return;
        }
        binding.getHeaderModel().setPills(null);
        binding.setHeaderModel(flowManager.bindCanvas(
                binding.getHeaderModel(), flow, lastPosition));

    }

    public final void showErrorState() {
        // Popping every entry leaves root_container empty, so the back stack listener sets
        // currentFragment to null and a later reconnect fetches the flow again.
        binding.stateView.setViewState(1);
        popAllBackStack();
    }

    public final void popAllBackStack() {
        // The count is read once, and each popBackStack call queues one asynchronous pop; with
        // zero entries nothing happens.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /*-----------------
     * Events - UI
     *-----------------*/

    @Subscribe
    public void onEvent(FlowNavigationEvent event) {
        // The note replaces the stored email before the step is built, so the new fragment
        // receives it as "email_data".
        if (StringUtils.isNotBlank(event.note)) {
            email = event.note;
        }
        showFlowStep(event.lookupCode, false);
    }

    @Subscribe
    public void onEvent(SubmissionEvent event) {
        if (StringUtils.isNotBlank(event.getEmail())) {
            email = event.getEmail();
        }
        pendingSubmissionId = event.getStage();
        submitCredentials(event);
    }

    @Subscribe
    public void onEvent(ExternalNavigationEvent event) {
        // Opens WelcomeActivity with the event's URL and the current program, without finishing
        // this activity.
        startActivity(WelcomeActivity.createIntent(this, event.url, program));
    }

    @Subscribe
    public void onEvent(PillNavigationEvent event) {
        // Only non-animating events for pills of type "navigation" lead to a step change; all
        // other pill events are ignored.
        if (event.isAnimate() || !event.getSelectedPill().getType().equals("navigation")) {
            return;
        }
        navigateToPillStep(event.getSelectedPill().getDestinationCode(),
                event.getPosition());
    }

    @Subscribe
    public void onEvent(KeyboardVisibilityEvent event) {
        // While the keyboard is up only the badge image stays in the header. When it hides, the
        // other views come back, but rightContainer returns only if the cached program data does
        // not hide the program name.
        if (event.isVisible()) {
            binding.badgeImage.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.GONE);
            binding.rightContainer.setVisibility(View.GONE);
            binding.leftContainer.setVisibility(View.GONE);

        } else {
            binding.badgeImage.setVisibility(View.GONE);
            binding.badgeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.actionButton.setVisibility(View.VISIBLE);
            if(!cacheManager.getProgramDataCache().isProgramNameHidden()) {
                binding.rightContainer.setVisibility(View.VISIBLE);
            }
            binding.leftContainer.setVisibility(View.VISIBLE);

        }
    }

    /*-----------------
     * Form Submission
     *-----------------*/

    public final void submitCredentials(final SubmissionEvent request) {
        // A response with a code moves to that step. A response with data completes the login;
        // with a program, the save, favourite and enroll calls run one after another on the io
        // scheduler before completeLogin runs on the main thread, and a failure there is only
        // logged.
        progressDialog.show();
        authService.registerUser(
                getProgramId(), getProgramKey(),
                request.getEmail(), request.getPassword(), true, request.getEndPoint(),
                new Response.Listener<AuthenticationResponse>() {
                    // Declared to throw Exception so it can run inside the RxJava completion
                    // lambda. It is reached only from the branch where program is not null, which
                    // program.getBiometricLoginEnabled relies on.
                    private void completeLogin(AuthenticationResponse response) throws Exception {
                        AppPreferences.setSessionId(getApplication(), response.getData().getSessionId());
                        AppPreferences.setBiometricAuth(program.getBiometricLoginEnabled());
                        AppPreferences.setSessionType(getApplication(), "email");
                        CacheManager.clearInstanceCaches();
                        app.storage.AppPreferences.setProgramLoggedIn(true);
                        startActivity(AuthorizationActivity.createIntent(LoginActivity.this));
                        finish();
                    }

                    @Override
                    public void onResponse(AuthenticationResponse response) {
                        if (!isFinishing()) {
                            progressDialog.dismiss();
                            if (response.getCode() != null) {
                                String code = response.getCode().toString();
                                showFlowStep(code, true);
                            } else if (response.getData() != null) {
                                // This checks the logged-in flag before completeLogin sets it, so
                                // it reflects whether a program was already logged in before this
                                // submission.
                                if (deepLinkFlag && app.storage.AppPreferences.isProgramLoggedIn()) {
                                    cacheManager.setSessionFlag(true);
                                }
                                if (program != null) {
                                    disposables.add(programRepository.saveProgram((program)).
                                            andThen(programRepository.setFavorite(program.getIdentifier(), true)).
                                            andThen(programRepository.enrollInProgram(program.getId(), program.getIdentifier())).
                                            subscribeOn(Schedulers.io()).
                                            observeOn(AndroidSchedulers.mainThread()).
                                            subscribe(() -> {
                                                        completeLogin(response);
                                                    },
                                                    e1 -> Timber.e(e1)));
                                } else {
                                    // Without a program, only the session id and type are stored,
                                    // and the biometric flag, cache clearing and logged-in flag
                                    // set by completeLogin are skipped.
                                    AppPreferences.setSessionId(getApplication(), response.getData().getSessionId());
                                    AppPreferences.setSessionType(getApplication(), "email");
                                    startActivity(AuthorizationActivity.createIntent(LoginActivity.this));
                                    finish();
                                }
                            }
                        }
                    }
                }, new ApiErrorHandler() {
                    @Override
                    public void onNetworkError(ApiError apiErrorResponse) {
                        super.onNetworkError(apiErrorResponse);
                        progressDialog.dismiss();
                        snackbar = SnackbarHelper.showOfflineSnackbar(LoginActivity.this, false);
                    }

                    @Override
                    public void handleApiError(ApiError errorResponse) {
                        // Only statuses 400, 401, 403 and 404 get further handling; any other
                        // status just dismisses the dialog. Only the first error item is read.
                        if (!isFinishing()) {
                            progressDialog.dismiss();
                            switch (errorResponse.statusCode) {
                                case 400:
                                case 401:
                                case 403:
                                case 404:
                                    if (errorResponse.hasErrors()) {
                                        ApiError.ErrorItem error = errorResponse.getErrors()
                                                .get(0);
                                        String code = error.getCode();
                                        // Error code "1" is shown to the current fragment as a
                                        // submission error with its localized title; any other
                                        // code is treated as the code of a flow step to open.
                                        if (StringUtils.equals(code, "1")) {
                                            // submission error
                                            EventBus.getDefault().post(new SubmissionErrorEvent(
                                                    error.getLocalizedTitle()));
                                        } else {
                                            // navigate to the step for the error code
                                            showFlowStep(code, false);
                                        }
                                    } else {
                                        // Errors without items still post an event, with an empty
                                        // message, so the form can react.
                                        EventBus.getDefault().post(new SubmissionErrorEvent(""));
                                    }
                                    break;
                            }

                        }
                    }
                });
    }

    @Override
    public void onFragmentAttached(BaseFragment baseFragment) {
        // Keeps currentFragment in step as soon as a fragment attaches, ahead of any back stack
        // callback.
        this.currentFragment = baseFragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so events posted while the activity is paused never
        // reach it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets the back press first. Otherwise default handling pops one
        // step, and when nothing remains, e.g. after popping the lone initial step, the session
        // value is removed and the activity finishes.
        if (currentFragment == null || !currentFragment.handleBackPress()) {
            super.onBackPressed();
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                cacheManager.removeSessionValue(null);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The stored state is re-read only when the new intent carries a program; either way,
            // the shown steps are cleared and the flow is fetched again.
            if(intent.hasExtra(PROGRAM_EXTRA))
                readIntentState(null,intent);
            popAllBackStack();
            fetchFlow();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(FLOW_CODE_DEFAULT, codeDefault);
        // The program is saved as JSON only when present, so readIntentState after a restore finds
        // no string and keeps program null.
        if (program != null) {
            outState.putString(PROGRAM_EXTRA, JsonUtils.toJson(program));
        }
        outState.putBoolean(DEEP_LINK_FLAG, deepLinkFlag);
        super.onSaveInstanceState(outState);
    }

    /**
     * Fragments that implement this let the back stack listener re-render the header from their
     * own flow when they come back to the top.
     */
    public interface FlowProvider {

        AuthenticationFlowResponse.Flow getFlow();
    }
}
