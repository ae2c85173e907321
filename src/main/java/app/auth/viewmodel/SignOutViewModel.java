/*
 * Holds the state and click handlers behind a sign-out screen and exposes them to data binding.
 * The static bind methods style views from cached program colors, and they hide controls while
 * busy, in "sso" sessions or in guest mode. The instance holds busy, keyguardLaunch and the
 * account name, and each setter notifies bound views. onSignOutClick cancels queued jobs, queues a
 * LogoutJob, records an analytics error when offline and restarts the session. onFlowClick briefly
 * disables the clicked view, then posts a FlowNavigationEvent whose token depends on
 * keyguardLaunch.
 */
package app.auth.viewmodel;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import app.security.DeviceSecurity;
import app.consent.AppPreferences;
import app.consent.LandingAssets;
import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import assistant.jobs.AssistantJobManager;
import assistant.jobs.logout.LogoutJob;
import app.programs.NetworkUtils;
import app.programs.SessionNavigator;
import app.ui.colors.ColorUtils;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.FlowNavigationEvent;

import com.birbit.android.jobqueue.TagConstraint;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class SignOutViewModel extends BaseObservable {

    public boolean keyguardLaunch;
    public boolean busy;
    public String accountName;
    /**
     * This may be null; in that case sign-out skips the job queue but still restarts the session.
     */
    public AssistantJobManager listener;

    /**
     * The handler is bound to the main looper, so the delayed re-enable in onFlowClick runs on the
     * UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * signOutViewModel is not read; the background depends only on the current account's program
     * drawable.
     */
    public static void bindBackground(View view, SignOutViewModel signOutViewModel) {
        String programId = AppPreferences.getCurrentAccountKey();
        Drawable programDrawable = LandingAssets.getProgramLandingDrawable(view.getContext(), programId);
        if (programDrawable != null) {
            view.setBackground(programDrawable);
        } else {
            // Falls back to the program highlight color with 0.3 alpha.
            view.setBackgroundColor(ColorUtils.invertedWithAlpha(LandingAssets.getCacheColorHighlight(view.getContext()), 0.3f));

        }
    }

    public static void bindButton(Button button, SignOutViewModel signOutViewModel) {
        // A null model hides the button and stops its clicks instead of styling it.
        if (signOutViewModel != null) {

            int textColor = LandingAssets.getCacheColorPrimary(button.getContext());
            button.setTextColor(textColor);

        } else {
            button.setVisibility(View.GONE);
            button.setClickable(false);
        }
    }

    public static void bindButtonVisibility(Button button, SignOutViewModel signOutViewModel) {
        // The button is hidden when the model is busy or the session type is "sso"; this method
        // never makes it visible again.
        if ((signOutViewModel != null && signOutViewModel.isBusy()) || (StringUtils.equals(AppPreferences.getSessionType(), "sso"))) {
            button.setVisibility(View.GONE);
        }
    }

    public static void bindViewVisibility(View view, SignOutViewModel signOutViewModel) {
        if ((signOutViewModel != null && signOutViewModel.isBusy())) {
            view.setVisibility(View.GONE);
        }
    }

    public static void bindTextColor(TextView textView, SignOutViewModel signOutViewModel) {
        int textColor = LandingAssets.getCacheColorPrimary(textView.getContext());
        textView.setTextColor(textColor);
    }

    public static void bindGuestVisibility(View view, SignOutViewModel signOutViewModel) {
        // Guest mode hides the view even when no model is bound.
        if ((signOutViewModel != null && signOutViewModel.isBusy()) || (DeviceSecurity.isGuestMode(view.getContext()))) {
            view.setVisibility(View.GONE);
        }
    }

    public void setKeyguardLaunch(boolean keyguardLaunch) {
        this.keyguardLaunch = keyguardLaunch;
        notifyPropertyChanged(105);
    }


    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean b) {
        this.busy = b;
        notifyPropertyChanged(107);
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
        notifyPropertyChanged(117);
    }

    public void onSignOutClick(final View v) {
        // The cancel runs in the background with no callback, so the logout job is added without
        // waiting for it to finish.
        if (listener != null) {
            // Cancel any outstanding jobs
            listener.cancelJobsInBackground(null, TagConstraint.ALL);
            // Queue the logout job
            listener.addJob(new LogoutJob(AppPreferences.getSessionIdFromContext(v.getContext()),
            AppPreferences.getCurrentAccountId()));
        }
        // Check network status
        if (!NetworkUtils.isConnected(WeldaTraApplication.getInstance())) {
            // Sign-out still goes ahead offline; this only records the failure, with "-1" as the
            // error title.
            EventData eventData = new EventData("personal_profile", "ADV:Profile:Settings:SignOut:error", AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance()));
            eventData.setErrorTitle(String.valueOf(-1));
            eventData.setStatusCode("No Network Error");
            EventTracker.trackContent(eventData);
        }

        // The restart runs on every click, whether or not there is a listener or a network.
        SessionNavigator.restartSession(v.getContext());


    }

    public void onFlowClick(View v) {
        // The view stays disabled for 300 ms to swallow repeated taps. The Runnable captures v,
        // which stays effectively final.
        v.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // re-enable the button
                v.setEnabled(true);
            }
        }, 300);

        String authToken = keyguardLaunch ? "flow_launch_keyguard" : "";

        // Only the token is sent with the event; subscribers receive no other state from this
        // model.
        EventBus.getDefault().post(new FlowNavigationEvent(authToken));
    }

    /**
     * This is a plain assignment with no notification. Set it before onSignOutClick can run, as
     * SignOutViewModelFactory does.
     */
    public void setListener(AssistantJobManager listener) {
        this.listener = listener;
    }
}
