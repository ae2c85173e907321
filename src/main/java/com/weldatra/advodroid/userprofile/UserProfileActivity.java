/*
 * Shows one member's profile by placing a NewUserProfileFragment into the shared
 * fragment-container layout. The member is taken from the user id extra or, when that is blank,
 * from the stored profile id. createIntent and routed links both deliver the id under "user_id",
 * and the deep-link flag is passed on to the fragment. The fragment calls back through
 * setupToolbar to install its own toolbar, and the up arrow on that toolbar acts like back.
 */
package com.weldatra.advodroid.userprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.activity.SuperActivity;
import com.weldatra.advodroid.userprofile.fragments.NewUserProfileFragment;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.shared.core.ui.ToolbarHost;

import dagger.hilt.android.AndroidEntryPoint;

import org.apache.commons.lang3.StringUtils;

/**
 * Hosts the profile of a member (NewUserProfileFragment); without a user id, the signed-in
 * member's own. Routes sc://profile[/{user_id}], sc://profiles/{user_id} and sc://account/{location}.
 */
@DeepLink({"sc://profile", "sc://account/{location}", "sc://profile/{user_id}", "sc://profiles/{user_id}"})
@AndroidEntryPoint
public class UserProfileActivity extends SuperActivity implements ToolbarHost {
    // The same key the {user_id} path parameter arrives under, so intents from createIntent and
    // from routed links are read the same way.
    public static final String EXTRA_USER_ID = "user_id";

    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public String getToolbarTitle() {
        // No title of its own; the hosted fragment supplies one through setupToolbar.
        return null;
    }

    @Override
    public boolean isSwipeDismissEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it would throw away its restored state. The isFinishing check
        // skips the transaction when the activity is already closing.
        if (savedInstanceState == null && !isFinishing()) {
            String userId = getIntent().getStringExtra(EXTRA_USER_ID);
            if (StringUtils.isBlank(userId)) {
                userId = AppPreferences.getStoredProfileId(this);
            }
            // Set by DeepLinkDispatch when the activity was opened from a routed link; false for
            // intents from createIntent.
            boolean deepLink = getIntent().getBooleanExtra(DeepLink.IS_DEEP_LINK, false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, NewUserProfileFragment.Companion.newInstanceWithDeepLink(userId, deepLink))
                    .commit();
        }
    }

    @Override
    public void setupToolbar(Toolbar toolbar, String title, boolean showBackButton) {
        // Remembered in the inherited toolbar field, then made the action bar, so
        // getSupportActionBar below refers to this toolbar.
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showBackButton);
            // A null title hides the title area instead of showing an empty one.
            actionBar.setDisplayShowTitleEnabled(title != null);
            if (title != null) {
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled through setupToolbar behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
