/*
 * Builds the sets of MimeType constants a picker session can be limited to: the image constants,
 * picked out by each constant's own isImage flag, or every constant at once.
 */
package media.picker.util.mime;

import java.util.EnumSet;
import java.util.Set;

/**
 * The sets of media types a picker session can be limited to.
 */
public final class MimeTypes {

    private MimeTypes() {
    }

    /**
     * Every image type.
     */
    public static Set<MimeType> ofImage() {
        // Starts from an empty EnumSet and adds each constant whose isImage is true, so every call
        // returns a new set in declaration order, which is empty if no constant is an image.
        EnumSet<MimeType> images = EnumSet.noneOf(MimeType.class);
        for (MimeType type : MimeType.values()) {
            if (type.isImage()) {
                images.add(type);
            }
        }
        return images;
    }

    /**
     * Every type, images and videos.
     */
    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }
}
