/*
 * Turns the server's subject type string into a constant with fromValue, which ignores case and
 * never returns null.
 */
package d.u.a.assistant;

import org.apache.commons.lang3.StringUtils;

/**
 * Kinds of assistant message subjects, by the "type" the server sends.
 */
public enum SubjectType {
    NOTIFICATION("notification"),
    POLL("poll"),
    CONTENT_APPROVAL("content_approval"),
    CONTENT_ACKNOWLEDGEMENT("content_acknowledgement"),
    UNKNOWN("unknown");

    private final String value;

    SubjectType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The subject type with this value, ignoring case; UNKNOWN for null or any other value.
     */
    public static SubjectType fromValue(String value) {
        for (SubjectType type : values()) {
            // For example, "Content_Approval" gives CONTENT_APPROVAL; null or "survey" gives
            // UNKNOWN, as does "unknown" itself.
            if (StringUtils.equalsIgnoreCase(type.value, value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
