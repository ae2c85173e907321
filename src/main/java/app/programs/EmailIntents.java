/*
 * Builds a plain-text email `Intent` (`ACTION_SEND` with `message/rfc822` type) and opens a system
 * chooser so the user picks a mail app. `sendFeedback` addresses a resource-defined feedback
 * mailbox. It fills the body from cached program and job names, app version, device model, stored
 * profile id and locale, and records a success or error tracking event. `sendDataEmail` addresses
 * the cached program contact and fills an export or forget-me request from `CacheManager.instance`
 * and `AppPreferences` values. Both methods catch every `Exception`, so a failed lookup or launch
 * returns quietly.
 */
package app.programs;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.analytics.event.EventTracker;
import app.profile.model.ProfileResponse;

import java.util.Locale;
import org.apache.commons.lang3.StringUtils;

public class EmailIntents {

    public static void sendFeedback(Activity activity) {
        try {
            String jobName = CacheManager.instance.getProgramDataCache().getJobCache();
            String programName = CacheManager.instance.getProgramDataCache().getProgramName();
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.feedback_email)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject, NetworkUtils.getAppVersion(activity)));
            emailIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.feedback_body,
                    programName, jobName, NetworkUtils.getAppVersion(activity), Build.MODEL,
                    AppPreferences.getStoredProfileId(activity), Locale.getDefault().toString()));
            // The `message/rfc822` MIME type steers the chooser toward email clients rather than
            // every app that accepts `ACTION_SEND`.
            emailIntent.setType("message/rfc822");
            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.send_feedback)));
            // This runs once `startActivity` returns, so "success" means the chooser opened, not
            // that mail was sent; any exception above logs the error event instead.
            EventTracker.trackOrganizationMenuEvent("ADV:Feedback:success");
        } catch (Exception e) {
            EventTracker.trackOrganizationMenuEvent("ADV:Feedback:error");
        }
    }

    public static void sendDataEmail(Activity activity, boolean status) {
        try {
            String jobName = CacheManager.instance.getProgramDataCache().getJobCache();
            String profileId = AppPreferences.getStoredProfileId(activity);
            String memberId = AppPreferences.getProgramMembershipId(activity);
            ProfileResponse latestResponse = CacheManager.instance.getLatestEvent();
            // Falls back to "n/a" when there is no latest event or its display name is blank or
            // null.
            String username = latestResponse != null && StringUtils.isNotBlank(AppUtils.getProfileDisplayName(latestResponse)) ? AppUtils.getProfileDisplayName(latestResponse) : "n/a";
            String mobileNumberUnknown = "n/a";
            String ssoExternalId = "n/a";
            String deviceModel = "n/a";

            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, CacheManager.instance.getProgramDataCache().getContactEmail());
            // `status` true selects the export-data subject, body and chooser title; false selects
            // the forget-me variants.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, status ? activity.getString(R.string.export_data_subject, jobName) : activity.getString(R.string.forget_me_subject, jobName));
            // Both templates receive the same eight arguments in the same order, with `jobName`
            // passed twice, first and sixth.
            emailIntent.putExtra(Intent.EXTRA_TEXT, status ? activity.getString(R.string.export_me_body, jobName, username, deviceModel, mobileNumberUnknown, ssoExternalId, jobName, memberId, profileId) : activity.getString(R.string.forgot_me_body, jobName, username, deviceModel, mobileNumberUnknown, ssoExternalId, jobName, memberId, profileId));
            emailIntent.setType("message/rfc822");
            activity.startActivity(Intent.createChooser(emailIntent, status ? activity.getString(R.string.export_my_data) : activity.getString(R.string.forget_me)));
        } catch (Exception e) {
        }
    }
}
