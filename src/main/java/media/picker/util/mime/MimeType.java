/*
 * Lists the media types the picker supports and classifies MIME strings through one shared
 * Checker. toString returns the MIME string itself, so a constant can stand wherever its type text
 * is expected. Every check lowercases its input with the US locale, so letter case never changes
 * the answer.
 */
package media.picker.util.mime;

import java.util.Locale;

/**
 * Media types the picker can offer, each with its MIME type. The checker tells
 * images, GIFs and videos apart by MIME type string.
 */
public enum MimeType {

    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    WEBM("video/webm");

    /**
     * Enum constants are created before this static field is set, so constructors cannot use it;
     * isImage reads it only when called later.
     */
    public static final Checker checker = new Checker();

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public boolean isImage() {
        return checker.isImage(mimeTypeName);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }

    /**
     * Classifies MIME type strings; null or unknown strings are neither images nor videos.
     */
    public static final class Checker {

        private Checker() {
        }

        public boolean isImage(String mimeType) {
            // Prefix match: "image/x-ms-bmp" and "IMAGE/PNG" both count as images.
            return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("image/");
        }

        public boolean isVideo(String mimeType) {
            return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("video/");
        }

        public boolean isGif(String mimeType) {
            // Exact match after lowercasing: "IMAGE/GIF" is a GIF, but "image/gif; charset=x" is
            // not, though isImage accepts both.
            return mimeType != null && GIF.mimeTypeName.equals(mimeType.toLowerCase(Locale.US));
        }
    }
}
