/*
 * Opens settings from a deep link and places the preferences fragment into the container of a
 * toolbar layout that SuperActivity inflates from getLayoutResId. The toolbar shows an up arrow
 * that acts as back.
 */
package com.weldatra.advodroid.preferences;

import android.os.Bundle;
import android.view.MenuItem;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.activity.SuperActivity;
import com.weldatra.hhe.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The settings screen: hosts SCPreferencesFragment under a toolbar. Route
 * sc://settings?program={program_id}.
 */
@DeepLink("sc://settings?program={program_id}")
@AndroidEntryPoint
public class SCPreferencesFragmentActivity extends SuperActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_toolbar_container;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.settings_title);
    }

    @Override
    public boolean isSwipeDismissEnabled() {
        return true;
    }

    /**
     * The fragment transaction must come after super.onCreate, which sets up the layout that holds
     * R.id.container.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar can be absent, so the up arrow is only enabled when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // After a recreation the fragment manager restores the fragment itself, so adding another
        // would stack a copy; a finishing activity gets no fragment.
        if (savedInstanceState == null && !isFinishing()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new SCPreferencesFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled as back, returning to whatever screen opened settings.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
