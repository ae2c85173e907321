/*
 * Classifies authentication link URLs by the path markers they contain, and extracts the token
 * segment from confirmation, invite and reset links. All methods are static and keep no state.
 * Each extractor returns an empty string, never null, when the URL is blank or when its marker
 * does not split the URL into exactly two parts.
 */
package d.u.a.m1.authlink;

import org.apache.commons.lang3.StringUtils;

public class AuthLinkParser {
    public enum LinkType {
        UNKNOWN, EMAIL_CONFIRMATION, PASSWORD_RESET, PASSWORD_UPDATE, INVITES
    }

    /**
     * Checks run in a fixed order and the first match wins, so a URL holding several markers gets
     * the earlier type. Anything that fails StringUtils.isNotBlank or matches no marker stays UNKNOWN.
     */
    public static LinkType parseLinkType(String url) {
        LinkType linkType = LinkType.UNKNOWN;

        if (StringUtils.isNotBlank(url)) {
            if (StringUtils.contains(url, "/ease_of_access/email_confirmations/")) {
                linkType = LinkType.EMAIL_CONFIRMATION;
            } else if (StringUtils.contains(url, "password_resets/")) {
                linkType = LinkType.PASSWORD_RESET;
            } else if (StringUtils.contains(url, "update_password")) {
                linkType = LinkType.PASSWORD_UPDATE;
            } else if (StringUtils.contains(url, "/invites/")) {
                linkType = LinkType.INVITES;
            }
        }

        return linkType;
    }

    public static String getEmailConfirmationToken(String url) {
        String token = "";

        if (StringUtils.isNotBlank(url)) {
            final String[] urlSplit = StringUtils.splitByWholeSeparator(url, "/ease_of_access/email_confirmations/");
            if (urlSplit.length == 2) {
                token = StringUtils.split(urlSplit[1], "?")[0];
            }
        }

        return token;
    }

    public static String getInviteToken(String url) {
        String token = "";

        if (StringUtils.isNotBlank(url)) {
            final String[] urlSplit = StringUtils.splitByWholeSeparator(url, "/invites/token/");
            // A remainder made only of question marks splits to an empty array, hence the length
            // check; a URL that parseLinkType calls INVITES still gives an empty token here unless
            // it holds "/invites/token/".
            if (urlSplit.length == 2 && StringUtils.split(urlSplit[1], "?").length > 0) {
                token = StringUtils.split(urlSplit[1], "?")[0];
            }
        }

        return token;
    }

    public static String getPasswordResetToken(String url) {
        String token = "";

        if (StringUtils.isNotBlank(url)) {
            final String[] urlSplit = StringUtils.splitByWholeSeparator(url, "password_resets/");
            if (urlSplit.length == 2) {
                token = StringUtils.split(urlSplit[1], "/")[0];
            }
        }

        return token;
    }
}
