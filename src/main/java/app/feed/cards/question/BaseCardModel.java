/*
 * Base observable model for feed cards that holds four strings (tracking name, subtitle, profile
 * id and answer), whose setters fire no change notifications. Several accessors return these same
 * fields under other names, so setting one field changes every alias: getLocation reads
 * trackingName, getPosition and getCardPosition read subtitle, and getChannelId reads answer.
 * Subclasses supply the question id and the Feed.
 */
package app.feed.cards.question;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.ui.colors.UiUtils;

public abstract class BaseCardModel extends BaseObservable {

    public String trackingName;
    public String subtitle;
    public String profileId;
    public String answer;

    public String getTrackingName() {
        return trackingName;
    }


    public String getSubtitle() {
        return subtitle;
    }

    public String getProfileId() { return profileId; }

    public String getAnswer() {
        return answer;
    }

    public abstract String getQuestionId();

    /**
     * Lets a binding hide the soft keyboard for the given view.
     */
    public void hideKeyboard(View v) {
        UiUtils.hideKeyboardForView(v);
    }

    public void setTrackingName(String trackingName) {
        this.trackingName = trackingName;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAnswer(String answer) { this.answer = answer; }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public abstract Feed getFeed();

    /**
     * The screen the card is shown on: its tracking name.
     */
    public String getLocation() {
        return trackingName;
    }

    /**
     * The card's list position, kept in the subtitle.
     */
    public String getPosition() {
        return subtitle;
    }

    public String getCardPosition() {
        return subtitle;
    }

    /**
     * The channel the card belongs to, kept in the answer.
     */
    public String getChannelId() {
        return answer;
    }

    /**
     * Alias of getFeed, so it returns whatever the subclass supplies.
     */
    public Feed getFeedItem() {
        return getFeed();
    }
}
