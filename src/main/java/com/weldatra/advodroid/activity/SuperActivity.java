package com.weldatra.advodroid.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.core.shared.AppPreferences;
import app.profile.model.ProfileResponse;
import app.di.activity.SwipeDismissBaseActivity;
import app.network.request.ProgramApi;
import app.programs.NetworkUtils;
import app.programs.SessionNavigator;
import app.ui.colors.ToastHelper;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import d.t.a.t;

import dagger.hilt.android.AndroidEntryPoint;

import e.b.v.a;

import javax.inject.Inject;

@AndroidEntryPoint
public abstract class SuperActivity extends SwipeDismissBaseActivity {
    public final a disposables = new a();
    public Toolbar toolbar;
    @Inject public CacheManager cacheManager;
    public BroadcastReceiver unauthorizedReceiver;
    @Inject public ProgramApi userStore;

    public abstract String getToolbarTitle();

    public String getToolbarSubtitle() {
        return null;
    }

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no session token, this hands off to session-expired handling before the layout is
        // set; WebViewActivity is exempt.
        ensureLoggedIn();

        // 1100 marks activities that set their content view themselves
        if (getLayoutResId() != 1100) {
            try {
                setContentView(getLayoutResId());
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastHelper.showToastText(this, getString(R.string.login_error_screen), Toast.LENGTH_LONG);
                finish();
            }
        }

        // The toolbar is optional; a layout without R.id.toolbar leaves the action bar untouched.
        final Toolbar toolbar = this.toolbar = findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            c0(toolbar);

            String title = getToolbarTitle();
            String subtitle = getToolbarSubtitle();

            if (!k.a.a.b.e_2.p(title)) {
                U().A(title);
            }

            if (!k.a.a.b.e_2.p(subtitle)) {
                U().y(subtitle);
            }
        }

        // Only the member-unauthorized message triggers session-expired handling; any other
        // message on this action is ignored.
        unauthorizedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("message");
                if (message.equals(context.getResources().getString(R.string.member_unauthorized))) {
                    SessionNavigator.handleSessionExpired(SuperActivity.this);
                }
            }
        };

        // The receiver is registered locally here and unregistered in onDestroy, where the field
        // is nulled so it is not unregistered twice.
        c.t.a.a.b(this)
                .c(unauthorizedReceiver, new IntentFilter(getString(R.string.action_unauthorized_api_request)));

        NetworkUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unauthorizedReceiver != null) {
            c.t.a.a.b(this).e(unauthorizedReceiver);
            unauthorizedReceiver = null;
        }
        disposables.dispose();
    }

    public String getSessionToken() {
        return AppPreferences.getSessionToken(this);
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

    public String getProgramId() {
        return AppPreferences.getProgramId();
    }

    @Override
    public void onResume() {
        super.onResume();
        String membershipId = getProgramMembershipId();
        ProfileResponse profile = cacheManager.getLatestEvent();
        // Analytics identify runs only when there is a membership id and a cached profile. An
        // IllegalArgumentException from it is logged rather than thrown.
        if (k.a.a.b.e_2.t(membershipId) && profile != null) {
            try {
                d.t.a.a.z(this).j(membershipId,
                        new t()
                                .l("advocate_id", profile.getCursor())
                                .l("brand_id", getBrandId())
                                .l("brand_name", getBrandName())
                                .l("program_id", getProgramId())
                                .l("program_membership_id", membershipId)
                                .l("program_title", getProgramTitle()), null);
            } catch (IllegalArgumentException e) {
                n.a.a.a("Analytics identify error: " + e.getMessage());
            }
        }
    }

    public final void ensureLoggedIn() {
       String token = getSessionToken();
        if (token == null && !(this instanceof WebViewActivity)) {
            SessionNavigator.handleSessionExpired(this);
        }
    }
}
