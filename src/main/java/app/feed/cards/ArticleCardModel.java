/*
 * Binds an article card's background image into an ImageView through Glide, and exposes a second
 * title and a question id taken from the feed. bindArticle first clears any earlier request on the
 * target view and shows the spinner. It then either loads the feed's background URL or goes
 * straight to the no-image state. The overlay view is made visible only when a load succeeds or
 * when there is nothing to load.
 */
package app.feed.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.weldatra.hhe.android.googleplay.R;

import app.glide.GlideImageLoader;
import app.glide.NotifyingImageListener;
import app.programs.NetworkUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Data model for the Article Card
 */

public class ArticleCardModel extends FeedCard {

    public String title2;

    public static void bindArticle(final ProgressBar loadingIndicator, final ImageView cornersOverlay, final ImageView overlay, final ArticleCardModel model, boolean displayAuthorIcon) {
        final Context context = loadingIndicator.getContext();

        // Cancels any Glide load still bound to a reused view, so an earlier request cannot finish
        // into this card.
        Glide.with(cornersOverlay).clear(cornersOverlay);

        loadingIndicator.setVisibility(ProgressBar.VISIBLE);
        cornersOverlay.setVisibility(ProgressBar.VISIBLE);

        if (StringUtils.isNotBlank(model.feed.getBackgroundImageUrl()) && NetworkUtils.isValidUrl(model.feed.getBackgroundImageUrl())) {
            GlideImageLoader.loadWithListener(context, model.feed.getBackgroundImageUrl(), R.color.article_card_overlay, cornersOverlay, new NotifyingImageListener<Drawable>() {
                @Override
                public void notifyRequestComplete() {
                    loadingIndicator.setVisibility(ProgressBar.GONE);
                }

                @Override
                public void notifyLoadSucceeded() {
                    overlay.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // With no usable URL, the spinner is hidden and the overlay shown at once, the same
            // end state as a successful load.
            loadingIndicator.setVisibility(ProgressBar.GONE);
            overlay.setVisibility(View.VISIBLE);
        }
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title) {
        this.title2 = title;
        notifyPropertyChanged(194);
    }

    @Override
    public String getQuestionId() {
        return feed.getId();
    }

}
