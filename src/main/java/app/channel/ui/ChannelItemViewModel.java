/*
 * Holds the display state of one channel list item for data binding, and supplies static helpers
 * that bind that state to views. Each observable setter stores its value and then notifies binding
 * observers with that property's fixed id, so bound views re-read it through the getter.
 * loadChannelImage loads the image URL with Glide. When the URL is blank or the load fails, it
 * falls back to a rounded box tinted in the item's color. The join toggle helpers run their view
 * changes through crossfadeThen, which fades the view out and back in only when the joined state
 * actually changes.
 */
package app.channel.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.weldatra.hhe.android.googleplay.R;

import app.consent.LandingAssets;
import app.glide.GlideImageLoader;
import app.glide.NotifyingImageListener;
import app.ui.colors.UiUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import org.apache.commons.lang3.StringUtils;

public class ChannelItemViewModel extends BaseObservable {
    public String id;
    public int color;
    public String imageUrl;
    public String title;
    public String subtitle;
    public boolean joined;
    public boolean unread;
    public int memberCount;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // Tells observers registered on this BaseObservable that this property changed, so any
        // layout bound to the color re-reads it through getColor.
        notifyPropertyChanged(15);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(16);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(32);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(33);
    }

    public boolean getJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
        notifyPropertyChanged(81);
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(final int memberCount) {
        this.memberCount = memberCount;
        notifyPropertyChanged(82);
    }

    public String getChannelId() {
        return id;
    }

    public boolean getUnread() {
        return unread;
    }

    public static void loadChannelImage(final ImageView imageView, final ChannelItemViewModel viewModel, final int cornerRadius) {
        // With one argument, isNoneBlank is true only for a non-null string with some
        // non-whitespace character, so a null, empty or spaces-only URL goes straight to the
        // tinted placeholder.
        if (viewModel != null && StringUtils.isNoneBlank(viewModel.imageUrl)) {
            // The image is center-cropped before its corners are rounded by cornerRadius pixels,
            // and is then loaded into the view.
            GlideImageLoader.buildUrlRequestWithListener(
                    imageView.getContext(),
                    viewModel.imageUrl,
                    new NotifyingImageListener<Drawable>() {
                        @Override
                        public void notifyLoadFailed() {
                            // A failed load replaces the background with the channel box tinted in
                            // the item color; an alpha of 0 leaves the drawable's own alpha as it
                            // is.
                            applyTint(imageView, viewModel.getColor(), R.drawable.rounded_corner_channel_box, 0);
                        }
                    }
            ).transform(new CenterCrop(), new RoundedCorners(cornerRadius)).into(imageView);
        } else if (viewModel != null) {
            // A null view model leaves the view untouched in both branches.
            applyTint(imageView, viewModel.getColor(), R.drawable.rounded_corner_channel_box, 0);
        }
    }

    public static void bindMemberCount(TextView textView, ChannelItemViewModel viewModel) {
        if (viewModel != null) {
            // The count is shown as a plain decimal number, for example 1200 displays as "1200"; a
            // null view model leaves the previous text.
            textView.setText(String.valueOf(viewModel.memberCount));
        }
    }

    public void setId(final String id) {
        this.id = id;
    }

    public static void tintBackground(View v, int color, int bg, int alpha) {
        Drawable drawable = ContextCompat.getDrawable(v.getContext(), bg);
        // mutate gives this drawable its own state, so tinting it does not change other users of
        // the same resource drawable.
        UiUtils.tintDrawable(drawable.mutate(), color);
        v.setBackground(drawable);
        // Zero is taken to mean keep the drawable's alpha rather than fully transparent.
        if (alpha != 0) {
            v.getBackground().setAlpha(alpha);
        }
    }

    public static void animateVisibility(ImageView view, boolean wasVisible, boolean isVisible) {
        // An unfinished animation attached to the view makes this call do nothing, leaving the
        // view as it is.
        if ((view.getAnimation() != null && !view.getAnimation().hasEnded())) return;
        // Staying hidden needs no animation.
        if (!wasVisible && !isVisible) {
            view.setVisibility(View.GONE);
        } else {
            // Showing fades from 0 to 1 after a 300 ms delay, while hiding fades from 1 to 0 at
            // once; staying visible also replays the fade-in from 0.
            float fromAlpha = isVisible ? 0 : 1;
            float toAlpha = isVisible ? 1 : 0;
            long delay = isVisible ? 300 : 0;

            // The view must be VISIBLE for the fade to be seen; the end action then sets the final
            // visibility, which is GONE after a fade-out.
            view.setVisibility(View.VISIBLE);
            view.setAlpha(fromAlpha);
            view.animate().setStartDelay(delay).alpha(toAlpha).withEndAction(() ->
                    view.setVisibility(isVisible ? View.VISIBLE : View.GONE)).start();
        }
    }

    public static void bindJoinToggleText(TextView view, boolean wasJoined, boolean isJoined) {
        crossfadeThen(view, wasJoined, isJoined, () -> {
            if (isJoined) {
                // The check icon is drawn as a square whose side equals the text size in pixels,
                // so it matches the label's type size.
                int size = (int) view.getTextSize();
                Drawable d = ContextCompat.getDrawable(view.getContext(), R.drawable.follow_on_white);
                d.setBounds(0, 0, size, size);
                ImageSpan image = new ImageSpan(d);
                // The single space is the character the ImageSpan draws the icon over; the span
                // covers index 0 to 1.
                Spannable checkText = new SpannableString(" ");
                checkText.setSpan(image, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                view.setText(checkText);
            } else {
                view.setText(R.string.channel_detail_join_toggle);
            }
        });
    }

    public static void bindJoinButton(final AppCompatButton button, boolean oldJoined, boolean joined) {
        crossfadeThen(button, oldJoined, joined, () -> {
            if (joined) {
                // The joined state shows no label and no icon, only the unjoin background.
                button.setText(null);
                button.setBackgroundResource(R.drawable.unjoin_overlayer);
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                Context context = button.getContext();
                // The accent color tints the join icon, and also tints the background and label
                // unless the accent is white.
                int color = LandingAssets.getCacheColorAccent(context);
                Drawable d = ContextCompat.getDrawable(context, R.drawable.ic_join_channel);
                UiUtils.tintDrawable(d.mutate(), color);
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                int padding = button.getResources().getDimensionPixelSize(R.dimen.mini_padding);
                button.setCompoundDrawablePadding(padding);
                button.setText(R.string.channel_detail_join_toggle);
                // With a white accent, the button keeps its existing background and text color.
                if (color != Color.WHITE) {
                    Drawable bg = ContextCompat.getDrawable(context, R.drawable.join_overlayer);
                    UiUtils.tintDrawable(bg.mutate(), color);
                    // An alpha of 25 out of 255 gives a faint wash of the accent behind the label.
                    bg.setAlpha(25);
                    button.setBackground(bg);
                    button.setTextColor(color);
                }
            }
        });
    }

    public static void applyTint(View v, int color, int backgroundId, int alpha) {
        tintBackground(v, color, backgroundId, alpha);
    }


    // Fades the view out, runs the update and fades it back in.
    public static void crossfadeThen(View v, boolean oldState, boolean newState, Runnable animationCompleted) {
        if (v.getAnimation() != null && !v.getAnimation().hasEnded()) {
            v.getAnimation().cancel();
        }
        // If equal booleans then go straight to the update
        if (oldState == newState) {
            animationCompleted.run();
        } else {
            // Otherwise move to 0.0f alpha and then to 1.0f
            v.animate()
                    .alpha(0.0f)
                    .withEndAction(() -> {
                        // The update runs while the view is fully transparent and the view then
                        // fades back to full opacity, so the content swap is not seen.
                        animationCompleted.run();
                        v.animate().alpha(1.0f);
                    });
        }
    }
}
