/*
 * Hosts the profile editing screen. On a fresh start, onCreate places NewEditUserProfileFragment
 * in root_container under its class simple name. The save menu action later finds the fragment by
 * that tag and calls validateAndSave. Fragments report themselves through onFragmentAttached, so
 * back presses reach them first. Opening may slide up, closing always slides down, and cancel and
 * error outcomes go to the event tracker.
 */
package com.weldatra.advodroid.userprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import app.common.core.ui.BaseActivity;
import app.programs.AppUtils;
import app.programs.FragmentUtils;
import app.ui.colors.ToastHelper;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class UserProfileEditActivity extends BaseActivity implements BaseFragment.BaseFragmentListener {

    public BaseFragment currentFragment;

    /**
     * Creates an intent for editing a user's profile.
     *
     * @param context       Context.
     * @param targetId      The user id, passed as the "user_id" extra.
     * @param playAnimation Passed as the "use_slide_animations" extra.
     * @return Intent, or null when {@link AppUtils#matchesContextValue} rejects the id.
     */
    public static Intent createIntent(Context context, String targetId, boolean playAnimation) {
        Intent intent = new Intent(context, UserProfileEditActivity.class);
        intent.putExtra("user_id", targetId);
        intent.putExtra("use_slide_animations", playAnimation);

        return AppUtils.matchesContextValue(targetId, WeldaTraApplication.getInstance())
                ?intent
                :null;
    }

    @Override
    public void onFragmentAttached(BaseFragment baseFragment) {
        currentFragment = baseFragment;
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so that slide_down replaces the default exit on every
        // close, including the finish calls from onBackPressed.
        overridePendingTransition(0, R.anim.slide_down);
    }

    public final void showEditFragment(){
        // saveProfile looks the fragment up by this same tag, so if the two tags differ, saving
        // always falls into its error branch.
        FragmentUtils.replaceFragment(getSupportFragmentManager(),
                NewEditUserProfileFragment.Companion.newInstance(),
                R.id.root_container,
                NewEditUserProfileFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // An attached fragment gets the first chance at the press. If it does not consume it, the
        // default handling runs, and an empty back stack then finishes the activity.
        if(currentFragment == null || !currentFragment.handleBackPress()) {
            super.onBackPressed();
            final int entryCount = getSupportFragmentManager().getBackStackEntryCount();
            if (entryCount == 0) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setupToolbar(getString(R.string.title_activity_edit_account));
        initViews();

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if(savedInstanceState == null) {
            showEditFragment();

        }

        // Only the presence of the extra is checked, so an intent from createIntent with
        // playAnimation false still plays slide_up.
        if(getIntent() != null && getIntent().hasExtra("use_slide_animations")) {
            overridePendingTransition(R.anim.slide_up, R.anim.hold);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_edit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_save:
                saveProfile();
                return true;

            default:
                // Every item other than save, including the toolbar's up button, is logged as a
                // cancel before the default handling runs.
                EventTracker.trackContent(new EventData("personal_profile", "ADV:Profile:Edit:cancel", AppPreferences.getStoredProfileId(this)));
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    public final void saveProfile(){
        final NewEditUserProfileFragment userProfileEditFragment = (NewEditUserProfileFragment)getSupportFragmentManager()
                .findFragmentByTag(NewEditUserProfileFragment.class.getSimpleName());
        // The lookup returns null when no fragment holds the tag. The user then sees the
        // login_error_screen text and an error event is tracked.
        if(userProfileEditFragment != null){
            userProfileEditFragment.validateAndSave();
        }else{
            ToastHelper.showToastText(this, getString(R.string.login_error_screen), Toast.LENGTH_LONG);
            EventData eventData = new EventData("personal_profile", "ADV:Profile:Edit:error", AppPreferences.getStoredProfileId(this));
            eventData.setErrorTitle("userProfileEditFragment empty");
            eventData.setStatusCode("missing argument");
            EventTracker.trackContent(eventData);
        }
    }

}
