/*
 * Holds a channel card's colour, follow state and follower count, draws its background and opens
 * the channel on tap. bindBackground lays a fixed top-to-bottom gradient over the image view and
 * then loads the feed's background image through Glide. backgroundColor serves as the colour
 * handed to the loader and as the solid fill when there is no URL or the load fails. openChannel
 * turns the feed's subject id into an explore deep link, records a tap event and starts the link.
 * setFollowing and setFollowerCount notify bound views.
 */
package app.feed.cards;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.SomethingWentWrongEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.feed.channel.PromotedChannelCard;
import app.glide.GlideImageLoader;
import app.glide.NotifyingImageListener;
import app.deeplink.DeepLinkRouter;
import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import app.programs.ActionThrottle;
import app.programs.NetworkUtils;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Data model for the Channel Card
 */

public class ChannelCardModel extends FeedCard {

    public int backgroundColor;
    public boolean following;
    public int followerCount;

    public static void bindBackground(final ImageView imageView, final ImageView gradientOverlay, final ProgressBar loadingIndicator, final ChannelCardModel model) {
        final Context context = imageView.getContext();

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{
          ContextCompat.getColor(context, R.color.carousel_channel_gradient_top),
          ContextCompat.getColor(context, R.color.carousel_channel_gradient_bottom)
        });
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        gradientOverlay.setImageDrawable(gradientDrawable);

        Glide.with(imageView).clear(imageView);

        loadingIndicator.setVisibility(ProgressBar.VISIBLE);
        imageView.setVisibility(ProgressBar.VISIBLE);
        gradientOverlay.setVisibility(ProgressBar.VISIBLE);

        // Loads only when the feed's background URL is non-blank and the URL from the feed's
        // attributes passes NetworkUtils.isValidUrl; otherwise the else branch fills the view with
        // the card colour.
        if (StringUtils.isNotBlank(model.feed.getBackgroundImageUrl()) && NetworkUtils.isValidUrl(model.feed.getAttributes().getBackgroundImageUrl())) {
            GlideImageLoader.loadWithListener(context, model.feed.getBackgroundImageUrl(), model.backgroundColor, imageView, new NotifyingImageListener<Drawable>() {
                @Override
                public void notifyRequestComplete() {
                    loadingIndicator.setVisibility(ProgressBar.GONE);
                }

                @Override
                public void notifyLoadFailed() {
                    // After the base failure handling, the card colour fills the view in place of
                    // the image.
                    super.notifyLoadFailed();
                    imageView.setBackgroundColor(model.backgroundColor);
                }
            });
        } else {
            imageView.setBackgroundColor(model.backgroundColor);
            loadingIndicator.setVisibility(ProgressBar.GONE);
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public String getQuestionId() {
        return "-14";
    }

    public boolean isFollowing() {
        return this.following;
    }

    public int getFollowerCount() {
        return this.followerCount;
    }

    public void openChannel(View view, ChannelCardModel model) {
        // Returns without doing anything when ActionThrottle refuses the FAST_ACTION slot, which
        // filters out repeated taps.
        if (!ActionThrottle.getInstance().tryAcquire(ActionThrottle.FAST_ACTION))
            return;

        final String subjectId = model.getFeed().getAttributes().getSubjectId();

        // A blank subject id cannot form a link, so a SomethingWentWrongEvent is posted on the
        // event bus instead.
        if (StringUtils.isNotBlank(subjectId)) {
            final String url = DeepLinkRouter.exploreUrl(subjectId);
            EventData eventData = new EventData(model.getTrackingName(), model.getSubtitle());
            eventData.setProfileId(this.profileId);
            eventData.setContentChannelId(model.getAnswer());
            // Promoted channel cards report a carousel event name and plain channel cards a card
            // event name; the rest of the event data is the same.
            eventData.setEventName(model instanceof PromotedChannelCard ? "ADV:ChannelCarousel:Channel:tap" : "ADV:ChannelCard:Channel:tap");
            EventTracker.trackChannelView(eventData);

            // The intent comes from the deep-link handler, carries the explore URL as its data,
            // and is started from the tapped view's context.
            Intent intent = DeeplinkHandler.createTrackingFreeIntent(view.getContext());
            intent.setData(Uri.parse(url));
            view.getContext().startActivity(intent);
        } else {
            EventBus.getDefault().post(new SomethingWentWrongEvent());
        }
    }

    public void setFollowing(boolean followed) {
        this.following = followed;
        notifyPropertyChanged(81);
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;

        // The count is mirrored into the feed's attributes when a feed is attached, so the stored
        // feed matches the card; a card without a feed only updates its own field.
        if (getFeed() != null) {
            getFeed().getAttributes().setFollowerCount(followerCount);
        }
        notifyPropertyChanged(82);
    }

}
