/*
 * Static binding helpers that set an icon's image and visibility from a Feed, treating a null feed
 * as "hide". Both set the image before making the view visible. Both hide with GONE, so a hidden
 * icon takes no space in the card.
 */
package app.feed4;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import org.apache.commons.lang3.StringUtils;

import app.consent.LandingAssets;
import app.ui.colors.UiUtils;

/**
 * Binding adapters for the small icons of a feed card.
 */
public class FeedBindings {

    private FeedBindings() {
    }

    /**
     * Shows the featured icon, tinted with the program's accent colour, while the item is
     * featured; hides the view otherwise.
     */
    public static void bindBadge(ImageView view, Feed feed) {
        if (feed == null || !feed.getIsCurrentlyFeatured()) {
            view.setVisibility(View.GONE);
            return;
        }
        Drawable featuredIcon = ContextCompat.getDrawable(view.getContext(), R.drawable.featured_icon);
        if (featuredIcon != null) {
            // mutate gives this instance its own state, so the tint does not spread to other views
            // loaded from the same resource.
            featuredIcon = featuredIcon.mutate();
            UiUtils.tintDrawable(featuredIcon, LandingAssets.getCacheColorAccent(view.getContext()));
        }
        // If the resource gives null, the view is still made visible but shows nothing.
        view.setImageDrawable(featuredIcon);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the submitter's avatar icon for submitted content, the only kind whose avatar tap
     * opens a profile (FeedCardClickHandler.onAvatarClick); hides the view otherwise.
     */
    public static void bindFeed(ImageView view, Feed feed) {
        // All four checks must hold. For example, source type "submitted" with a blank submitter
        // id still hides the icon. StringUtils.equals handles null, so a missing source type
        // simply fails the check.
        boolean submitted = feed != null && feed.getAttributes() != null
                && StringUtils.equals("submitted", feed.getSourceType())
                && StringUtils.isNotBlank(feed.getAttributes().getSubmitterId());
        if (!submitted) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setImageResource(R.drawable.default_avatar);
        view.setVisibility(View.VISIBLE);
    }
}
