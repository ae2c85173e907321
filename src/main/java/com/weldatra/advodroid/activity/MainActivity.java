/*
 * Hosts the main screen with bottom navigation. onCreate shows a blocking progress dialog,
 * inflates the data-bound layout and waits for the first non-null program from the program
 * LiveData; that program builds the BottomNavigationManager, loads the background and selects the
 * starting tab. The tab comes from saved state, then a deep-link route, then a selected_tab extra,
 * both at setup and for later intents. EventBus events reload the background, reset tabs on a
 * program switch, toggle the bottom bar and recheck notification consent. onResume replays one
 * pending action stored in CacheManager: a deep-link URI, a submit bundle or a program-switched
 * snackbar.
 */
package com.weldatra.advodroid.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import app.consent.AppPreferences;
import app.consent.LandingAssets;
import app.consent.StartupPrompts;
import app.security.DeviceSecurity;
import app.analytics.Analytics;
import app.di.activity.Hilt_MainActivity;
import app.customtabs.CustomTabsManager;
import app.databinding.MainNavigationBinding;
import app.deeplink.ContentItem;
import app.deeplink.DeepLinkRouter;
import app.ui.widget.DrawableFactory;
import app.restrictions.RestrictionsMonitor;
import app.programs.ActionDialogs;
import app.programs.ActionThrottle;
import app.programs.NetworkUtils;
import app.programs.PushTokenRegistrar;
import app.ui.colors.SnackbarHelper;
import app.ui.colors.UiUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.bottomnav.BottomNavigationManager;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.AssetsUpdatedEvent;
import com.weldatra.advodroid.events.FeedFiltersSelectEvent;
import com.weldatra.advodroid.events.FeedScrollEvent;
import com.weldatra.advodroid.events.ProgramDataUpdatedEvent;
import com.weldatra.advodroid.events.ProgramMembershipDataChanged;
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent;
import com.weldatra.advodroid.events.handlers.CopyDialogHandler;
import com.weldatra.advodroid.events.handlers.ProfileEventsHandler;
import com.weldatra.advodroid.events.handlers.SnackBarEventsHandler;
import com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.util.text.KeyboardObserver;
import com.weldatra.hhe.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * DeepLinkDispatch puts is_deep_link_flag and deep_link_uri extras on the intents it starts for
 * these patterns, and handleTabSelection reads both.
 */
@DeepLink({"sc://assistant", "sc://menu", "sc://post", "sc://submit", "sc://feedfilter/{filter}", "sc://submit/{filter}"})
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity {

    public MainNavigationBinding binding;
    // Shown non-cancelable in onCreate and on each program switch; the error path of
    // loadBackgroundImage dismisses it.
    public ProgressDialog progressDialog;
    // Null until the first non-null program reaches setupForProgram; callers outside setup either
    // check for null or run only after setup.
    public BottomNavigationManager bottomNavigationManager;
    @Inject public CacheManager cacheManager2;
    public KeyboardObserver keyboardObserver;
    @Inject public ActionThrottle dataRepository;
    // Holds the background-image subscriptions so onDestroy can dispose them together.
    public final CompositeDisposable disposables2 = new CompositeDisposable();
    @Inject public RestrictionsMonitor activityTracker;
    @Inject public DrawableFactory imageLoader;

    // CLEAR_TOP closes any activities sitting above an existing MainActivity in the task.
    public static Intent createLaunchIntent(Context context) {
        Intent newIntent = new Intent(context, MainActivity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return newIntent;
    }

    // The caller chooses every flag; none are added here.
    public static Intent createIntentWithFlags(Context context, int flags) {
        Intent newIntent = new Intent(context, MainActivity.class);
        newIntent.addFlags(flags);
        return newIntent;
    }

    // handleTabSelection reads the tab name once and then removes the extra.
    public static Intent createIntentForTab(final Context context, final String tabName) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("selected_tab", tabName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    // Called from the LiveData observer registered in onCreate. Null programs are ignored and the
    // observer stays, so only the first non-null program gets past the check. savedInstanceState
    // is the bundle captured at onCreate, so restoring the tab after recreation happens here
    // rather than in onCreate.
    private void setupForProgram(Bundle savedInstanceState, final Program program) {
        if (program != null) {
            // Earlier observers owned by this activity are removed first so reload() does not
            // cause a repeat setup.
            cacheManager2.getProgramDataCache().getProgramLiveData().removeObservers(this);
            WeldaTraApplication.getInstance().getProgramDataHelper().reload();
            bottomNavigationManager = new BottomNavigationManager(
                    this,
                    getSupportFragmentManager(),
                    binding.viewPager,
                    binding.navigationBar);
            Timber.d("Setting program background");
            loadBackgroundImage();

            // Runs only after the manager exists, because handleTabSelection selects the tab
            // through it.
            handleTabSelection(savedInstanceState, getIntent());
        }
    }

    // Started once from onCreate and attached to the view pager's layout tree.
    public final void setupKeyboardObserver() {
        keyboardObserver = new KeyboardObserver(binding.viewPager, binding.viewPager.getViewTreeObserver(), this);
        keyboardObserver.startObserving();
    }

    // Acts only when DeviceSecurity.isDeviceSafe returns true. Notifications on with the
    // preference false shows the consent dialog; notifications off with the preference true
    // unregisters the push token. The other two combinations do nothing. Runs on every resume and
    // on membership changes.
    public final void checkPlayServicesNotification() {
        if (DeviceSecurity.isDeviceSafe(this)) {

            final boolean enabled = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
            final boolean currentPreference = AppPreferences.getPlayServicesPreference();

            if (enabled && !currentPreference) {
                ActionDialogs.Companion.showConsentDialog(
                        this,
                        getPlayServicesCallback(),
                        getString(R.string.install),
                        getString(R.string.not_now));
            } else if (!enabled && currentPreference) {
                new PushTokenRegistrar(this, "").unregisterDevice();
            }
        }
    }

    // Applies setFitsSystemWindowsRecursive to the first child of the window's content frame,
    // which holds the data-bound layout.
    public final void configureContentView() {
        ViewGroup view = (ViewGroup) findViewById(android.R.id.content);
        UiUtils.setFitsSystemWindowsRecursive(view.getChildAt(0), false, true);
    }

    // Declared throws Exception to fit RxJava's Consumer. The status bar is styled from the
    // drawable before the drawable is applied to the coordinator root.
    private void applyBackground(Drawable drawableFactory) throws Exception {
        LandingAssets.updateStatusBarForDrawable(this, drawableFactory);
        UiUtils.loadBackground(binding.coordinatorRoot, drawableFactory, progressDialog);
    }

    /**
     * The drawable is built on a background scheduler and applied on the main thread; the
     * subscription is kept in disposables2 so onDestroy can cancel it. A drawable that can't be
     * built still takes the progress dialog down.
     */
    public final void loadBackgroundImage() {
        disposables2.add(
                imageLoader.createBackground(this)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::applyBackground, throwable -> {
                            Timber.e(throwable);
                            progressDialog.dismiss();
                        })
        );

    }

    // The toolbar title is the user's display name from preferences.
    @Override
    public String getToolbarTitle() {
        return AppPreferences.getUserDisplayName(this);
    }

    // Runs once the window is attached, so the status bar can be set transparent here (color 0)
    // before the settings check.
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        UiUtils.setTransparentStatusBar(getWindow(), 0);
        // The settings dialog appears only when the device is online, the device check passes,
        // notifications are enabled and the consent preference is already true; any false value
        // skips it.
        final boolean areNotificationsEnabled = NetworkUtils.isOnline() && DeviceSecurity.isDeviceSafe(this) && NotificationManagerCompat.from(this).areNotificationsEnabled();
        final boolean isNotificationValid = areNotificationsEnabled && AppPreferences.getPlayServicesPreference();

        if (isNotificationValid) {
            ActionDialogs.Companion.showSettings(this);
        }
    }

    // Swipe-to-dismiss gestures are off for the main screen.
    @Override
    public boolean isSwipeDismissEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before the layout inflates, so the screen stays blocked until the background load
        // ends.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));
        progressDialog.show();
        EventBus.getDefault().register(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_bottom_nav);

        new SnackBarEventsHandler(this, binding.coordinatorRoot);
        new ProfileEventsHandler(this, binding.coordinatorRoot);
        new SwitchProgramEventHandler(this);
        new CopyDialogHandler(this);
        CustomTabsManager.getInstance().bindService();
        // The lambda captures savedInstanceState, so setupForProgram can still restore the saved
        // tab when the program arrives after onCreate has returned.
        cacheManager2.getProgramDataCache().getProgramLiveData().observe(this, program -> setupForProgram(savedInstanceState, program));
        setupKeyboardObserver();

        // Clears the stored email lookup, then fixes system-window fitting on the layout just set.
        app.storage.AppPreferences.clearEmailLookup();
        configureContentView();

        StartupPrompts.showIfPending(this);
    }

    @Override
    public int getLayoutResId() {
        // This activity inflates its own data-bound layout in onCreate, so it returns the marker
        // value instead of a layout id.
        return 1100;
    }

    @Override
    public void onDestroy() {
        // Disposed first, so a background load still in flight cannot deliver to the binding or
        // dialog of a destroyed activity.
        disposables2.dispose();
        // An IllegalArgumentException from unbinding or the Segment flush is ignored so the
        // remaining cleanup still runs.
        try {
            CustomTabsManager.getInstance().unbindService2();
            com.segment.analytics.Analytics.with(MainActivity.this).flush();
        } catch (IllegalArgumentException e) {
        }
        // Per-location feed id lists are dropped when the main screen is destroyed.
        cacheManager2.getProfileCache().getFeedIdsByLocation().clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Resets navigation to the feed tab and reloads the background. A switched program sets the
    // session flag, which the next onResume turns into a single snackbar naming the new program
    // before clearing the flag.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchProgramUpdateUIEvent event) {
        progressDialog.show();
        if (bottomNavigationManager != null) {
            bottomNavigationManager.refreshTabs();
            bottomNavigationManager.resetBottomNavigation();
            bottomNavigationManager.restoreSelectedTab("feed");
        }
        final boolean programSwitched = event.isProgramSwitched();
        if (programSwitched) {
            cacheManager2.setSessionFlag(true);
        }

        loadBackgroundImage();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (bottomNavigationManager != null) {
            handleTabSelection(null, intent);
        } else {
            // No tabs yet: setupForProgram selects this intent's tab once the first program arrives.
            setIntent(intent);
        }
    }

    // Handles at most one pending action per resume, in this order: a stored deep-link session
    // key, then a stored submit bundle, then the program-switched flag. For example, with both a
    // key and a bundle stored, this resume opens the deep link and the bundle waits for a later
    // resume.
    @Override
    public void onResume() {
        super.onResume();
        checkPlayServicesNotification();
        if (StringUtils.isNotBlank(cacheManager2.getSessionKey())) {
            final Intent intent = DeeplinkHandler.createTrackingFreeIntent(this);
            intent.setData(Uri.parse(cacheManager2.getSessionKey()));
            // Removed before starting the intent so the same deep link is not replayed when this
            // activity resumes again.
            cacheManager2.removeSessionValue(null);
            startActivity(intent);
        } else {
            if (cacheManager2.getSessionBundle() != null) {
                startActivity(new Intent(this, SubmitContentActivity.class)
                        .putExtras(cacheManager2.getSessionBundle())
                        .setType(cacheManager2.getSessionBundle().getString("intent_type")));
                // Cleared only after the intent is built, because the bundle is read three times
                // above.
                cacheManager2.clearSession();
            } else {
                if (cacheManager2.isSessionActive()) {
                    cacheManager2.setSessionFlag(false);
                    SnackbarHelper.showMessage(this, getString(R.string.swtiched_community_to, cacheManager2.getProgramDataCache().getProgramTitle()), false);
                }
            }
        }
        // Runs on every resume, whichever branch ran above.
        activityTracker.onRestrictionsChanged(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current tab for recreation, when handleTabSelection looks for selected_tab in
        // the saved bundle; skipped when no program has been set up yet.
        if (bottomNavigationManager != null) {
            bottomNavigationManager.saveSelectedTab(outState);
        }
        try {
            // An IllegalStateException from the framework save is printed and swallowed.
            super.onSaveInstanceState(outState);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so restriction callbacks arrive only while the screen is started.
        activityTracker.registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        activityTracker.unregisterListener(this);
    }

    // Callback for the consent dialog: 1 is not now, 2 is install, 3 is load. Code 1 stores true,
    // so checkPlayServicesNotification stops offering the dialog while notifications stay on. Code
    // 2 stores false, so the dialog can return on the next resume. Code 3 only logs, and any other
    // code is ignored.
    public final androidx.core.util.Consumer<Integer> getPlayServicesCallback() {

        return integer -> {
            switch (integer) {
                case 1:
                    Analytics.trackEvent("ADV:GooglePlayServNotif:notnow");
                    AppPreferences.setPlayServicesPreference(true);
                    break;
                case 2:
                    Analytics.trackEvent("ADV:GooglePlayServNotif:install");
                    AppPreferences.setPlayServicesPreference(false);
                    break;
                case 3:
                    Analytics.trackEvent("ADV:GooglePlayServNotif:load");
                    break;
            }
        };

    }

    // Requires bottomNavigationManager, so it cannot be called before the first program setup.
    public String getCurrentTabName() {
        return bottomNavigationManager.getCurrentTabName();
    }

    // Saved-state tab first, then the deep-link route, then the selected_tab extra. The extra is
    // removed after reading so the same intent does not select the tab again. A deep link to a
    // submit route yields create_article, and a null result leaves the current tab unchanged.
    public final void handleTabSelection(Bundle savedInstanceState, Intent intent) {
        String selectedTab = null;

        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getString("selected_tab");
        } else {
            if (intent.getBooleanExtra("is_deep_link_flag", false)) {
                selectedTab = parseTabFromDeepLink(DeepLinkRouter.parseDeepLink(intent.getStringExtra("deep_link_uri")));
                // Restores the bottom bar only on the deep-link path.
                binding.navigationBar.restoreBottomNavigation();
            } else {
                selectedTab = intent.getStringExtra("selected_tab");
                intent.removeExtra("selected_tab");
            }
        }

        if (selectedTab != null) {
            // bottomNavigationManager already exists here: setupForProgram makes it first, and
            // onNewIntent calls this only once it does.
            bottomNavigationManager.restoreSelectedTab(selectedTab);
        }

    }

    // POST and FEEDFILTER map to feed, SUBMIT maps to create_article, and any other route uses the
    // tab name the item carries.
    private String parseTabFromDeepLink(ContentItem contentItem) {
        String tabToSelect = "feed";
        if (contentItem.getType() == ContentItem.RouteType.POST) {
            tabToSelect = "feed";
        } else if (contentItem.getType() == ContentItem.RouteType.SUBMIT) {
            tabToSelect = "create_article";
        } else if (contentItem.getType() == ContentItem.RouteType.FEEDFILTER) {
            tabToSelect = "feed";
            // Posted sticky so the feed receives the filter even if it subscribes after this event
            // is sent.
            EventBus.getDefault().postSticky(new FeedFiltersSelectEvent(contentItem.getFilter()));
        } else {
            tabToSelect = contentItem.getTabName();
        }
        return tabToSelect;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramDataUpdatedEvent updatedEvent) {
        loadBackgroundImage();
    }

    // With no thread mode EventBus delivers on the posting thread, which works here because
    // loadBackgroundImage sets its own schedulers.
    @Subscribe
    public void onEvent(AssetsUpdatedEvent updatedEvent) {
        loadBackgroundImage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedScrollEvent event) {
        // Scroll events that arrive before setup are ignored.
        if (bottomNavigationManager != null) {
            bottomNavigationManager.setBottomBarVisible(event.isVisible());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramMembershipDataChanged event) {
        // Consent is rechecked only when the membership data actually changed.
        if (event.isChanged()) {
            checkPlayServicesNotification();
        }
    }

}
