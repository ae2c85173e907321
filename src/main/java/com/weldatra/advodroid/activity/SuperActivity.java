/*
 * Base activity that checks for a session on create and sets the layout unless the subclass
 * returns the 1100 marker. It fills in the toolbar title and subtitle. It also listens for local
 * unauthorized-request broadcasts, which send the user through session-expiry handling. Subclasses
 * supply getToolbarTitle and getLayoutResId and may override the subtitle and the program getters.
 * On resume it identifies the member to Segment with program and brand traits; onDestroy
 * unregisters the receiver and disposes the shared CompositeDisposable.
 */
package com.weldatra.advodroid.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.consent.AppPreferences;
import app.profile.model.ProfileResponse;
import app.di.activity.Hilt_SwipeDismissActivity;
import app.network.request.ProgramApi;
import app.programs.NetworkUtils;
import app.programs.SessionNavigator;
import app.ui.colors.ToastHelper;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import com.segment.analytics.Traits;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

@AndroidEntryPoint
public abstract class SuperActivity extends Hilt_SwipeDismissActivity {
    /**
     * Subclass subscriptions added here are disposed in onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public Toolbar toolbar;
    @Inject public CacheManager cacheManager;
    /**
     * Set in onCreate and nulled in onDestroy after unregistering.
     */
    public BroadcastReceiver unauthorizedReceiver;
    @Inject public ProgramApi userStore;

    public abstract String getToolbarTitle();

    /**
     * The default of null leaves the subtitle unset.
     */
    public String getToolbarSubtitle() {
        return null;
    }

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is set, so a missing session starts expiry handling even for a
        // screen whose layout then fails.
        ensureLoggedIn();

        // 1100 marks activities that set their content view themselves
        if (getLayoutResId() != 1100) {
            // An inflation failure shows the login error toast and calls finish(); the rest of
            // onCreate still runs afterwards.
            try {
                setContentView(getLayoutResId());
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastHelper.showToastText(this, getString(R.string.login_error_screen), Toast.LENGTH_LONG);
                finish();
            }
        }

        // Looked up after the layout is set, so a screen that sets its own content view later has
        // no toolbar here and keeps the default title.
        final Toolbar toolbar = this.toolbar = findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            setSupportActionBar(toolbar);

            String title = getToolbarTitle();
            String subtitle = getToolbarSubtitle();

            // A blank title or subtitle leaves the action bar text as it was.
            if (!StringUtils.isBlank(title)) {
                getSupportActionBar().setTitle(title);
            }

            if (!StringUtils.isBlank(subtitle)) {
                getSupportActionBar().setSubtitle(subtitle);
            }
        }

        // Reacts only when the message extra equals the member_unauthorized string; other messages
        // sent on the same action are ignored.
        unauthorizedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("message");
                if (message.equals(context.getResources().getString(R.string.member_unauthorized))) {
                    SessionNavigator.handleSessionExpired(SuperActivity.this);
                }
            }
        };

        // The action name comes from a string resource, so senders must use the same resource for
        // the broadcast to arrive.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
                .registerReceiver(unauthorizedReceiver, new IntentFilter(getString(R.string.action_unauthorized_api_request)));

        NetworkUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; nulling the field afterwards keeps the check from
        // unregistering the receiver again.
        if (unauthorizedReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(unauthorizedReceiver);
            unauthorizedReceiver = null;
        }
        disposables.dispose();
    }

    /**
     * Overridable, and ensureLoggedIn calls it, so an override changes the login check.
     */
    public String getSessionToken() {
        return AppPreferences.getSessionIdFromContext(this);
    }

    public final String getProgramMembershipId() {
        return AppPreferences.getProgramMembershipId(this);
    }

    public String getProgramTitle() {
        return cacheManager.getProgramDataCache().getProgramTitle();
    }

    public final String getBrandId() {
        return cacheManager.getProgramDataCache().getBrandId();
    }

    public String getBrandName() {
        return cacheManager.getProgramDataCache().getBrandName();
    }

    /**
     * Read from preferences, while the title, brand id and brand name come from the program data
     * cache.
     */
    public String getProgramId() {
        return AppPreferences.getCurrentAccountId();
    }

    @Override
    public void onResume() {
        super.onResume();
        String membershipId = getProgramMembershipId();
        ProfileResponse profile = cacheManager.getLatestEvent();
        // Nothing is sent on this resume unless the membership id is non-blank and a cached
        // profile exists.
        if (StringUtils.isNotBlank(membershipId) && profile != null) {
            try {
                // advocate_id takes the profile's cursor value; an IllegalArgumentException from
                // the analytics call is logged and ignored.
                com.segment.analytics.Analytics.with(this).identify(membershipId,
                        new Traits()
                                .putValue("advocate_id", profile.getCursor())
                                .putValue("brand_id", getBrandId())
                                .putValue("brand_name", getBrandName())
                                .putValue("program_id", getProgramId())
                                .putValue("program_membership_id", membershipId)
                                .putValue("program_title", getProgramTitle()), null);
            } catch (IllegalArgumentException e) {
                Timber.d("Analytics identify error: " + e.getMessage());
            }
        }
    }

    /**
     * Only a null token triggers expiry handling, so an empty or blank token passes.
     * WebViewActivity is exempt and can open without a session.
     */
    public final void ensureLoggedIn() {
       String token = getSessionToken();
        if (token == null && !(this instanceof WebViewActivity)) {
            SessionNavigator.handleSessionExpired(this);
        }
    }
}
