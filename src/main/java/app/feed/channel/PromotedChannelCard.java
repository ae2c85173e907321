/*
 * Channel card model with view helpers for follow state. One helper picks the follow icon for a
 * state, one formats a pluralized follower count, and an instance method fades the icon out before
 * swapping it to the new state. getFollowDrawable is shared by the static icon setter and the
 * animation.
 */
package app.feed.channel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldatra.hhe.android.googleplay.R;

import app.feed.cards.ChannelCardModel;

public class PromotedChannelCard extends ChannelCardModel {

    public static void setFollowIcon(ImageView imageView, boolean follow) {
        Context context = imageView.getContext();
        Drawable drawable = getFollowDrawable(context, follow);
        imageView.setImageDrawable(drawable);
    }

    /**
     * true selects follow_on_color and false selects follow_off_white, resolved against the given
     * context.
     */
    public static Drawable getFollowDrawable(Context context, boolean follow) {
        Drawable drawable;
        if (follow) {
            drawable = ContextCompat.getDrawable(context, R.drawable.follow_on_color);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.follow_off_white);
        }
        return drawable;
    }

    public static void setFollowerText(TextView textView, int count) {
        Context context = textView.getContext();
        // count is passed twice, once to choose the plural form and once as the format argument,
        // so 1 picks the singular string and 5 the plural with 5 filled in.
        String followerPlural = context.getResources().getQuantityString(
                R.plurals.follower,
                count,
                count);
        textView.setText(followerPlural);
    }

    public void animateFollowIcon(ImageView imageView, boolean isFollowing) {
        Context context = imageView.getContext();
        Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        // The icon stays unclickable for the length of the fade so repeated taps cannot start
        // overlapping animations; onAnimationEnd turns clicks back on.
        imageView.setClickable(false);
        imageView.startAnimation(fadeOut);
        // The new drawable is resolved before the fade and applied only when it ends, so the old
        // icon fades out and the new one appears at once.
        Drawable drawable = getFollowDrawable(context, isFollowing);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // NO OP
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setClickable(true);
                imageView.setImageDrawable(drawable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // NO OP
            }
        });
    }
}
