/*
 * Shared UI constants: two colour palettes and the enums that screens use for upload progress,
 * cropping, media kinds, biometric prompts, feed and list sections, links, content actions, share
 * menus, panels and outcomes. The two palettes hold the same seven colours in the same order, but
 * they are separate arrays. The arrays are final references, yet their elements can still be
 * overwritten by any caller.
 */
package app.consent;

public class UiConstants {
    /**
     * Colour strings are indexed by position, so reordering them changes which colour each index
     * gives. Every entry is plain hex.
     */
    public static final String[] HEX_COLORS = {"#646692", "#655163", "#c29b72", "#4a93c6", "#494949", "#b95858", "#c4be7b"};

    /**
     * Background colours offered for note cards when the program sets none.
     */
    public static final String[] NOTE_CARD_DEFAULT_COLORS = {"#646692", "#655163", "#c29b72", "#4a93c6", "#494949", "#b95858", "#c4be7b"};

    /**
     * Enum defining the state of completeness for upload activities with media
     */
    public static enum UploadStage {
        /**
         * ordinal() follows declaration order, so inserting a stage shifts the ordinals of every
         * stage after it.
         */
        GETTING_LINK,

        COMPRESSION_VIDEO,

        UPLOADING_VIDEO,

        UPLOADING_IMAGE,

        SUBMITTING,
    }

    public static enum CropMode {
        CROP_SQUARE,CROP_ANY
    }

    public static enum MediaType {

        /**
         * The constant names are lowercase file extensions, so name() gives "jpg" or "mp4". Each
         * constant carries its standard MIME type.
         */
        jpg("image/jpeg"),
        mp4("video/mp4");
        /**
         * The field is public and not final, so callers can read it, or replace it, without going
         * through getMimeType.
         */
        public String mMimeType;

        MediaType(String mimeType) {
            mMimeType = mimeType;
        }

        public String getMimeType() {
            return mMimeType;
        }

    }


    public enum FingerprintResult{
        /**
         * Six results from a fingerprint attempt, one for each way the attempt can end.
         */
        FINGERPRINT_SUCCESS,FINGERPRINT_FAIL,FINGERPRINT_LOCKOUT,FINGERPRINT_TIMEOUT,FINGERPRINT_HELP,FINGERPRINT_CANCEL
    }

    public static enum BiometricPromptStage {
        /**
         * Login setup and login come in pairs for fingerprint and for keyguard. The last three
         * stages are the session guard prompt and the user's two ways to answer it.
         */
        FINGERPRINT_LOGIN_SETUP,
        FINGERPRINT_LOGIN,

        KEYGUARD_LOGIN_SETUP,
        KEYGUARD_LOGIN,

        SESSION_GUARD_PROMPT_DISPLAY,
        SESSION_GUARD_NO_THANKS,
        SESSION_GUARD_REMIND_LATER,
    }

    public static enum FeedTab {
        MY_FEED, LOGIN, UNKNOWN
    }

    public static enum ReadFilter {
        ALL, UNREAD
    }

    public enum CardType {
        DEFAULT, FEED_CAROUSEL, LIKE, BOOKMARK, RECENT, SUBMITTED, CONNECTIONS, FOLLOWING, USER_DETAILS, PUBLISHED, PENDING, ARCHIVED, SCHEDULED, DRAFT, UPLOAD_IN_PROGRESS, PRIVATE_PROFILE
    }

    public enum HomeSection {
        NOTIFICATIONS, SEARCH, RESOURCES, SERVICE, TODO, COMMANDS, ANSWERED_POLLS, POLL
    }

    public enum ListSection {
        LIKE, BOOKMARK, SHARE, RECENT, SUBMISSION_SUMMARY, SEARCH_VIEW_ALL
    }

    public static enum LinkType {
        COMMON, CONTENT_LIST, DEEP_LINK
    }

    public enum ContentAction {
        LIKE, SHARE, CONTENT_VIEWED, BOOKMARK, LIKES_LIST, COMMENTS, EDIT, TRANSLATE, ACKNOWLEDGE
    }

    public enum ShareMenuType {
        OVERFLOW_MENU, SHARE_DRAWER, INVITE_FRIENDS
    }

    public enum PanelAction {
        CLOSE, OPEN, DISMISS
    }

    public enum Outcome {
        /**
         * A two-way result, used where a boolean would hide the meaning at the call site.
         */
        SUCCESS, FAILURE
    }
}
