package app.submit.di;

import org.apache.commons.lang3.StringUtils;

/**
 * Content type enum
 */
public enum ContentType {

    UNKNOWN("unknown"),
    IMAGE("image"),
    /**
     * MULTIIMAGE shares the "image" label with IMAGE, so fromValue("image") always returns IMAGE,
     * because it is declared first and the lookup stops at the first match.
     */
    MULTIIMAGE("image"),
    ARTICLE("article"),
    LINK("link"),
    VIDEO("video"),
    NOTE("note");

    ContentType(String label) {
        this.label = label;
    }

    public String label;

    /**
     * @param value label to look up
     * @return content type enum value (default is UNKNOWN)
     */
    public static ContentType fromValue(String value) {
        // Values are scanned in declaration order. An unmatched or null label falls through to
        // UNKNOWN rather than throwing.
        for (ContentType type: values()) {
            if (StringUtils.equals(type.label, value))
                return type;
        }
        return UNKNOWN;
    }

    /**
     * @return appropriate file extension for the type, falling back to blank string
     * if none
     */
    public String getFileExtension() {
        // Only IMAGE and VIDEO map to an extension. MULTIIMAGE and the other types get the empty
        // string.
        switch (this) {
            case IMAGE:
                return "jpg";
            case VIDEO:
                return "mp4";
            default:
                return "";
        }
    }

    /**
     * @return label
     */
    public String getLabel() {
        return label;
    }
}
