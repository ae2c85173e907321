/*
 * Holds one reaction row for data binding. Author, timestamp and subtitle are bound values whose
 * setters notify data binding, while the profile id, share URL, avatar URL and reaction are stored
 * without notifying. onProfileClick uses these values to open the author's profile and record the
 * tap.
 */
package app.feed.viewmodel;

import android.content.Intent;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ReactionsResponse;
import com.weldatra.advodroid.userprofile.UserProfileActivity;

import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import app.programs.ActionThrottle;

public class ReactionViewModel extends BaseObservable {

    public String authorName;

    public String timestamp;

    public String subtitle;

    public String avatarUrl;

    public String profileId;

    public String shareUrl;

    public ReactionsResponse.Reaction reaction;

    public int position;

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        notifyPropertyChanged(191);
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        notifyPropertyChanged(192);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ReactionsResponse.Reaction getReaction() {
        return reaction;
    }

    /**
     * Throws a NullPointerException if setReaction has not been given a reaction.
     */
    public String getReactionId() {
        return reaction.getId();
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Runs only when the shared throttle grants a FAST_ACTION slot, so repeated taps that it
     * refuses are dropped. The profile is opened by the item's author name. The tracking event
     * takes its other fields from this instance: profileId as feed item id, shareUrl as content id
     * and avatarUrl as position.
     */
    public void onProfileClick(final ReactionViewModel item) {
        if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.FAST_ACTION)) {
            Intent in = UserProfileActivity.createIntent(WeldaTraApplication.getInstance(), item.getAuthorName());
            // The activity is started from the application context rather than an activity, which
            // Android allows only with FLAG_ACTIVITY_NEW_TASK.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            EventData eventData = new EventData(null, null, item.getAuthorName());
            eventData.setFeedItemId(profileId);
            eventData.setContentId(shareUrl);
            eventData.setPosition(avatarUrl);
            WeldaTraApplication.getInstance().startActivity(in);
            EventTracker.trackLikeProfile(eventData);
        }
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(53);
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setReaction(ReactionsResponse.Reaction reaction) {
        this.reaction = reaction;
    }
}
