/*
 * Sets up process-wide services when the app process starts and watches whether the app is in the
 * foreground. onCreate runs its steps in a fixed order: leak watching, the device id and default
 * crypto key, upgrades, analytics and install or update tracking on an IO thread, then lifecycle
 * observers, monitoring SDKs, the notification channel and optional file logging. The object
 * registers itself as a process lifecycle observer. On each process-level resume it may open the
 * device session guard screen for setup or unlock, unless a skip flag suppresses it, and it
 * refreshes program data when a program id is stored. The static instance is set in the
 * constructor and backs the static accessors. userAgentToken and programDataHelper are static, so
 * every caller in the process shares them.
 */
package com.weldatra.advodroid;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.exoplayer2.util.Util;
import com.newrelic.agent.android.NewRelic;
import app.analytics.Analytics;
import app.analytics.SegmentConnectionFactory;
import com.weldatra.advodroid.api.response.RecordingListResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity;
import app.di.AppEntryPoint;
import app.consent.ActivityLifecycleTracker;
import app.consent.ConsentState;
import app.consent.GeneratedApplication;
import api.request.ServiceInfoManager;
import com.weldatra.advodroid.network.receiver.ConnectivityReceiver;
import app.storage.AppPreferences;
import app.program.domain.ProgramRepository;
import com.weldatra.advodroid.security.SessionGuardManager;
import app.assistant2.ProfileCache;
import app.profile.model.ProfileResponse;
import com.weldatra.advodroid.setup.InitialSetup;
import app.deeplinking.hilt.InstallReferrerHelper;
import com.weldatra.advodroid.upgrade.UpgradeHandler;
import com.weldatra.advodroid.util.AppInitializer;
import com.weldatra.advodroid.util.ContextUtil;
import com.weldatra.advodroid.util.EnvironmentUtil;
import com.weldatra.advodroid.util.LogFileUtil;
import com.weldatra.advodroid.util.StartupUtil;
import app.client.core.util.crypto.CryptoUtils;
import com.weldatra.advodroid.util.helpers.ProgramDataHelper;
import com.weldatra.advodroid.util.logging.CrashLogHandler;
import app.crash.FileLogTree;
import com.weldatra.hhe.android.googleplay.R;

import com.datadog.android.core.configuration.Credentials;
import com.squareup.leakcanary.RefWatcher;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.HiltAndroidApp;

import io.reactivex.disposables.CompositeDisposable;

import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

@HiltAndroidApp

@SuppressWarnings({"FieldCanBeLocal"})
public class WeldaTraApplication extends GeneratedApplication implements LifecycleObserver {
    // Set by loadSessionData from the unique id stored in preferences, which is created on first
    // use.
    public static String userAgentToken;
    // Assigned in the constructor, so getInstance and entryPoint work before onCreate runs.
    public static WeldaTraApplication instance;
    public static ProgramDataHelper programDataHelper;
    // True between the process ON_RESUME and ON_PAUSE events.
    public boolean isResumed;
    // Set when the guard setup screen is launched; this class does not reset it.
    public boolean sessionGuardLaunched;
    public SecretKeySpec secretKey;

    // A one-shot suppression: the next resume that would launch the guard resets it to false
    // instead of launching, and ON_DESTROY also clears it.
    public boolean skipSessionGuard = false;
    // Set before handing over to another app (camera, custom tab, permission screen); the next
    // process resume then skips the session guard once, like skipSessionGuard.
    public boolean skipGuardOnResume = false;
    public String userAgent;

    public boolean launchHandled = false;

    @Inject
    public CacheManager cacheManager;

    @Inject public ApplicationDataBase applicationDataBase;

    @Inject
    public CompositeDisposable disposables;

    @Inject
    public ServiceInfoManager sharedPreferencesManager;

    @Inject
    public ProfileCache sequenceRepository;

    @Inject
    public ProgramRepository resourceFetcher;

    // Assigned only in initializeCalligraphy when isDebugToolsEnabled is true; that method returns
    // false, so the watcher stays null here.
    public RefWatcher refWatcher;

    public WeldaTraApplication() {
        instance = this;
    }

    // Looks up the entry point through the static instance on every call.
    public static AppEntryPoint entryPoint() {
        return getInstance().getEntryPoint();
    }

    public static AppEntryPoint getAppEntryPoint() {
        return entryPoint();
    }

    public static AppEntryPoint getComponent() {
        return entryPoint();
    }

    public static boolean isDebugToolsEnabled() {
        return false;
    }

    public static WeldaTraApplication getInstance() {
        return instance;
    }

    // Casts the application context, so it throws ClassCastException if the process runs a
    // different Application class.
    public static WeldaTraApplication get(Context context) {
        return (WeldaTraApplication) context.getApplicationContext();
    }

    public static RefWatcher getRefWatcher(Context context) {
        return get(context).refWatcher;
    }

    public static boolean shouldInstallWatcher() {
        return isDebugToolsEnabled();
    }

    public static RefWatcher getMemoryWatcher(Context context) {
        return getRefWatcher(context);
    }

    // The receiver gets CONNECTIVITY_CHANGE broadcasts only from senders that hold the named
    // permission.
    public final void registerConnectivityReceiver(Context context) {
        context.registerReceiver(new ConnectivityReceiver(context),
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"),
                "permission.ALLOW_BROADCAST", null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Despite its name, this only installs LeakCanary, and only when debug tools are enabled.
        initializeCalligraphy();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Test runs skip the app initializer.
        if (!EnvironmentUtil.isTestRun()) {
            AppInitializer.Companion.init(getApplicationContext());
        }
        // Builds the ExoPlayer user agent string from the app name and the "ExoPlayer" suffix.
        userAgent = Util.getUserAgent(this, "ExoPlayer");
        ContextUtil.init(this);
        StartupUtil.init();
        // Runs synchronously before UpgradeHandler and the background work, so the id and the key
        // are already set when those run.
        loadSessionData();
        UpgradeHandler.upgrade(this);
        // Fire-and-forget: analytics setup and then install or update tracking run on the IO
        // scheduler, alongside the rest of onCreate. No error consumer is given, so an exception
        // goes to RxJava's global error handler.
        Completable.fromAction(this::initializeInBackground)
                .subscribeOn(Schedulers.io())
                .subscribe();
        setupIntegrations();
        // From here on, process lifecycle events reach onActivityResumed, onActivityPaused and
        // onActivityDestroyed.
        registerLifecycleObservers();
        if (!EnvironmentUtil.isTestRun()) {
            setupDebugTools();
        }
        setupNewRelic();
        setupDatadog();
        createNotificationChannel();
        EnvironmentUtil.setup();
        setupLogRecording();
        cacheManager.initialize();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so the analytics flush
        // does not run here on real devices.
        flush();
        super.onTerminate();
    }

    public ProgramDataHelper getProgramDataHelper() {
        // Created lazily and bound to the process lifecycle owner. There is no synchronization, so
        // callers such as onActivityResumed use it from the main thread.
        if (programDataHelper == null) {
            programDataHelper = new ProgramDataHelper(this, ProcessLifecycleOwner.get());
        }
        return programDataHelper;
    }

    public AppEntryPoint getEntryPoint() {
        return EntryPoints.get(this, AppEntryPoint.class);
    }

    public final void createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions nothing is created.
        // nDescription is used as the channel id, and the app name is the name users see.
        if (Build.VERSION.SDK_INT >= 26) {
            String name = this.getString(R.string.app_name);
            String nDescription = "1982";
            int nImportance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel nChannel = new NotificationChannel(nDescription, name, nImportance);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Calling this again with an existing id keeps that channel's importance.
            notificationManager.createNotificationChannel(nChannel);
        }
    }

    public void flush() {
        // Catches only IllegalArgumentException thrown by the Segment client and logs it at debug
        // level.
        try {
            com.segment.analytics.Analytics.with(this).flush();
        } catch(IllegalArgumentException exception) {
            Timber.d("Analytics flush error: " + exception.getMessage());
        }
    }

    public final void setupLogRecording() {
        // With the flag on, crashes go to CrashLogHandler in place of the default handler, and
        // Timber output is also written to the log file.
        if (StateManager.isFeatureEnabled("log_recording_enabled")) {
            // Setup handler for uncaught exceptions.
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler());

            Timber.plant(new FileLogTree(
                    LogFileUtil.getLogFile(this)
            ));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResumed() {
        isResumed = true;
        // Remembers whether the skip came from a handover, so an unused skip can be dropped at the
        // end of this method.
        boolean skipFromHandover = skipGuardOnResume;
        // Turns the handover flag into a one-shot skipSessionGuard and clears the handover flag.
        if (skipGuardOnResume) {
            skipGuardOnResume = false;
            skipSessionGuard = true;
        }

        if (SessionGuardManager.isEnabled()) {
            // Setup takes precedence over unlock. Only one guard screen is launched per resume,
            // and a pending skip suppresses that launch and is consumed.
            if (StateManager.needsSessionGuardSetup(this)) {
                if (!skipSessionGuard) {
                    sessionGuardLaunched = true;
                    startActivity(DeviceSessionGuardActivity.createIntent(this, false));
                } else {
                    skipSessionGuard = false;
                }
            } else if (StateManager.needsSessionGuardUnlock(this)) {
                if (!skipSessionGuard) {
                    startActivity(DeviceSessionGuardActivity.createIntent(this, true));
                } else {
                    skipSessionGuard = false;
                }
            }
        }

        if (skipFromHandover) {
            skipSessionGuard = false;
        }

        // Program data is refreshed only when a non-blank program id is stored.
        if (StringUtils.isNotBlank(StateManager.getProgramId())) {
            getProgramDataHelper().refresh();
        }
    }

    public void setSecretKey(SecretKeySpec secretKeySpec) {
        this.secretKey = secretKeySpec;
    }

    public SecretKeySpec getSecretKey() {
        return this.secretKey;
    }

    public void clearProgramData(String str) {
        applicationDataBase.clearProgram(str);
    }

    public void clearAllData() {
        applicationDataBase.clearAll();
    }

    public void loadSessionData() {
        userAgentToken = AppPreferences.getOrCreateUniqueId();
        // The key is held only in this field, in memory.
        setSecretKey(CryptoUtils.getDefaultKey());
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPaused() {
        isResumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroyed() {
        skipSessionGuard = false;
        // clear() disposes the current subscriptions but keeps the composite usable for new ones.
        disposables.clear();
    }

    public final void setupIntegrations() {
    }

    public final void setupAnalytics() {
        // The connection factory gets the write key and the service info manager and is passed to
        // the Segment builder below.
        SegmentConnectionFactory integration = new SegmentConnectionFactory(
                getString(R.string.sega_write_key),
                sharedPreferencesManager
        );
        try {
            // Runs on the IO thread through initializeInBackground. The builder turns off device
            // id collection and tracks lifecycle events. Only IllegalArgumentException is caught.
            com.segment.analytics.Analytics.setSingletonInstance(
                    new com.segment.analytics.Analytics.Builder(this, getString(R.string.sega_write_key))
                            .trackApplicationLifecycleEvents()
                            .collectDeviceId(false)
                            .connectionFactory(integration)
                            .logLevel(com.segment.analytics.Analytics.LogLevel.DEBUG)
                            .build()
            );
        } catch (IllegalArgumentException exception) {
            Timber.d("Analytics init error: " + exception.getMessage());
        }
    }

    private void initializeInBackground() throws Exception {
        // Analytics must be set up before trackInstallOrUpdate sends its events.
        setupAnalytics();
        trackInstallOrUpdate();
    }

    public final void trackInstallOrUpdate() {
        // The stored version decides the event. On first load, the install event is sent, the
        // first-load flag is cleared, 40510 is stored and initial setup plus the install referrer
        // connection start. Otherwise, a stored 40000 is below 40510, so the update event is sent
        // and 40510 is stored; a stored 40510 sends nothing.
        int ignoreUpgradeVersionCode = 40510;
        if (AppPreferences.isFirstLoad()) {
            Analytics.trackEvent("ADV:Install:InitialOpen");
            AppPreferences.setFirstLoad(false);
            AppPreferences.setVersion(ignoreUpgradeVersionCode);
            new InitialSetup(this, cacheManager).start();
            new InstallReferrerHelper(this, cacheManager).startConnection();
        } else if (ignoreUpgradeVersionCode > AppPreferences.getVersion()) {
            Analytics.trackEvent("ADV:Update:InitialOpen");
            AppPreferences.setVersion(ignoreUpgradeVersionCode);
        }
    }
    
    public final void setupDebugTools() {}

    public final void registerLifecycleObservers() {
        // Per-activity callbacks go to the tracker; the process-wide events come to this object
        // through the generated lifecycle adapter.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        registerConnectivityReceiver(this);
    }

    public final void setupNewRelic() {
        // Starts the New Relic agent with the token from resources, with its logging turned off
        // and log level 6.
        com.newrelic.agent.android.NewRelic.withApplicationToken(
                getString(R.string.new_relic_key)
        ).withLoggingEnabled(false).withLogLevel(6).start(this);
    }

    public final void setupDatadog() {
        String clientToken = getString(R.string.datadog_key);
        String applicationId = getString(R.string.datadog_app_id);
        String environment = getString(R.string.datadog_env);
        com.datadog.android.core.configuration.Configuration configuration = new com.datadog.android.core.configuration.Configuration.Builder(true, true, true, true).build();
        // Datadog starts with the client token, environment, a fixed variant name and the
        // application id. Its tracking consent comes from the value saved in preferences.
        com.datadog.android.Datadog.initialize(this, new Credentials(clientToken, environment, "flavor_sample-app", applicationId, null), configuration,
                ConsentState.DdConsentState.fromValue(AppPreferences.getDatadogConsent()));
        // registerIfAbsent keeps any RUM monitor that is already registered.
        com.datadog.android.rum.GlobalRum.registerIfAbsent(new com.datadog.android.rum.RumMonitor.Builder().build());
    }

    /**
     * The signed-in member's profile has been loaded; monitoring reports are tagged with its id.
     */
    public void onEvent(ProfileResponse profileResponse) {
        // Skips tagging when the response or its profile is null.
        if (profileResponse != null && profileResponse.getProfile() != null) {
            NewRelic.setUserId(profileResponse.getProfile().getProfileId());
        }
    }

    public void onRecordingsLoaded(RecordingListResponse recordingListResponse) {

    }

    public final void initializeCalligraphy() {
        // LeakCanary runs its heap analysis in a separate process; that process must skip
        // installing the watcher.
        if (com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        if (isDebugToolsEnabled()) {
            refWatcher = com.squareup.leakcanary.LeakCanary.install(this);
        }
    }
}
