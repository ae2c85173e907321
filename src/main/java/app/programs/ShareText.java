/*
 * Composes the message text for a share from a feed's text, default hashtag and source name,
 * switching to a retweet form for twitter sources; buildTwitterIntent is the caller shown.
 */
package app.programs;

import android.text.TextUtils;

import com.weldatra.advodroid.api.model.feed.Feed;

/**
 * This utility contains code to build the messages we use to share.
 */
public class ShareText {

    public static String getHashtag(final Feed feed) {
        // Unlike getHashtagSuffix in ShareIntents, this adds no leading space: tag gives #tag.
        return (TextUtils.isEmpty(feed.getDefaultHashtag())) ? "" : "#" + feed.getDefaultHashtag();
    }

    public static String getTextWithHashtag(final Feed feed) {
        String hashtag = getHashtag(feed);
        // An empty hashtag leaves a trailing space after the text.
        return feed.getTextToShare() + " " + hashtag;
    }

    public static String getRetweetText(final Feed feed) {
        String hashtag = getHashtag(feed);
        // Example: source src, text Hi and hashtag tag give "RT @src Hi #tag"; with an empty
        // source and no hashtag the result is "RT Hi".
        return "RT" + (TextUtils.isEmpty(feed.getSourceName()) ? "" : " @" + feed.getSourceName())
                + " " + feed.getTextToShare() + (TextUtils.isEmpty(hashtag) ? "" : " " + hashtag);
    }

    public static boolean isTwitterSource(final Feed feed) {
        // Returns false when the source type is null.
        return "twitter".equals(feed.getSourceType());
    }

    /**
     * Without text to share, only the hashtag is returned, which may be empty.
     */
    public static String getShareText(final Feed feed) {
        return
                (!TextUtils.isEmpty(feed.getTextToShare())) ?
                        (isTwitterSource(feed) ?
                                getRetweetText(feed) :
                                getTextWithHashtag(feed)) :
                        getHashtag(feed);
    }
}
