/*
 * Handles taps on the profile screen, adding to the inherited see-all handling and holding the
 * activity used to start screens. Both methods pass through the inherited eventQueue throttle with
 * FAST_ACTION, so a quick second tap does nothing. handleClick routes by view id to the profile
 * edit screen or the org chart for the stored profile id. onGroupClick opens a link group's URL or
 * toggles a group's expanded flag.
 */
package app.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.userprofile.UserProfileEditActivity;
import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity;
import com.weldatra.hhe.android.googleplay.R;

import org.apache.commons.lang3.StringUtils;

import app.consent.AppPreferences;
import app.profile.model.FieldGroup;
import app.programs.ActionThrottle;
import app.web.util.UrlParams;

/**
 * Click handler of the profile screen: the header buttons, the profile's short lists ("see all",
 * inherited) and the info groups. profileType is the analytics location of the profile
 * ("personal_profile" or "public_profile").
 */
public class ActionListener extends app.feed.click.SeeAllClickHandler {

    public final FragmentActivity activity;

    public ActionListener(FragmentActivity activity, CacheManager cacheManager, ActionThrottle eventQueue, String profileType) {
        super(cacheManager, eventQueue, profileType);
        this.activity = activity;
    }

    /**
     * Header buttons of the signed-in user's profile: the primary button edits the profile, the
     * secondary one opens the org chart. Taps inside the throttle window are dropped.
     */
    public void handleClick(View view) {
        // The throttle is only consulted when an activity exists, so a null activity never uses up
        // a slot.
        if (activity == null || !eventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) {
            return;
        }
        // The id comes from AppPreferences, not from the clicked view, and both buttons use it.
        String profileId = AppPreferences.getStoredProfileId(activity);
        int id = view.getId();
        // A view with any other id is ignored, although the throttle slot has already been taken.
        if (id == R.id.primary_button) {
            activity.startActivity(UserProfileEditActivity.createIntent(activity, profileId, true));
        } else if (id == R.id.secondary_button) {
            activity.startActivity(OrgChartActivity.createIntent(activity, profileId));
        }
    }

    /**
     * A link group opens its link (in the app when it can, else outside); any other group is
     * expanded or collapsed.
     */
    public void onGroupClick(View view, FieldGroup group) {
        if (group == null) {
            return;
        }
        if (group.isLink()) {
            String link = group.getLink();
            // A blank link or a throttled tap opens nothing. Otherwise openExternalUrl is tried
            // first, and only a false result from it leads to the ACTION_VIEW intent.
            if (activity != null && StringUtils.isNotBlank(link)
                    && eventQueue.tryAcquire(ActionThrottle.FAST_ACTION)
                    && !UrlParams.openExternalUrl(activity, link)) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        } else if (group.getExpanded() != null) {
            // Flips the current value, so an expanded group becomes collapsed; a group whose
            // getExpanded() is null is left alone.
            group.setExpanded(!group.getExpanded().get());
        }
    }
}
