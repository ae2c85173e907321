/*
 * Wraps URL decoding and encoding so that blank input gives an empty string, and failures are
 * logged under the caller's tag instead of thrown. isUrlPrefix is a startsWith check that returns
 * false for blank input.
 */
package app.web.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

public class ActionStrings {
    /**
     * Matches a % that is not followed by two hex digits, such as the one in "50%off". decode
     * turns these into %25, so URLDecoder keeps them as literal text instead of throwing.
     */
    public static final Pattern percentPattern = Pattern.compile("%(?![0-9a-fA-F]{2})");
    public static final Pattern plusPattern = Pattern.compile("\\+");

    public static String decode(String decodeString, String logTag) {
        if (StringUtils.isBlank(decodeString))
            return "";

        try {
            decodeString = percentPattern.matcher(decodeString).replaceAll("%25");
            // Turning + into %2B keeps a literal plus, which URLDecoder would otherwise decode as
            // a space. For example, "a+b%zz" becomes "a%2Bb%25zz" and decodes back to "a+b%zz".
            decodeString = plusPattern.matcher(decodeString).replaceAll("%2B");
            return URLDecoder.decode(decodeString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.tag(logTag).e("Url decode failed");
        } catch (IllegalArgumentException e) {
            Timber.tag(logTag).e("Url illegal argument failed");
        }

        // After a failure, the returned string has already been partly escaped, so it is not the
        // original input.
        return decodeString;
    }

    public static String encode(String encodeString, String logTag) {
        if (StringUtils.isBlank(encodeString))
            return "";

        try {
            return URLEncoder.encode(encodeString, "UTF-8");
        } catch (Exception e) {
            Timber.tag(logTag).e(e, "Url encode failed: %s", encodeString);
        }

        return "";
    }

    public static boolean isUrlPrefix(String prefix, String url) {
        if (StringUtils.isNotBlank(prefix) && StringUtils.isNotBlank(url)) {
            return url.startsWith(prefix);
        }
        return false;
    }
}
