/*
 * Opens a feed item in the screen or app that suits its type. openFeedWithOptions first checks
 * that the item has something to show and caches it in ObjectCache. It then routes videos to
 * openVideo, welcome videos to the feed web view, images to a full-screen slider, and meeting
 * links to an ACTION_VIEW intent. Notes go to NoteActivity, and everything else goes to a custom
 * tab from buildCustomTabBuilder, with FeedLinkHandler as the fallback. The URL helpers below
 * serve those paths.
 */
package app.feed2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeIntents;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.Video;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;
import com.weldatra.advodroid.customviews.SliderImageView;
import com.weldatra.advodroid.events.SnackBarNotificationEvent;
import com.weldatra.advodroid.note.NoteActivity;
import com.weldatra.advodroid.videoplayer.exoplayer.VideoPlayerActivity;
import com.weldatra.advodroid.videoplayer.youtubeintegration.YouTubeFullScreenActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.customtabs.CustomTabsManager;
import app.programs.NetworkUtils;
import app.programs.ObjectCache;
import app.ui.colors.ToastHelper;
import app.web.util.UrlParams;
import app.submit.di.ContentType;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Utility class that helps open feed items
 */
public class FeedNavigator {

    public static final Pattern WBX_MEETING_PATTERN = Pattern.compile("(wbx:/.*/meeting/.*/.*)");

    /**
     * Tried in order by extractVideoId, each capturing the id in group 1. They match a v or vi
     * query value, then a v value after "watch?", then the path segment after embed/, v/ or vi/.
     */
    public static final String[] VIDEO_ID_PATTERNS =
            {"\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)"};

    public static boolean openFeed(Activity context, String contentId, int contentPosition, Feed feed,
                                   String channelId, boolean contentFeatured, String templateId, String location) {
        // needOverviewAnimation is true here, so custom tabs opened this way get the toolbar
        // action button.
        return openFeedWithOptions(context, contentId, contentPosition, feed, channelId, contentFeatured, templateId, location, true);
    }

    public static boolean openFeedWithOptions(Activity context, String contentId, int contentPosition, Feed feed,
                                              String channelId, boolean contentFeatured, String templateId, String location, boolean needOverviewAnimation) {
        if (context == null || feed == null) {
            return false;
        }

        // Rejects an item with no background image, link or internal content URL unless it is a
        // note. Notes open in NoteActivity from the cached feed and need none of these.
        if (TextUtils.isEmpty(feed.getAttributes().getBackgroundImageUri())
                && TextUtils.isEmpty(feed.getAttributes().getLinkUrl())
                && TextUtils.isEmpty(feed.getAttributes().getInternalContentUrl())
                && feed.getAttributes().getContentType() != ContentType.NOTE) {
            ToastHelper.showToastWithDuration(context, R.string.error_unable_to_show_feed_content, Toast.LENGTH_SHORT);
            return false;
        }

        // Cached under the attribute id before any route is chosen. The note route, for example,
        // passes only this id as feed_id.
        ObjectCache.getInstance().getCache().put(feed.getAttributes().getId(), feed);

        String internalContentUrl = feed.getInternalContentUrl();
        String linkUrl = feed.getLinkUrl();
        String webUrl;
        // A link URL wins over the background image URI. webUrl feeds the meeting check, and the
        // custom tab uses it when there is no internal content URL.
        if (!TextUtils.isEmpty(linkUrl)) {
            webUrl = feed.getLinkUrl();
        } else {
            webUrl = feed.getBackgroundImageUri();
        }

        if (StringUtils.equals(feed.getType(), "content_video")) {
            openVideo(context, contentId, contentPosition, feed, channelId, contentFeatured, templateId, location);
        } else if (StringUtils.equals(feed.getType(), "welcome_video")) {
            String url = null;
            Video video = feed.getAttributes().getVideo();
            if (video != null) {
                url = video.getUrl();
            }

            openFeedWebView(context, feed, channelId, templateId, String.valueOf(contentPosition),
                    url, feed.getTitle(), location);

        } else if (StringUtils.equals(feed.getType(), "content_image")) {
            // open image in full screen
            ObjectCache.getInstance().getCache().put(feed.getAttributes().getId(), feed);
            context.startActivity(SliderImageView.createIntent(context, feed, contentPosition));
            applySlideUpTransition(context);

        } else if ( isWbxMeetingLink(feed.getSourceType(), webUrl)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW)
                    .setData(Uri.parse(webUrl));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastHelper.showToastWithDuration(context, R.string.error_unable_to_show_feed_content, Toast.LENGTH_SHORT);
            }
        } else if (feed.getAttributes().getContentType() == ContentType.NOTE) {
            ObjectCache.getInstance().getCache().put(feed.getAttributes().getId(), feed);
            Intent intent = new Intent(context, NoteActivity.class);
            intent.putExtra("feed_id", feed.getAttributes().getId());
            context.startActivity(intent);
        } else {

            // A null builder means no custom tab session could be made. The final branch then
            // gives CustomTabsManager a null intent and URI with FeedLinkHandler as the fallback.
            CustomTabsIntent.Builder customTabsBuilder = buildCustomTabBuilder(context);
            if (customTabsBuilder != null) {
                customTabsBuilder.addDefaultShareMenuItem();
                // When enabled, the action button fires a PendingIntent from
                // CustomTabBroadcastReceiver with request code 1. It carries the feed id, channel,
                // position, location and template id.
                if (needOverviewAnimation) {
                    Bitmap bm = CustomTabBroadcastReceiver.getActionButtonIcon(context, feed);
                    String desc = CustomTabBroadcastReceiver.getActionButtonDescription();
                    PendingIntent overviewActionsIntent = CustomTabBroadcastReceiver.createActionIntent(context,
                            1,
                            feed.getId(),
                            channelId,
                            String.valueOf(contentPosition),
                            location,
                            templateId);

                    customTabsBuilder.setActionButton(bm, desc, overviewActionsIntent);
                }

                CustomTabsIntent customTabsIntent = customTabsBuilder.build();
                customTabsIntent.intent.putExtra("profile_id", templateId);
                customTabsIntent.intent.putExtra("location", location);

                // The internal content URL takes precedence over webUrl. It gets the program
                // parameter and is sent with the app version header and an Authorization header
                // built from the stored session id, in the com.android.browser.headers extra.
                // FeedLinkHandler is the fallback here, while the external-link branch passes
                // none.
                if (StringUtils.isNotBlank(internalContentUrl)) {
                    final String url = UrlParams.addProgramParam(internalContentUrl);
                    String headerVersionKey = context.getString(R.string.app_version_header);
                    Bundle headers = new Bundle();
                    headers.putString(headerVersionKey, "Android/4.5.1");


                    String authValue = "WeldaTraAuth sessionId=\"" + AppPreferences.getSessionIdFromContext(context) + "\"";
                    headers.putString("Authorization", authValue);
                    customTabsIntent.intent.putExtra("com.android.browser.headers", headers);
                    CustomTabsManager.openCustomTab(context, customTabsIntent, Uri.parse(url), new FeedLinkHandler(), feed, channelId, templateId, String.valueOf(contentPosition), location, true);
                } else if (StringUtils.isNotBlank(webUrl)) {
                    String url = webUrl;
                    // fix common "www." typos before guessing the url
                    if (!URLUtil.isValidUrl(url)) {
                        if (url.startsWith("ww.")) {
                            url = url.replace("ww.", "www.");
                        }
                        if (url.startsWith("w.")) {
                            url = url.replace("w.", "www.");
                        }
                        url = URLUtil.guessUrl(url);
                    }
                    String encodeUrl;
                    if (NetworkUtils.hasScheme(url)) {
                        encodeUrl = url;
                    } else {
                        // default to https when no scheme is given
                        url = "https://" + url;
                        encodeUrl = url;
                    }
                    CustomTabsManager.openCustomTab(context, customTabsIntent, Uri.parse(encodeUrl), null,feed, channelId, templateId, String.valueOf(contentPosition), location, false);
                }
            } else {
                CustomTabsManager.openCustomTab(context, null, null, new FeedLinkHandler(), feed, channelId, templateId, String.valueOf(contentPosition), location, true);
            }
        }
        // True means a route was taken, not that a screen opened. A meeting link with no handling
        // app still returns true after its toast, and so does an item whose internal and web URLs
        // are both blank.
        return true;

    }

    public static boolean isWbxMeetingLink(String linkType, String link) {
        // StringUtils.equals is null-safe, so a null link type gives false. The pattern is
        // searched only when the type is exactly "link".
        return StringUtils.equals("link", linkType)
                && WBX_MEETING_PATTERN.matcher(link).find();
    }

    public static String extractVideoId(String ytUrl) {
        // The host is removed first so the patterns run on the path and query only; if none match,
        // that stripped string, without any query, is returned as the id.
        String videoId = stripYoutubeHost(ytUrl);
        for (String pattern : VIDEO_ID_PATTERNS) {
            Pattern compiledPattern = Pattern.compile(pattern);
            Matcher matcher = compiledPattern.matcher(videoId);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        int queryStart = videoId.indexOf('?');
        return queryStart >= 0 ? videoId.substring(0, queryStart) : videoId;
    }

    /**
     * Returns null when CustomTabsManager has no session. Otherwise it returns a builder with
     * instant apps off, the page title shown, slide-up start animations and slide-down exit
     * animations.
     */
    public static CustomTabsIntent.Builder buildCustomTabBuilder(Context context) {
        androidx.browser.customtabs.CustomTabsSession session = CustomTabsManager.getInstance().getOrCreateSession();

        if (null != session) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(session).setInstantAppsEnabled(false);
            builder.setExitAnimations(context, R.anim.fade_in, R.anim.slide_down).
                    setStartAnimations(context, R.anim.slide_up, R.anim.fade_out).setShowTitle(true);
            return builder;
        }


        return null;
    }

    public static String stripYoutubeHost(String ytUrl) {
        Pattern urlPattern = Pattern.compile("^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/");
        Matcher matcher = urlPattern.matcher(ytUrl);
        if (matcher.find()) {
            return ytUrl.replace(matcher.group(), "");
        }
        return ytUrl;
    }

    /**
     * Adds a "program" query parameter holding the current account id from AppPreferences.
     */
    public static String appendProgramParam(String url, Activity context) {
        final Map<String, String> map = new HashMap<>();
        map.put("program", AppPreferences.getCurrentAccountId());
        final String updatedUrl = UrlParams.appendQueryParams(url, map);
        return updatedUrl;
    }

    public static void openVideo(Activity context, String contentId, int contentPosition, Feed feed,
                                  String channelId, boolean contentFeatured, String templateId, String location) {
        Video video = feed.getAttributes().getVideo();

        // A missing video or empty URL posts a SnackBarNotificationEvent on the default EventBus.
        // The method then returns before any screen or transition.
        if (video == null || StringUtils.isEmpty(video.getUrl())) {
            EventBus.getDefault().post(new SnackBarNotificationEvent(
                    WeldaTraApplication.getInstance().getString(R.string.parameters_verification)));
            return;
        }


        // YouTube sources open the full-screen YouTube activity with the extracted id, but only
        // when the YouTube app is installed; otherwise they open the feed web view. admin_created
        // opens VideoPlayerActivity, and any other source goes to the web view.
        if (StringUtils.equals(video.getSource_type(), "youtube")) {
            if (YouTubeIntents.isYouTubeInstalled(context)) {
                context.startActivity(
                        YouTubeFullScreenActivity.createIntent(context,
                                FeedNavigator.extractVideoId(video.getUrl()),
                                feed.getAttributes().getId(),
                                channelId,
                                templateId,
                                String.valueOf(contentPosition),
                                location,
                                feed.getAttributes().getInternalContent(),
                                feed.getTitle(),
                                video.getUrl()));
            } else {
                openFeedWebView(context, feed, channelId, templateId, String.valueOf(contentPosition),
                        video.getUrl(), feed.getTitle(), location);
            }

        } else if (StringUtils.equals(video.getSource_type(), "admin_created")) {
            final Intent intent = new Intent(context, VideoPlayerActivity.class);
            Bundle extras = new Bundle();
            extras.putString("feed_id", feed.getId());
            extras.putString("feed_item_id", feed.getFeedItemId());
            extras.putString("current_tab", contentId);
            extras.putString("channel_id", channelId);
            extras.putBoolean("feed_featured", contentFeatured);
            extras.putInt("feed_position", contentPosition);

            intent.putExtra("prefer_extension_decoders", false);
            intent.putExtra("location", location);
            intent.putExtras(extras);

            // The program parameter is appended to the video URL before it becomes the intent
            // data.
            Uri videoUri = Uri.parse(appendProgramParam(video.getUrl(), context));
            intent.setData(videoUri)
                    .setAction("com.weldatra.advodroid.video.VIEW");


            context.startActivity(intent);
        } else {
            openFeedWebView(context, feed, channelId, templateId, String.valueOf(contentPosition),
                    video.getUrl(), feed.getTitle(), location);
        }

        applySlideUpTransition(context);
    }

    /**
     * Opens FeedWebViewActivity for the feed's attribute id, passing its internal content, the
     * given title and the video URL, which may be null. It then applies the slide-up transition.
     */
    public static void openFeedWebView(Activity context, Feed feed, String channelId, String templateId, String position,
                                       String videoUrl, String title, String location) {
            context.startActivity(
                    FeedWebViewActivity.createIntent(context, feed.getAttributes().getId(), channelId,
                            templateId, position, location,
                            feed.getAttributes().getInternalContent(),
                            title, videoUrl
                    ));
            applySlideUpTransition(context);
    }

    /**
     * Slides the new screen up while the current one holds still. It must run right after
     * startActivity to affect that transition.
     */
    public static void applySlideUpTransition(Activity context) {
        context.overridePendingTransition(R.anim.slide_up, R.anim.hold);
    }

}
