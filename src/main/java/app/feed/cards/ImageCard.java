/*
 * Loads a feed card's background image into an ImageView through Glide, with a progress spinner
 * that disappears once the request completes.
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

public class ImageCard extends FeedCard {

	public static void bindImage(ImageView backgroundIv, final ProgressBar progressBar, FeedCard card, boolean isPlaceholderWithBg) {
		final Context context = backgroundIv.getContext();
		// Any earlier request on the view is cleared and both views are made visible before the
		// URL is checked.
		Glide.with(backgroundIv).clear(backgroundIv);
		progressBar.setVisibility(View.VISIBLE);
		backgroundIv.setVisibility(View.VISIBLE);
		// Only a non-blank URL that passes NetworkUtils.isValidUrl is loaded. Otherwise the
		// spinner is hidden and the image is set INVISIBLE, which keeps its layout space.
		if(StringUtils.isNotBlank(card.feed.getBackgroundImageUrl())
				&& NetworkUtils.isValidUrl(card.feed.getBackgroundImageUrl())) {
			GlideImageLoader.loadWithListener(context, card.feed.getBackgroundImageUrl(), R.color.article_card_overlay,
					backgroundIv, new NotifyingImageListener<Drawable>() {
						@Override
						public void notifyRequestComplete() {
							progressBar.setVisibility(View.GONE);
						}
					});
		} else {
			progressBar.setVisibility(View.GONE);
			backgroundIv.setVisibility(View.INVISIBLE);
		}
	}
}
