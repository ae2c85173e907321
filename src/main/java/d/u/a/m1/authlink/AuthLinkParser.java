package d.u.a.m1.authlink;

import k.a.a.b.e_2;

public class AuthLinkParser {
    public enum LinkType {
        UNKNOWN, EMAIL_CONFIRMATION, PASSWORD_RESET, PASSWORD_UPDATE, INVITES
    }

    /**
     * Checks run in a fixed order and the first match wins, so a URL holding several markers gets
     * the earlier type. Anything that fails e_2.t or matches no marker stays UNKNOWN.
     */
    public static LinkType parseLinkType(String url) {
        LinkType linkType = LinkType.UNKNOWN;

        if (e_2.t(url)) {
            if (e_2.c(url, "/ease_of_access/email_confirmations/")) {
                linkType = LinkType.EMAIL_CONFIRMATION;
            } else if (e_2.c(url, "password_resets/")) {
                linkType = LinkType.PASSWORD_RESET;
            } else if (e_2.c(url, "update_password")) {
                linkType = LinkType.PASSWORD_UPDATE;
            } else if (e_2.c(url, "/invites/")) {
                linkType = LinkType.INVITES;
            }
        }

        return linkType;
    }

    public static String getEmailConfirmationToken(String url) {
        String token = "";

        if (e_2.t(url)) {
            // Exactly two pieces are required, so a URL where the marker is missing or appears
            // twice yields an empty token.
            final String[] urlSplit = e_2.A(url, "/ease_of_access/email_confirmations/");
            if (urlSplit.length == 2) {
                // Keeps only the part before any query string, so
                // ".../email_confirmations/abc?x=1" gives "abc".
                token = e_2.z(urlSplit[1], "?")[0];
            }
        }

        return token;
    }

    public static String getInviteToken(String url) {
        String token = "";

        if (e_2.t(url)) {
            final String[] urlSplit = e_2.A(url, "/invites/");
            // Same split as the confirmation token, with an added guard that the query split
            // produced at least one piece.
            if (urlSplit.length == 2 && e_2.z(urlSplit[1], "?").length > 0) {
                token = e_2.z(urlSplit[1], "?")[0];
            }
        }

        return token;
    }

    public static String getPasswordResetToken(String url) {
        String token = "";

        if (e_2.t(url)) {
            final String[] urlSplit = e_2.A(url, "password_resets/");
            if (urlSplit.length == 2) {
                // The token ends at the next slash, not at a query string, so
                // ".../password_resets/abc/edit" gives "abc".
                token = e_2.z(urlSplit[1], "/")[0];
            }
        }

        return token;
    }
}
