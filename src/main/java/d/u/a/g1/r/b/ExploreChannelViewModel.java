/*
 * Observable model behind one explore channel card, plus static helpers that the card's layout can
 * bind to. The mapper fills it. Setters for name, follow state, follower count and new-content
 * flag notify data binding, while channel, location, position and profile id change silently. A
 * tap is throttled, opens the channel feed and then sends two analytics events with the tap's
 * location, position and profile id. The static helpers set the follow button state and paint the
 * card background from the channel's cropped image, falling back to the channel's color.
 */
package d.u.a.g1.r.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.customviews.FollowButton;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.analytics.Analytics;
import app.glide.GlideImageLoader;
import app.glide.NotifyingImageListener;
import app.programs.ActionThrottle;
import app.programs.NetworkUtils;
import app.ui.colors.ColorUtils;

import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class ExploreChannelViewModel extends androidx.databinding.BaseObservable {

    public ContentChannel channel;
    public String channelId;
    public String name;
    public boolean isNewContent;
    public boolean isFollowing;
    public int followerCount;
    public String location;
    public String position;
    public String profileId;

    public static Random RANDOM = new Random(System.currentTimeMillis());

    /**
     * Only the id is set here; everything else arrives through setters, normally from
     * ExploreChannelMapper.
     */
    public ExploreChannelViewModel(String channelId) {
        this.channelId = channelId;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(33);
    }

    public void setChannel(ContentChannel channel) {
        // Unlike the observable setters, this sends no change notice, so a bound view shows a new
        // channel only on its next rebind. The same holds for location, position and profile id.
        this.channel = channel;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
        notifyPropertyChanged(81);
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
        notifyPropertyChanged(82);
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setNewContent(boolean newContent) {
        isNewContent = newContent;
        notifyPropertyChanged(164);
    }

    public String getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public String getProfileId() {
        return profileId;
    }

    public ContentChannel getChannel() {
        return channel;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public String getLocation() {
        return location;
    }

    public boolean isNewContent() {
        return isNewContent;
    }




    public final void trackChannelTap(ContentChannel contentChannel) {

        // Both events below are built from this one builder, so they carry the same five
        // properties. Id and name come from the argument, and location, position and profile id
        // come from this model.
        Analytics.EventBuilder eventBuilder = Analytics.builder();

        eventBuilder.put("content_channel_id", contentChannel.getId());
        eventBuilder.put("content_channel_name", contentChannel.getName());
        eventBuilder.put("location", location);
        eventBuilder.put("position", position);
        eventBuilder.put("profile_id", profileId);

        eventBuilder.build().track("ADV:ExploreChannel:tap");

        eventBuilder.build().track("ADV:ChannelTab:load");


    }

    public void onChannelClicked(View view) {
        // A tap the throttle rejects is dropped entirely, with no navigation and no event.
        if (!ActionThrottle.getInstance().tryAcquire(ActionThrottle.FAST_ACTION)) {
            return;
        }

        Context context = view.getContext();
        // The feed gets the profile id stored in app preferences, not this model's profileId
        // field, which goes into the analytics event.
        context.startActivity(ChannelFeedActivity.createIntent(context, channel.getId(), AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance())));
        // Tracking runs after startActivity has been called, using the same channel the intent was
        // built from.
        trackChannelTap(channel);
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public static void setFollowChecked(FollowButton FollowButton, boolean checked) {
        // Static so the layout can call it with the button and the checked flag.
        FollowButton.setChecked(checked);
    }

    public static void bindBackgroundColor(
            Context context,
            ContentChannel channel,
            ImageView backgroundImageView) {
        setBackgroundColorFromChannel(context, channel, backgroundImageView);
    }

    public static void setBackgroundColorFromChannel(Context context, ContentChannel channel, ImageView backgroundImageView) {
        // With a null channel the color string passed is null, and the grey color resource is the
        // alternative given to parseColorOr.
        backgroundImageView.setBackgroundColor(ColorUtils.parseColorOr(channel !=null ? channel.getBackgroundColor() :null, R.color.grey, context));
    }

    public static void bindCarouselImage(ImageView imageView, ContentChannel channel, ImageView imageGradient) {
        // Returns before the clear below, so a null channel leaves the view as it was.
        if (channel == null) return;
        final Context context = imageView.getContext();
        // Cancels any earlier Glide request on this view, so a recycled card does not receive a
        // previous channel's image.
        Glide.with(imageView).clear(imageView);
        imageView.setVisibility(View.VISIBLE);

        // A new two-color linear gradient is built on every bind. GradientDrawable's default
        // orientation runs it top to bottom.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{
                ContextCompat.getColor(context, R.color.carousel_channel_gradient_top),
                ContextCompat.getColor(context, R.color.carousel_channel_gradient_bottom)});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        imageGradient.setImageDrawable(gradientDrawable);
        imageGradient.setVisibility(View.VISIBLE);
        // The image loads only when the URL passes StringUtils.isNotBlank and is a valid URL. Otherwise the channel
        // color is shown.
        if (StringUtils.isNotBlank(channel.getCroppedBackgroundImageUrl()) && NetworkUtils.isValidUrl(channel.getCroppedBackgroundImageUrl())) {
            GlideImageLoader.loadUrlWithListener(context, channel.getCroppedBackgroundImageUrl(), imageView, new NotifyingImageListener<Drawable>() {
                @Override
                public void notifyLoadFailed() {
                    // A failed load paints the channel color on the image view's background, the
                    // same fallback as the branch without a usable URL.
                    bindBackgroundColor(context, channel, imageView);
                }
            });
        } else {
            setBackgroundColorFromChannel(context, channel, imageView);

        }
    }

}
