/*
 * Keeps static counts of activity lifecycle events and applies per-activity safeguards as the
 * platform reports each event. At creation, every window is marked secure. When the application
 * says a watcher should be installed, destroyed fragments and destroyed activities are handed to
 * its memory watcher. On each resume, any activity that does not implement SecurityMarker goes
 * through the root check. The counters are plain static ints that anyone can read or write, with
 * no synchronization.
 */
package app.consent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentActivity;

import com.weldatra.advodroid.WeldaTraApplication;

import app.security.root.RootDetector;
import app.security.root.SecurityMarker;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Example: 3 activities created and 1 destroyed gives 2. Activities that are only stopped
     * still count as alive.
     */
    public static int getAliveActivityCount() {
        return createdCount - destroyedCount;
    }

    public static int createdCount;
    public static int destroyedCount;
    public static int stoppedCount;
    public static int resumedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // FLAG_SECURE blocks screenshots and blanks the window in the recents screen. It is set at
        // creation so the flag is in place before any content is drawn.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ++createdCount;
        // The callback is registered with recursive set to true, so nested child fragments are
        // also reported when they are destroyed. Activities that are not FragmentActivity get no
        // fragment tracking.
        if (WeldaTraApplication.shouldInstallWatcher() && activity instanceof FragmentActivity) {
            ((FragmentActivity)activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                    super.onFragmentDestroyed(fm, f);
                    WeldaTraApplication.getMemoryWatcher(activity).watch(f);
                }
            }, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumedCount;
        // Activities that implement SecurityMarker skip the root check. Every other activity is
        // checked again on every resume, not only on its first one.
        if (!(activity instanceof SecurityMarker)) {
            RootDetector.enforceNotRooted(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stoppedCount;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ++destroyedCount;
        // The watcher check runs again at destruction, so activities that were created while it
        // was off are still watched once it is on.
        if (WeldaTraApplication.shouldInstallWatcher()) {
            WeldaTraApplication.getMemoryWatcher(activity).watch(activity);
        }
    }
}
