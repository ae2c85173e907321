/*
 * Static helpers for reading program deep links. One helper checks whether a custom-domain
 * program's configured URLs end with the URI host. The others pick path segments.
 * splitPathSegments normalizes the path, cuts it after a marker chosen from the URI, and splits
 * the remainder on slashes. extractFirstSegment and extractSecondSegment build on it and return ""
 * instead of null when nothing usable is found.
 */
package app.login;

import android.net.Uri;

import com.weldatra.advodroid.model.Program;

import app.deeplink.ContentItem;

import org.apache.commons.lang3.StringUtils;

public class DeepLinkParser {

    public static boolean isCustomDomainLink(Program program, Uri uri) {
        // For programs without a custom domain the result is false whatever the host is.
        if (program.getIsCustomDomain()) {
            // check whether the host matches with the exp/ twig host.
            return StringUtils.endsWith(program.getExperienceUrl(), uri.getHost()) ||
                    StringUtils.endsWith(program.getTwigRedirectUrl(), uri.getHost());
        }
        return false;
    }

    public static String extractFirstSegment(Uri uri) {
        if (uri != null) {
            String[] segments = splitPathSegments(uri);
            // The first segment is returned only when there are at least two segments; for a
            // normalized path "/invites/abc" the split gives ["abc"], so this returns "" while
            // extractSecondSegment returns "abc".
            if (segments != null && segments.length > 1 && StringUtils.isNotBlank(segments[0])) {
                return segments[0];
            }
        }
        return "";
    }

    public static String extractSecondSegment(Uri uri) {
        if (uri != null) {
            String[] segments = splitPathSegments(uri);
            if (segments != null) {
                // Two or more segments yield the second one; exactly one segment yields that one,
                // so a lone segment counts as the second.
                if (segments.length > 1 && StringUtils.isNotBlank(segments[1])) {
                    return segments[1];
                } else if (segments.length == 1 && StringUtils.isNotBlank(segments[0])) {
                    return segments[0];
                }
            }
        }
        return "";
    }

    /** Splits and returns the path segments from a given URI
     * Returns null if no segment found.
     * */
    public static String[] splitPathSegments(Uri uri) {
        final String path = ContentItem.normalizePath(uri.getPath());
        final String subStr;
        // Markers are tested against the whole URI string in this order, so the first match wins;
        // the email-confirmation branch cuts after "ease_of_access", and if the path lacks the
        // chosen marker substringAfter gives "" and the method returns null.
        if (uri.toString().contains("email_confirmations")) {
            subStr = StringUtils.substringAfter(path, "ease_of_access");
        } else if (uri.toString().contains("password_resets")) {
            subStr = StringUtils.substringAfter(path, "password_resets");
        } else if (uri.toString().contains("invites")) {
            subStr = StringUtils.substringAfter(path, "invites");
        } else if (StringUtils.contains(path, "sc4")) {
            subStr = StringUtils.substringAfter(path, "sc4");
        } else {
            String prefix = ContentItem.extractPathPrefix(path);
            if (StringUtils.isNotBlank(prefix)) {
                subStr = StringUtils.substringAfter(path, prefix);
            } else {
                subStr = "";
            }
        }
        if (StringUtils.isNotBlank(subStr)) {
            // StringUtils.split drops empty tokens, so "/abc/def/" becomes ["abc", "def"].
            return StringUtils.split(subStr, "/");
        }
        return null;
    }
}
