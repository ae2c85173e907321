/*
 * Row model for a short-list post, plus two static binding adapters for its thumbnail and its
 * description. The getters read the wrapped Feed and pass text through ActionStrings.decode with
 * this class's simple name. bindIcon loads the thumbnail with Glide, and bindDescription shows or
 * hides the description line. A null feed gives null text and the placeholder image.
 */
package app.profile.cards;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import org.apache.commons.lang3.StringUtils;

import app.consent.UiConstants;
import app.feed.cards.FeedCard;
import app.web.util.ActionStrings;

/**
 * One row of a profile short list: a post with its thumbnail, title and a description line.
 * cardType is the list the row belongs to, location the analytics location of that list.
 */
public class ImageModel extends BaseObservable {

    /**
     * May be null; every getter and adapter checks it before use.
     */
    public final Feed feed;
    public final UiConstants.CardType cardType;
    public final String location;

    public ImageModel(Feed feed, UiConstants.CardType cardType, String location) {
        this.feed = feed;
        this.cardType = cardType;
        this.location = location;
    }

    public String getTitle() {
        return feed == null ? null : ActionStrings.decode(feed.getTitle(), ImageModel.class.getSimpleName());
    }

    /**
     * The post's own description, else the name of its source.
     */
    public String getDescription() {
        if (feed == null) {
            return null;
        }
        String description = feed.getDescription();
        // A blank description, such as one of only spaces, is replaced by the source name before
        // decoding and formatting.
        if (StringUtils.isBlank(description)) {
            description = feed.getSourceName();
        }
        // FeedCard.descriptionText receives the decoded text, not the raw one, together with the
        // whole feed.
        return FeedCard.descriptionText(feed, ActionStrings.decode(description, ImageModel.class.getSimpleName()));
    }

    /**
     * Shows the post's thumbnail (the picked local copy first), or the placeholder when it has
     * none.
     */
    public static void bindIcon(ImageView imageView, ImageModel model) {
        String url = null;
        if (model != null && model.feed != null) {
            // The URI is used whenever it is non-blank; the URL is only the fallback.
            url = StringUtils.isNotBlank(model.feed.getBackgroundImageUri())
                    ? model.feed.getBackgroundImageUri() : model.feed.getBackgroundImageUrl();
        }
        if (StringUtils.isBlank(url)) {
            // Clearing first cancels any pending Glide load for this view, so a rebound view does
            // not later show an older post's image.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.empty_shortlist_image_drawable);
            return;
        }
        // The loading placeholder and the error image are the same drawable, so a failed load
        // looks like a post with no image.
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.drawable.empty_shortlist_image_drawable)
                        .error(R.drawable.empty_shortlist_image_drawable))
                .into(imageView);
    }

    /**
     * Hides the description line when there is nothing to show.
     */
    public static void bindDescription(TextView textView, ImageModel model) {
        String description = model == null ? null : model.getDescription();
        textView.setText(description);
        // Blank text, such as whitespace only, hides the line entirely instead of leaving an empty
        // gap.
        textView.setVisibility(StringUtils.isBlank(description) ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
