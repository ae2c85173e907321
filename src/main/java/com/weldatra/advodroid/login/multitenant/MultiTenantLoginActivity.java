/*
 * Runs the multi-tenant login screen: it takes a flow code and stage from the launching intent or
 * saved state, fetches the authentication flow from the server, and on success builds a resolver
 * and fragment factory and shows the fragment for the current stage. Later steps arrive over the
 * event bus: a FlowNavigationEvent replaces the fragment by lookup code, a SubmissionEvent opens
 * the program list, and a reconnecting ConnectivityChangeEvent retries the fetch. fragmentFactory
 * and flowManager stay null until a fetch succeeds, so both show methods check them first. Event
 * subscriptions are active only between onResume and onPause.
 */
package com.weldatra.advodroid.login.multitenant;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.ConnectivityChangeEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;
import com.weldatra.hhe.android.googleplay.R;

import com.android.volley.Response;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.AuthenticationApi;
import app.network.request.ProgramApi;
import app.login.template.AuthFlowTemplate;
import app.login.template.AuthTemplateResolver;
import app.login.template.TemplateFragmentFactory;
import app.databinding.LoginMultitenantViewBinding;
import app.ui.colors.SnackbarHelper;
import d.u.a.m1.login.hilt.BaseHiltLoginActivity;

import org.apache.commons.lang3.StringUtils;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@AndroidEntryPoint
public class MultiTenantLoginActivity extends BaseHiltLoginActivity implements BaseFragment.BaseFragmentListener {

    public static final String TAG = MultiTenantLoginActivity.class.getSimpleName();

    /**
     * Keys shared by the intent extras and the saved-state bundle; createIntent, onCreate,
     * onNewIntent and onSaveInstanceState all use these same two keys for flowCode and flowStage.
     */
    private static final String STAGE_DEFAULT_KEY = "stage_default";
    private static final String CODE_DEFAULT_KEY = "code_default";

    public LoginMultitenantViewBinding binding;
    public BaseFragment currentFragment;
    public ProgressDialog progressDialog;
    public Snackbar snackbar;
    /**
     * onCreate overwrites this default from the intent or bundle, so it becomes null when the
     * extra or saved value is absent.
     */
    public String flowCode = AuthTemplateResolver.defaultFlowCode;
    /**
     * A non-blank stage takes priority: showStageFragment and onNewIntent replace flowCode with
     * the code the resolver maps the stage to.
     */
    public String flowStage = "";
    /**
     * Both are null until fetchAuthenticationFlow succeeds, and each later success replaces them.
     */
    public TemplateFragmentFactory fragmentFactory;
    public AuthTemplateResolver flowManager;

    @Inject
    public AuthenticationApi authenticationRepository;

    @Inject
    public ProgramApi sessionStore;

    @Override
    public void onFragmentAttached(BaseFragment fragment) {
        // Attached fragments report themselves here; back handling and the reconnect retry both
        // depend on this reference.
        currentFragment = fragment;
    }

    @Override
    public void onBackPressed(){
        // The fragment gets the first chance at the back press; only if it declines does the
        // default back-stack pop run.
        if (currentFragment != null) {
            boolean handledByFragment = currentFragment.handleBackPress();
            if (handledByFragment) {
                return;
            }
        }
        super.onBackPressed();
        // Once the last entry is popped, the activity finishes instead of staying on an empty
        // container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));

        // Clear up the fragment back stack
        clearBackStack();

        // Adopt a binding here
        binding = DataBindingUtil.setContentView(this, R.layout.login_multitenant_view);

        // Initial view state while the flow loads; showStageFragment later sets 0 when a fragment
        // is shown, and 1 is set whenever nothing can be shown.
        binding.stateView.setViewState(3);

        // A fresh launch reads the intent extras; a recreated activity reads the values saved in
        // onSaveInstanceState, so the chosen code and stage survive recreation.
        if (savedInstanceState == null) {
            flowCode = getIntent().getStringExtra(CODE_DEFAULT_KEY);
            flowStage = getIntent().getStringExtra(STAGE_DEFAULT_KEY);
        } else {
            flowCode = savedInstanceState.getString(CODE_DEFAULT_KEY);
            flowStage = savedInstanceState.getString(STAGE_DEFAULT_KEY);
        }

        // Fetch the authentication flow from the server.
        fetchAuthenticationFlow();
    }

    @Subscribe
    public void onEvent(FlowNavigationEvent navigationEvent) {
        // Replaces the current fragment with the one the resolver picks for the event's lookup
        // code.
        showCodeFragment(navigationEvent.lookupCode, false);
    }

    public static Intent createIntent(Context appContext, String defaultFlowCode, String stageCode) {
        Intent intent = new Intent(appContext, MultiTenantLoginActivity.class);
        intent.putExtra(CODE_DEFAULT_KEY, defaultFlowCode);
        intent.putExtra(STAGE_DEFAULT_KEY, stageCode);
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance in the task
        // before the new code and stage are delivered.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null ) {
            flowCode = intent.getStringExtra(CODE_DEFAULT_KEY);
            flowStage = intent.getStringExtra(STAGE_DEFAULT_KEY);
        }

        // If the flow is already loaded, the new stage or code is shown without another fetch;
        // otherwise the fetch runs and showStageFragment reads the updated fields.
        if (flowManager != null) {
            if (StringUtils.isNotBlank(flowStage)) {
                flowCode = flowManager.getFlowCode(flowStage);
            }

            // trigger a flow transition here
            showCodeFragment(flowCode, false);
        } else {
            // re / fetch the flow from the server.
            fetchAuthenticationFlow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration is paired with onResume; EventBus rejects registering a subscriber that is
        // already registered, so the two must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both values are written before super so they land in the bundle onCreate reads on
        // recreation.
        outState.putString(CODE_DEFAULT_KEY, flowCode);
        outState.putString(STAGE_DEFAULT_KEY, flowStage);
        super.onSaveInstanceState(outState);
    }

    public final void clearBackStack() {
        // The count is read once, and one pop is requested for each entry present at that moment.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * On success the response's flow and canvas become a template, resolver and factory, then the
     * stage fragment is shown. A network error shows the offline snackbar, which a later
     * reconnection event dismisses before retrying; any other API error shows the error state with
     * a snackbar whose action repeats this fetch.
     */
    public final void fetchAuthenticationFlow() {
        authenticationRepository.getDiscovery(this,
            new Response.Listener<AuthenticationFlowResponse>() {
                @Override
                public void onResponse(AuthenticationFlowResponse authenticationFlowResponse) {
                    progressDialog.dismiss();
                    AuthFlowTemplate pageEntry = new AuthFlowTemplate(authenticationFlowResponse.getFlow(), authenticationFlowResponse.getCanvas());
                    flowManager = new AuthTemplateResolver(pageEntry);
                    fragmentFactory = new TemplateFragmentFactory();
                    showStageFragment();
                }
            },
            new ApiErrorHandler() {
                @Override
                public void onNetworkError(ApiError apiError) {
                    super.onNetworkError(apiError);
                    progressDialog.dismiss();
                    snackbar = SnackbarHelper.showOfflineSnackbar(MultiTenantLoginActivity.this, true);
                }

                @Override
                public void handleApiError(ApiError apiError) {
                    super.handleApiError(apiError);
                    progressDialog.dismiss();
                    showErrorState();
                    snackbar = SnackbarHelper.showNetworkTimeoutSnackbarForContext(
                        MultiTenantLoginActivity.this,
                        new Runnable() {
                            @Override
                            public void run() {
                                fetchAuthenticationFlow();
                            }
                        }
                    );
                }
            }
        );
    }

    /**
     * The fragment type comes from the default template, while its data comes from flowCode.
     * Example: stage "login" sets flowCode to flowManager.getFlowCode("login"); if that result is
     * blank or the factory returns null, view state 1 is shown and nothing is added.
     */
    public final void showStageFragment() {
        if (fragmentFactory != null && flowManager != null) {
            if (StringUtils.isNotBlank(flowStage)) {
                flowCode = flowManager.getFlowCode(flowStage);
            }

            Fragment fragment = fragmentFactory.createFragment(flowManager.resolveDefaultTemplate());

            if (StringUtils.isNotBlank(flowCode) && fragment != null) {
                binding.stateView.setViewState(0);
                AuthenticationFlowResponse.Flow flow = flowManager.getFlow(flowCode);
                final Bundle arguments = new Bundle();
                arguments.putSerializable("flow_data", flow);
                fragment.setArguments(arguments);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                // The first fragment is added, not replaced, and tagged with the default flow code
                // whatever flowCode is; adding it to the back stack lets a back press pop it and
                // then finish the activity.
                transaction.add(R.id.root_container, fragment, AuthTemplateResolver.defaultFlowCode);
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                binding.stateView.setViewState(1);
            }
        }
    }

    public final void showCodeFragment(String lookupCode, boolean error) {
        if (fragmentFactory != null && flowManager != null) {
            // Unlike showStageFragment, the template is resolved from the lookup code itself, and
            // the new fragment replaces the one in the container under that code as its tag.
            Fragment fragment = fragmentFactory.createFragment(flowManager.resolveTemplate(lookupCode));

            if (fragment != null) {
                AuthenticationFlowResponse.Flow flow = flowManager.getFlow(lookupCode);

                final Bundle arguments = new Bundle();
                arguments.putSerializable("flow_data", flow);
                fragment.setArguments(arguments);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                transaction.replace(R.id.root_container, fragment, lookupCode);
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                // Without a matching fragment, or before the flow has loaded, the error state is
                // shown and the back stack is emptied.
                showErrorState();
            }
        } else {
            showErrorState();
        }
    }

    public final void showErrorState() {
        binding.stateView.setViewState(1);
        clearBackStack();
    }

    public final void startProgramList() {
        startActivity(MultitenantProgamListActivity.createIntent(getApplication(), false));
    }

    @Subscribe
    public void onEvent(SubmissionEvent submissionEvent) {
        // A submission from any step leaves this screen for the program list.
        startProgramList();
    }

    @Subscribe
    public void onEvent(ConnectivityChangeEvent connectivityChangeEvent) {
        if (connectivityChangeEvent.isReconnected()) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
            // The fetch is retried only while no fragment has attached, that is, while the first
            // flow has not been shown.
            if (currentFragment == null) {
                fetchAuthenticationFlow();
            }
        }
    }

}
