package app.ui.colors;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.weldatra.hhe.android.googleplay.R;

import java.lang.ref.WeakReference;

/**
 * Snackbars on the content view of the activity behind a context: offline and timeout notices
 * (the timeout one offers a retry) and plain messages. Returns null when no activity view is
 * available.
 */
public class SnackbarHelper {

    private SnackbarHelper() {
    }

    /**
     * @param indefinite true keeps the snackbar until it is dismissed, false shows it for a while
     */
    public static Snackbar showOfflineSnackbar(Context context, boolean indefinite) {
        return showOfflineSnackbarForContext(context, indefinite, false);
    }

    /**
     * @param withDismissAction adds a dismiss button
     */
    public static Snackbar showOfflineSnackbarForContext(Context context, boolean indefinite, boolean withDismissAction) {
        View view = findContentView(context);
        if (view == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(view, R.string.network_offline,
                indefinite ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
        if (withDismissAction) {
            snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss());
        }
        snackbar.show();
        return snackbar;
    }

    /**
     * Stays until the user taps retry (which runs the action) or it is dismissed.
     */
    public static Snackbar showNetworkTimeoutSnackbarForContext(Context context, Runnable retry) {
        View view = findContentView(context);
        if (view == null) {
            return null;
        }
        return showNetworkTimeoutSnackbar(context, view, retry);
    }

    public static Snackbar showNetworkTimeoutSnackbar(Context context, View view, Runnable retry) {
        Snackbar snackbar = Snackbar.make(view, R.string.network_timeout, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, v -> {
            if (retry != null) {
                retry.run();
            }
        });
        snackbar.show();
        return snackbar;
    }

    /**
     * @param longDuration true shows the message for a long time, false for a short time
     */
    public static Snackbar showMessage(Context context, String message, boolean longDuration) {
        View view = findContentView(context);
        if (view == null || message == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(view, message, longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showMessageResource(Context context, int messageRes, boolean longDuration) {
        if (context == null) {
            return null;
        }
        return showMessage(context, context.getString(messageRes), longDuration);
    }

    /**
     * Shown on the given view while the referenced activity is still alive.
     */
    public static Snackbar showWeakSnackbar(WeakReference<? extends Activity> activityReference, View view,
                                            String message, boolean indefinite, boolean withDismissAction) {
        Activity activity = activityReference != null ? activityReference.get() : null;
        if (activity == null || activity.isFinishing() || view == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(view, message, indefinite ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
        if (withDismissAction) {
            snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss());
        }
        snackbar.show();
        return snackbar;
    }

    private static View findContentView(Context context) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity.findViewById(android.R.id.content);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
