/*
 * Lists the destinations a feed item can be shared to and, for each one, decides whether sharing
 * is offered and which ShareIntents builder produces the intent. A caller is expected to filter
 * targets with isAvailableFor, then call createIntent with the package to launch. The two switches
 * test fields independently, so a target that passes isAvailableFor can still get null from
 * createIntent. For example, BUFFER needs only text to share to be available, but it also needs a
 * short URL to build an intent.
 */
package app.programs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.weldatra.advodroid.api.model.feed.Feed;

import org.apache.commons.lang3.StringUtils;

/**
 * This enumeration contains all the different targets we can share a post to.
 */
public enum ShareTarget {
    BUFFER,
    EVERNOTE,
    FACEBOOK,
    GOOGLE_PLUS,
    LINKED_IN,
    MESSAGE,
    PINTEREST,
    POCKET,
    TWITTER,
    INSTAGRAM,
    GMAIL,
    YAMMER,
    CHATTER,
    WHATSAPP;

    /**
     * Identify if sharing to this target is available for the given feed.
     *
     * @param feed The feed attempting to be shared.
     * @return True if sharing is available; false otherwise.
     */
    public boolean isAvailableFor(final Feed feed) {
        // INSTAGRAM additionally requires the feed type content_image, GMAIL needs both an image
        // URL and text, and TWITTER accepts either a valid link URL or a valid background image
        // URL.
        switch (this) {
            case BUFFER:
            case EVERNOTE:
            case GOOGLE_PLUS:
                return !TextUtils.isEmpty(feed.getTextToShare());
            case FACEBOOK:
                return NetworkUtils.isValidUrl(feed.getUniquifiedOriginalUrl());
            case INSTAGRAM:
                return NetworkUtils.isValidUrl(feed.getBackgroundImageUrl()) &&
                        StringUtils.equals(feed.getType(), "content_image");
            case GMAIL:
                return !TextUtils.isEmpty(feed.getBackgroundImageUrl()) &&
                        !TextUtils.isEmpty(feed.getTextToShare());
            case LINKED_IN:
            case WHATSAPP:
                return NetworkUtils.isValidUrl(feed.getSharingUrl());
            case MESSAGE:
                return !TextUtils.isEmpty(feed.getTextToShare());
            case PINTEREST:
            case YAMMER:
            case CHATTER:
                return NetworkUtils.isValidUrl(feed.getBackgroundImageUrl());
            case POCKET:
                return !TextUtils.isEmpty(feed.getLinkUrl());
            case TWITTER:
                return (!TextUtils.isEmpty(feed.getLinkUrl()) && NetworkUtils.isValidUrl(feed.getLinkUrl())) ||
                NetworkUtils.isValidUrl(feed.getBackgroundImageUrl());

        }
        // Every current constant returns inside the switch, so only a constant added without a
        // case falls back to requiring a link URL.
        return !TextUtils.isEmpty(feed.getLinkUrl());
    }

    /**
     * Create the intent and extra information necessary to share the feed.
     *
     * @param context     A valid instance of the context.
     * @param packageInfo All the information about the application or the package we are
     *                    about to launch.
     * @param feed        The feed we want to share.
     * @return The intent and appropriate extra information to share the feed with the given
     * target.
     */
    public Intent createIntent(final Context context, final PackageInfo packageInfo, final Feed feed) {
        // Each case returns a builder's intent when its precondition holds, and otherwise breaks
        // to the final return of null, so callers must handle null.
        switch (this) {
            case BUFFER:
            case EVERNOTE:
            case GOOGLE_PLUS:
            case MESSAGE:
                if (!TextUtils.isEmpty(feed.getShortUrl())) {
                    return ShareIntents.buildShortUrlShareIntent(packageInfo, feed);
                }
                break;
            case LINKED_IN:
                if (!TextUtils.isEmpty(feed.getShortUrl())) {
                    return ShareIntents.buildShortUrlShareIntent(packageInfo, feed);
                }
                break;
            case FACEBOOK:
                if (NetworkUtils.isValidUrl(feed.getUniquifiedOriginalUrl())) {

                    // Lowercasing makes the domain test case-insensitive: a link already on that
                    // domain is shared in full, and any other link is replaced by the short URL
                    // alone.
                    if (feed.getUniquifiedOriginalUrl().toLowerCase().contains("facebook.com")) {

                        return ShareIntents.buildUniqueUrlIntent(packageInfo, feed);
                    } else {

                        return ShareIntents.buildShortUrlOnlyIntent(packageInfo, feed);
                    }
                }
                break;
            case INSTAGRAM:
                if (NetworkUtils.isValidUrl(feed.getBackgroundImageUrl())) {
                    return ShareIntents.buildImageShareIntent(packageInfo, feed);
                }
                break;
            case GMAIL:
                if (!TextUtils.isEmpty(feed.getBackgroundImageUrl()) &&
                        !TextUtils.isEmpty(feed.getTextToShare())) {
                    // Passes the context because this builder reads string resources for the
                    // subject and the share_via line.
                    return ShareIntents.buildShareIntent(context, packageInfo.packageName, feed);
                }
                break;
            case TWITTER:
                // This checks the short URL rather than the link URL that isAvailableFor tests;
                // buildTwitterIntent appends the short URL in every branch.
                if (NetworkUtils.isValidUrl(feed.getShortUrl())) {
                    return ShareIntents.buildTwitterIntent(packageInfo, feed);
                }
                break;
            case WHATSAPP:
                if (!TextUtils.isEmpty(feed.getShortUrl())) {
                    return ShareIntents.buildShortUrlTextIntent(packageInfo, feed);
                }
                break;
            case POCKET:
                if (!TextUtils.isEmpty(feed.getShortUrl())) {
                    return ShareIntents.buildShortUrlOnlyIntent(packageInfo, feed);
                }
                break;
            case PINTEREST:
                // Link posts share the source URL as text, and other posts share the downloaded
                // image; either branch breaks to null when its field is missing.
                if (StringUtils.equals(feed.getSourceType(), "link")) {
                    if (!TextUtils.isEmpty(feed.getSourceUrl())) {
                        return ShareIntents.buildSourceUrlIntent(packageInfo, feed);
                    }
                    break;
                } else {
                    if (NetworkUtils.isValidUrl(feed.getBackgroundImageUrl())) {
                        return ShareIntents.buildImageShareIntent(packageInfo, feed);
                    }
                    break;
                }
            case YAMMER:
                if (NetworkUtils.isValidUrl(feed.getShortUrl())) {
                    return ShareIntents.buildShortUrlShareIntent(packageInfo, feed);
                }
                break;
            case CHATTER:
                if (NetworkUtils.isValidUrl(feed.getBackgroundImageUrl())) {
                    // buildImageTextIntent shares the local copy named by the background image URI
                    // and returns null when that URI is empty, even though the remote URL passed
                    // the check above.
                    return ShareIntents.buildImageTextIntent(packageInfo, feed);
                }
                break;
        }
        return null;
    }
}
