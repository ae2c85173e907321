/*
 * Builds ACTION_SEND intents that hand one Feed item to one specific package, each method choosing
 * which Feed fields go into EXTRA_TEXT, EXTRA_SUBJECT and EXTRA_STREAM. Most builders assemble a
 * string and delegate to buildTextIntent, while the image builders attach a content Uri with read
 * permission instead. ShareTarget.createIntent picks which builder runs for a target, and
 * buildTwitterIntent takes its message from ShareText. All methods are static and the class holds
 * no fields.
 */
package app.programs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Telephony;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import app.glide.GlideImageLoader;
import app.ui.colors.UiUtils;
import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.UUID;

/**
 * This class builds the intents we use to share a feed item.
 */
public class ShareIntents {


    /**
     * Returns false for an empty name, for the packages named by the facebook_package_name and
     * gmail_package_name resources, and for the device's default SMS app. buildImageShareIntent
     * attaches the image stream only when this returns true. StringUtils.equals treats null as
     * unequal to a non-null name, so a device with no default SMS app blocks no package here.
     */
    public static boolean isSupportedPackage(final String packageName) {
        return !StringUtils.isEmpty(packageName) &&
                !StringUtils.equals(packageName, WeldaTraApplication.getInstance().getString(R.string.facebook_package_name)) &&
                !StringUtils.equals(packageName, WeldaTraApplication.getInstance().getString(R.string.gmail_package_name)) &&
                !StringUtils.equals(packageName, Telephony.Sms.getDefaultSmsPackage(WeldaTraApplication.getInstance()));
    }

    /**
     * Prefixes a space and '#', so hashtag tag gives " #tag" and an empty or null hashtag gives an
     * empty string; callers append it directly after other text without their own separator.
     */
    public static String getHashtagSuffix(final Feed feed) {
        return (TextUtils.isEmpty(feed.getDefaultHashtag()) ? "" : " #" + feed.getDefaultHashtag());
    }

    /**
     * Builds the subject-plus-text intent used for the GMAIL target. Text to share takes priority;
     * otherwise a valid background image URL is shared as a link, with a subject built from
     * image_subject and the source name. If neither applies, the subject stays null and the text
     * stays empty.
     */
    public static Intent buildShareIntent(Context context, String packageName, Feed feed) {
        String programName = CacheManager.instance.getProgramDataCache().getProgramName();
        String programUrl = CacheManager.instance.getProgramDataCache().getProgramUrl();

        SpannableStringBuilder text = new SpannableStringBuilder();
        String subject = null;

        // Despite its name this holds the share_via line, which contains an HTML link to the
        // program URL labelled with the program name; fromHtml turns it into a Spanned so the link
        // span survives being appended to text.
        Spanned hashtag = Html.fromHtml(context.getString(R.string.share_via, "<a href=\"" + programUrl + "\">" + programName + "</a>"));

        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.setType("text/plain");
        if (feed.getTextToShare() != null) {
            subject = feed.getTextToShare();
            text.append(feed.getTextToShare());
            if (!TextUtils.isEmpty(feed.getDefaultHashtag())) {
                // Example: text Hi, hashtag tag and short URL S produce "Hi, #tag", then S on its
                // own line, then the share_via line.
                text.append(", ").append("#").append(feed.getDefaultHashtag());
            }
            if (!TextUtils.isEmpty(feed.getShortUrl())) {
                text.append("\n").append(feed.getShortUrl());
            }
            text.append("\n").append(hashtag);

        } else if (feed.getBackgroundImageUrl() != null && NetworkUtils.isValidUrl(feed.getBackgroundImageUrl())) {
            subject = context.getString(R.string.image_subject, feed.getSourceName());
            text.append(feed.getBackgroundImageUrl());
            if (!TextUtils.isEmpty(feed.getDefaultHashtag())) {
                // The image branch joins the hashtag with a space rather than the comma used in
                // the text branch.
                text.append(" ").append("#").append(feed.getDefaultHashtag());
            }
            text.append("\n").append(hashtag);

        }
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The SpannableStringBuilder is stored as a CharSequence, which keeps the link span
        // instead of flattening it to a String.
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setPackage(packageName);
        return shareIntent;
    }


    /**
     * Build an image only share intent.
     *
     * @param packageInfo The place to share.
     * @param feed        The feed to share.
     * @return The share intent; <code>null</code> if there is an error.
     */
    public static Intent buildImageShareIntent(final PackageInfo packageInfo, final Feed feed) {
        try {
            // A random UUID name gives each call its own cache file, so repeated shares do not
            // overwrite each other's image.
            final File locationFile = UiUtils.createCacheFile(WeldaTraApplication.getInstance(), UUID.randomUUID().toString());
            // Loads the background image sized to the screen and waits on get() for it, so the
            // calling thread blocks until the load finishes; any failure lands in the catch and
            // yields null.
            final Bitmap bitmap = (Bitmap) GlideImageLoader.load(WeldaTraApplication.getInstance(), feed.getBackgroundImageUrl()).submit((int) UiUtils.getScreenWidth(WeldaTraApplication.getInstance()), (int) UiUtils.getScreenHeight(WeldaTraApplication.getInstance())).get();
            UiUtils.saveBitmap(bitmap, locationFile);
            // A save that wrote nothing would otherwise leave the intent pointing at a missing
            // file.
            if (!locationFile.exists()) {
                return null;
            }

            final Uri uri = NetworkUtils.getFileUri(locationFile);
            final Intent intent = new Intent(Intent.ACTION_SEND, null);

            // Facebook, Gmail and the default SMS app get no image stream.
            if (isSupportedPackage(packageInfo.packageName)) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this flag the receiving app could not open the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            if (!TextUtils.isEmpty(feed.getDefaultHashtag())) {
                // Only the hashtag is sent as text here; buildTwitterIntent replaces this extra
                // with its full message.
                intent.putExtra(Intent.EXTRA_TEXT, "#" + feed.getDefaultHashtag());
            }

            intent.setPackage(packageInfo.packageName);
            return intent;
        } catch (Exception exception) {
            return null;
        }
    }


    public static Intent buildShortUrlTextIntent(PackageInfo packageInfo, Feed feed) {
        // Example: text Hi, hashtag tag and short URL S give "Hi #tag S"; a null text or short URL
        // becomes the word null through string concatenation.
        String str = feed.getTextToShare() + getHashtagSuffix(feed) + " " + feed.getShortUrl();
        return buildTextIntent(packageInfo, str);
    }

    /**
     * Puts the hashtag after the source URL, e.g. "Hi U #tag" for source URL U.
     */
    public static Intent buildSourceUrlIntent(PackageInfo packageInfo, Feed feed) {
        return buildTextIntent(
                packageInfo,
                feed.getTextToShare() + " " + feed.getSourceUrl() + getHashtagSuffix(feed));
    }

    /**
     * Shares the locally stored background image file together with the text, and returns null
     * when the feed has no local image URI.
     */
    public static Intent buildImageTextIntent(PackageInfo packageInfo, Feed feed) {
        String str = feed.getTextToShare() + " " + feed.getShortUrl() + getHashtagSuffix(feed);
        String backgroundImageUri = feed.getBackgroundImageUri();
        if (!TextUtils.isEmpty(backgroundImageUri)) {
            Uri imageUri = NetworkUtils.getFileUri(new File(backgroundImageUri.replace("file://", "")));
            Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_TEXT, str);
            shareIntent.setPackage(packageInfo.packageName);
            return shareIntent;
        } else {
            return null;
        }
    }

    public static Intent buildShortUrlShareIntent(PackageInfo packageInfo, Feed feed) {
        return buildTextIntent(
                packageInfo,
                feed.getTextToShare() + " " + feed.getShortUrl() + getHashtagSuffix(feed));
    }

    /**
     * Common tail of the text builders: plain text, no subject, restricted to the target package
     * so the intent resolves only within that app.
     */
    public static Intent buildTextIntent(PackageInfo packageInfo, String str) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, str);
        shareIntent.setPackage(packageInfo.packageName);
        return shareIntent;
    }

    public static Intent buildShortUrlOnlyIntent(PackageInfo packageInfo, Feed feed) {
        return buildTextIntent(packageInfo, feed.getShortUrl());
    }

    /**
     * Prefers a freshly downloaded image, falls back to the local file named by the background
     * image URI, and sends plain text when that URI is empty. Every branch carries the ShareText
     * message followed by the short URL.
     */
    public static Intent buildTwitterIntent(PackageInfo packageInfo, Feed feed) {

        String backgroundImageUri = feed.getBackgroundImageUri();
        String shareText = ShareText.getShareText(feed) + " " + feed.getShortUrl();
        if (!StringUtils.isEmpty(backgroundImageUri)) {
            Intent intent = buildImageShareIntent(packageInfo, feed);
            if (intent != null) {
                // Overwrites the hashtag-only text that buildImageShareIntent set with the full
                // message.
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
            } else {
                File file = new File(backgroundImageUri.replace("file://", ""));
                Uri uriForFile = NetworkUtils.getFileUri(file);
                intent = new Intent(Intent.ACTION_SEND, null);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setPackage(packageInfo.packageName);
            }
            return intent;
        } else {
            return buildTextIntent(packageInfo, shareText);
        }
    }

    /**
     * Shares the feed's uniquified original URL alone, with nothing appended.
     */
    public static Intent buildUniqueUrlIntent(PackageInfo packageInfo, Feed feed) {
        return buildTextIntent(packageInfo, feed.getUniquifiedOriginalUrl());
    }

}
