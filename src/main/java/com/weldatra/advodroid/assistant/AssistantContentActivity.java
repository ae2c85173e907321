/*
 * Hosts one assistant screen, picked by an "assistant_list_type" extra and opened through the deep
 * links listed on the class. On first creation, or on a new intent, initFragment resolves the
 * HomeSection, createFragment builds the matching search or details fragment, and showFragment
 * puts it into root_container as a new back-stack entry. If no section has been resolved, the
 * activity finishes instead. Each back-stack change hands the top fragment's toolbar to the action
 * bar. A new intent that arrives while the application is not resumed is held in pendingRestore
 * and built in onStart.
 */
package com.weldatra.advodroid.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.assistantredux.AssistantDetailsFragment;
import com.weldatra.advodroid.assistantredux.search.AssistantSearchFragment;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.UiConstants.HomeSection;
import app.analytics.Analytics;
import app.analytics.event.TrackingEvents;
import app.navigation.tabs.TabNavigator;
import app.ui.toolbar.ToolbarProvider;
import app.assistant.AssistantContentActivityBase;
import app.ui.colors.UiUtils;
import app.ui.widget.ToolbarCallback;
import app.web.util.ActionStrings;
import org.apache.commons.lang3.StringUtils;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@DeepLink({"sc://answered_polls", "sc://notifications", "sc://resources", "sc://search", "sc://todos", "sc://polls/{item_id}", "sc://service/{service_id}", "sc://todos/{item_id}"})
@AndroidEntryPoint
public class AssistantContentActivity
        extends AssistantContentActivityBase
        implements AssistantSearchView.SearchStateListener, ToolbarCallback {

    @Inject
    public CacheManager cacheManager;

    // Dimming layer shown only while the search popup is visible; tapping it hides the keyboard.
    public View backgroundView;
    // Extras the current screen is built from; getListTypeExtra replaces it with the current
    // intent's extras.
    public Bundle arguments;
    // Section being shown; null until resolveListType matches one.
    public HomeSection listType;
    // Set by onNewIntent when the application is not resumed, and consumed once by onStart.
    public boolean pendingRestore;

    @Override
    public int getLayoutId() {
        return R.layout.assistant_content_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the saved bundle carries the flag and the list type written by
        // onSaveInstanceState.
        arguments = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;

        backgroundView = findViewById(R.id.background_view);
        backgroundView.setOnClickListener(this::onBackgroundClick);

        // Every change reported here re-runs updateToolbar, which also finishes the activity when
        // getSupportFragmentManager().getBackStackEntryCount() drops to 0.
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);

        // On recreation the FragmentManager restores the back stack itself, so building the
        // fragment again would push a duplicate screen.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets getListTypeExtra read the extras of the new link rather
        // than the old one.
        setIntent(intent);

        // Each call to initFragment pushes another back-stack entry, so Back returns to the screen
        // that was showing before the new link.
        if (WeldaTraApplication.getInstance().isResumed) {
            initFragment();
        } else {
            pendingRestore = true;
        }
    }

    private void onBackStackChanged() {
        updateToolbar();
    }

    private void onBackgroundClick(View v) {
        UiUtils.hideKeyboard(this);
    }

    @Override
    public void onPopupVisibilityChanged(boolean isVisible) {
        backgroundView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored fragment's toolbar has not been installed yet, so it is picked up here.
        updateToolbar();
    }

    private void initFragment() {

        // The return value is not used; the field is read instead. If the new extras match no
        // section, listType keeps any value it already had, so finish runs only while it is still
        // null.
        resolveListType(arguments);
        if (listType == null) {
            finish();
        } else {
            showFragment();
        }
    }

    public final void updateToolbar() {

        // With getSupportFragmentManager().getBackStackEntryCount() at 0 there is no screen left, so the activity closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

            // Only a fragment that implements ToolbarProvider supplies a toolbar; for any other
            // fragment the current action bar stays.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.root_container);
            if (fragment instanceof ToolbarProvider) {
                // A null title clears the action bar title; the fragment's toolbar is expected to
                // show its own heading.
                onToolbarChanged(((ToolbarProvider) fragment).getToolbar(), null, true);
            }

        } else {
            finish();
        }
    }

    @Override
    public void onToolbarChanged(Toolbar toolbar, String title, boolean isRoot) {

        setSupportActionBar(toolbar);
        // getSupportActionBar can still be null after setSupportActionBar, for example when the
        // toolbar is null, so the settings are skipped then.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayShowTitleEnabled(isRoot);
            getSupportActionBar().setDisplayHomeAsUpEnabled(isRoot);
        }
    }

    @Override
    public void onBackPressed() {
        // Popping the last entry would leave an empty container, so the activity closes instead.
        // When it is the task root, as when opened straight from a link, the default tab is
        // launched so the user does not leave the app.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            if (isTaskRoot()) {
                TabNavigator.launchDefaultTab(this);
            }
        } else {
            super.onBackPressed();
        }
    }

    // The section's ordinal comes from the intent as a string, for example "2" selects the
    // HomeSection whose ordinal() is 2, but it is used only when the passed extras have
    // is_deep_link_flag set. A value outside the ordinal range leaves listType unchanged, and a
    // non-numeric value makes Integer.parseInt throw.
    public final HomeSection resolveListType(Bundle extras) {
        String lst = getListTypeExtra();

       if (StringUtils.isNotBlank(lst) && extras.getBoolean("is_deep_link_flag")) {
            HomeSection[] homeSections = HomeSection.values();
            for (HomeSection section : homeSections) {
                if (section.ordinal() == Integer.parseInt(lst)) {
                    listType = section;
                    break;
                }
            }
        }
        return listType;
    }

    @NonNull
    public final Fragment createFragment() {
        String title = arguments.getString("title");
        String screenName = this.getClass().getSimpleName();
        // The title is decoded with ActionStrings.decode only when StringUtils.isNotBlank(title) holds.
        if (StringUtils.isNotBlank(title)) {
            title = ActionStrings.decode(title, screenName);
        }
        switch (listType) {
            case SEARCH:
                String type = arguments.getString("assistant_search_type", "");
                TrackingEvents.trackLoad(type);
                return AssistantSearchFragment.newInstance(
                        title,
                        type,
                        arguments.getString("endpoint"),
                        arguments.getString("api_verb", ""),
                        arguments.getString("payload", ""),
                        StringUtils.isNoneBlank(arguments.getString("service_command", "")),
                        StringUtils.isNoneBlank(arguments.getString("hide_search_bar", ""))
                );

            case RESOURCES:
                Analytics.trackEvent("ADV: Resources:load");
                return AssistantDetailsFragment.newInstance(listType, null, null);

            case ANSWERED_POLLS:
                // Falls back to the string resource when StringUtils.isNotBlank(title) does not hold.
                title = !StringUtils.isNotBlank(title) ? getString(R.string.answered_polls) : title;
                return AssistantDetailsFragment.newInstance(listType, title, null);

            case POLL:
                // POLL always uses the answered-polls heading and passes item_id to the details
                // fragment.
                title = getString(R.string.answered_polls);
                return AssistantDetailsFragment.newInstance(listType, title, arguments.getString("item_id", ""));

            case TODO:
                title = !StringUtils.isNotBlank(title) ? getString(R.string.todo) : title;
                return AssistantDetailsFragment.newInstance(listType, title, arguments.getString("item_id", ""));

            case NOTIFICATIONS:
                title = getString(R.string.notification_title);
                // NOTIFICATIONS passes the "ids" extra where the other cases pass a single id.
                return AssistantDetailsFragment.newInstance(listType, title, arguments.getString("ids", ""));
            case SERVICE:
                String id = arguments.getString("service_id", "");
                Analytics.builder()
                        .param("service_id", id)
                        .send("ADV:AssistantServiceLanding:load");
                title = !StringUtils.isNotBlank(title) ? getString(R.string.services) : title;
                return AssistantDetailsFragment.newInstance(listType, title, id);
        }

        // Reached for any HomeSection that has no case above.
        throw new IllegalArgumentException("Unknown list type: " + listType);
    }

    public final void showFragment() {
        // replace together with addToBackStack keeps each shown screen as its own entry;
        // onBackPressed relies on the count reaching 1 on the first one.
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.root_container, createFragment()).commit();
    }

    public final String getListTypeExtra() {
        String lst = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Side effect: arguments is overwritten here, so the extras passed to resolveListType
            // may be an older bundle than arguments.
            arguments = getIntent().getExtras();
            lst = arguments.getString("assistant_list_type");
        }
        return lst;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written only once a section is resolved; the ordinal is stored as a string in the same
        // form resolveListType parses.
        if (null != listType) {
            if (null != arguments) {
                outState.putBoolean("is_deep_link_flag", arguments.getBoolean("is_deep_link_flag"));
            } else {
                outState.putBoolean("is_deep_link_flag", false);
            }
            outState.putString("assistant_list_type", String.valueOf(listType.ordinal()));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingRestore) {
            // Cleared before building so that a later onStart does not push the screen a second
            // time.
            pendingRestore = false;
            initFragment();
        }
    }
}
