package app.web.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import k.a.a.b.e_2;

public class ActionStrings {
    public static final Pattern percentPattern = Pattern.compile("%(?![0-9a-fA-F]{2})");
    public static final Pattern plusPattern = Pattern.compile("\\+");

    public static String decode(String decodeString, String logTag) {
        if (e_2.p(decodeString))
            return "";

        try {
            decodeString = percentPattern.matcher(decodeString).replaceAll("%25");
            decodeString = plusPattern.matcher(decodeString).replaceAll("%2B");
            return URLDecoder.decode(decodeString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            n.a.a.h(logTag).c("Url decode failed");
        } catch (IllegalArgumentException e) {
            n.a.a.h(logTag).c("Url illegal argument failed");
        }

        return decodeString;
    }

    public static String encode(String encodeString, String logTag) {
        if (e_2.p(encodeString))
            return "";

        try {
            return URLEncoder.encode(encodeString, "UTF-8");
        } catch (Exception e) {
            n.a.a.h(logTag).e(e, "Url encode failed: %s", encodeString);
        }

        return "";
    }

    public static boolean isUrlPrefix(String prefix, String url) {
        if (e_2.t(prefix) && e_2.t(url)) {
            return url.startsWith(prefix);
        }
        return false;
    }
}
