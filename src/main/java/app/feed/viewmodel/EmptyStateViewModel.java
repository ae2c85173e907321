/*
 * Holds the text, images and loading flag for a feed's empty state, and turns taps on it into
 * navigation. Setters for bound values store the field and call notifyPropertyChanged so data
 * binding refreshes the views. The static bind methods apply the icon and image resources to
 * ImageViews. The click handlers read the item's tab to choose where to go. setTab and setIconRes
 * store their value without notifying, so views pick them up only on their next bind.
 */
package app.feed.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.explore.ExploreActivity;
import com.weldatra.advodroid.login.authentication.LoginActivity;

import app.consent.AppPreferences;
import app.consent.UiConstants;
import app.analytics.Analytics;
import app.analytics.event.EventData;
import app.analytics.event.EventTracker;

public class EmptyStateViewModel extends BaseObservable {

    public int imageRes;

    public String headline;

    public String buttonText;

    public String secondaryText;

    public String message;

    public boolean loading;

    public int iconRes;

    public UiConstants.FeedTab tab;

    /**
     * Leaves the ImageView unchanged when iconRes is -1, so it keeps whatever drawable it already
     * had. Any other value is loaded as a drawable resource through the view's context.
     */
    public static void bindIconRes(ImageView view, EmptyStateViewModel item) {
        // -1 means no icon is set
        if (item.getIconRes() != -1) {
            view.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(view.getContext(), item.getIconRes()));
        }
    }

    /**
     * Clears any Glide request on the view first, so a pending image load cannot finish later and
     * replace the resource set on the next line.
     */
    public static void bindImageRes(ImageView view, EmptyStateViewModel item) {
        Glide.with(view).clear(view);
        view.setImageResource(item.getImageRes());
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(27);
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
        notifyPropertyChanged(64);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(89);
    }

    public UiConstants.FeedTab getTab() {
        return tab;
    }

    public void setTab(UiConstants.FeedTab tab) {
        this.tab = tab;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
        notifyPropertyChanged(134);
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        notifyPropertyChanged(143);
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(158);
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Picks the target by tab: LOGIN opens the login screen and tracks the tap, MY_FEED opens the
     * main screen on its "feed" tab, and any other tab does nothing. A null tab throws a
     * NullPointerException at the first equals call.
     */
    public void onActionClick(Button button, EmptyStateViewModel item) {
        Context context = button.getContext();
        if (item.getTab().equals(UiConstants.FeedTab.LOGIN)) {
            context.startActivity(LoginActivity.newIntent(context));
            Analytics.trackEvent("ADV:JoinNow:tap");

        } else if (item.getTab().equals(UiConstants.FeedTab.MY_FEED)) {
            context.startActivity(MainActivity.createIntentForTab(context, "feed"));

        }
    }

    /**
     * Tracks the tap with the stored profile id and a location derived from that id, then opens
     * the explore screen. The event is sent before the activity starts.
     */
    public void onEmptyStateClick(TextView view, EmptyStateViewModel item) {
        Context context = view.getContext();
        EventTracker.trackReaction(new EventData()
                .setEventName("ADV:Channel:Empty:tap")
                .setProfileId(AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance()))
                .setLocation(Analytics.profileType(AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance())))
        );
        Intent addInterestIntent = new Intent(context, ExploreActivity.class);
        context.startActivity(addInterestIntent);
    }
}
