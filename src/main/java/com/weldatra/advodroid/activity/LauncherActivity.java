/*
 * Picks the first screen to open each time this activity resumes and RootDetector.enforceNotRooted
 * returns true. It decides from the stored bootstrap JSON, the stored session id and whether the
 * current program's landing images are present, and then normally finishes itself. With a session
 * it opens the main screen, unless bootstrap data is missing (login bootstrap) or an image is
 * missing (asset loading). Without a session it picks the multitenant program list, multitenant
 * login, program list or login bootstrap. When it hands off to asset loading it stays open and
 * registered on EventBus, so a later AssetsUpdatedEvent copies the landing backgrounds and then
 * opens the main screen.
 */
package com.weldatra.advodroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.consent.AppPreferences;
import app.consent.LandingAssets;
import app.di.activity.Hilt_LauncherActivity;
import app.login.template.AuthTemplateResolver;
import app.assistant2.ProgramManager;
import app.security.root.RootDetector;
import app.security.root.SecurityMarker;
import app.web.util.JsonUtils;

import com.weldatra.advodroid.api.model.BootStrapResponse;
import com.weldatra.advodroid.events.AssetsUpdatedEvent;
import com.weldatra.advodroid.login.LoginBootStrapActivity;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.hhe.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.apache.commons.lang3.StringUtils;

@AndroidEntryPoint
public class LauncherActivity extends Hilt_LauncherActivity implements SecurityMarker {

    /**
     * Plain explicit intent with no flags; the routing itself happens in onResume.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LauncherActivity.class);
    }

    /**
     * Used by openAssetsLoading to find the current program by its account key.
     */
    @Inject public ProgramManager programRepository;

    /**
     * Finishing removes the launcher from the back stack, so pressing back on the main screen does
     * not return here.
     */
    private void goToMain() {
        Intent intent = MainActivity.createLaunchIntent(this);
        startActivity(intent);
        finish();
    }

    /**
     * Parses the bootstrap JSON once and reuses the result in every branch below; a blank or
     * absent string leaves it null, which the branches treat as not bootstrapped.
     */
    public final void routeOnLaunch() {
        String bootstrapJson = app.storage.AppPreferences.getBootstrapJson();
        BootStrapResponse bootstrapResponse = null;

        if (StringUtils.isNotBlank(bootstrapJson)) {
            bootstrapResponse = JsonUtils.fromJson(bootstrapJson, BootStrapResponse.class);
        }

        if (StringUtils.equals("com.example.tenant.android.googleplay", "com.example.partner.android.googleplay")) {

            if (bootstrapResponse != null
                    && bootstrapResponse.getMobileApp() != null
                    && bootstrapResponse.getMobileApp().getIsMultitenant()) {

                app.storage.AppPreferences.setBootstrapJson(null);
                startActivity(LoginBootStrapActivity.createIntent(this));
                finish();
                return;
            }
        }

        // A blank session id counts as signed out and takes the else branch.
        final String token = AppPreferences.getSessionIdFromContext(this);

        // Cleared on every route that gets past the check above, whether signed in or not.
        app.storage.AppPreferences.setProgramEmailLookup(null);

        if (StringUtils.isNotBlank(token)) {
            // Signed in but with no bootstrap data, so bootstrap is fetched again before the main
            // screen can open.
            if (bootstrapResponse == null) {
                startActivity(LoginBootStrapActivity.createIntent(this));
                finish();
                return;
            }

            // No finish() on this path: the launcher stays alive and subscribed, so onEvent can
            // open the main screen once the assets arrive.
            if (isAssetDownloadMissing()) {
                openAssetsLoading();
                return;
            }

            startActivity(MainActivity.createLaunchIntent(this));

        } else {
            // Signed out with bootstrap data. Multitenant setups go to the program list when
            // isNewProgramCreated is set, and otherwise to multitenant login with the default flow
            // code and an empty string. Single-tenant setups go to the plain program list.
            if (bootstrapResponse != null) {
                if (app.storage.AppPreferences.isMultitenant()) {
                    boolean isNewProgramCreated = app.storage.AppPreferences.isNewProgramCreated();

                    if (isNewProgramCreated) {
                        startActivity(MultitenantProgamListActivity.createIntent(this, true));
                    } else {
                        startActivity(MultiTenantLoginActivity.createIntent(
                                this,
                                AuthTemplateResolver.defaultFlowCode,
                                ""));
                    }
                } else {
                    startActivity(new Intent(LauncherActivity.this, ProgramListActivity.class));
                }
            } else {
                // Neither a session nor bootstrap data is stored, so the flow starts from
                // bootstrap.
                startActivity(LoginBootStrapActivity.createIntent(this));
            }
        }
        finish();
    }

    /**
     * Looks the program up by the current account key and handles three cases. Not found, with an
     * account id stored, opens asset loading by id. Found opens asset loading for that program.
     * Neither skips straight to main. Only this last case finishes the launcher.
     */
    public final void openAssetsLoading() {
        final String programIdentifier = AppPreferences.getCurrentAccountId();
        Program program = programRepository.findProgramByIdentifier(AppPreferences.getCurrentAccountKey());
        if (program == null && StringUtils.isNotEmpty(programIdentifier)) {
            startActivity(AssetsLoadingActivity.createProgramIdIntent(this, programIdentifier));
        } else if(program!=null){
            startActivity(AssetsLoadingActivity.createProgramIntent(this, program));
        }else{
            goToMain();
        }
    }

    /**
     * True when either landing image is absent from the program's assets folder. For example,
     * background present and blurred copy absent gives !(true && false) = true.
     */
    public final boolean isAssetDownloadMissing() {
        File dir = LandingAssets.getProgramAssetsDir(this, AppPreferences.getCurrentAccountKey());
        File bg = new File(dir, LandingAssets.getProgramLandingBgName());
        File blur = new File(dir, LandingAssets.getProgramBlurredBgName());
        return !(bg.exists() && blur.exists());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before any view is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity, not just while resumed, so an
        // AssetsUpdatedEvent posted while AssetsLoadingActivity is in front still reaches this
        // instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so EventBus no longer holds this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * BACKGROUND mode keeps the file copy off the main thread. goToMain, with its startActivity
     * and finish, is posted to the main looper only after the copy returns, so the main screen
     * finds the copied backgrounds.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AssetsUpdatedEvent event) {
        LandingAssets.copyLandingBackgrounds(LauncherActivity.this, event.getProgramIdentifier());
        new Handler(Looper.getMainLooper()).post(() -> goToMain());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A false result from the root check skips routing for this resume.
        if (!RootDetector.enforceNotRooted(this)) return;
        routeOnLaunch();
    }
}
