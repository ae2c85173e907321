/*
 * Maps section names to constants in two directions: fromType matches server types without regard
 * to case, and fromValue matches stored names exactly. Both return UNKNOWN rather than null, so a
 * result is always a constant.
 */
package d.u.a.assistant;

import org.apache.commons.lang3.StringUtils;

/**
 * Sections of the assistant landing screen. The type is what the server calls a section in the
 * bootstrap; the value is the name a stored section is kept under.
 */
public enum BootstrapType {
    NOTIFICATIONS("notifications", "notifications"),
    TODOS("todos", "todos"),
    SERVICES("services", "services"),
    QUICK_ACTIONS("quick_actions", "quick_actions"),
    /**
     * UNKNOWN has strings of its own, so "unknown" from the server or from storage maps to it the
     * same way as any unmatched name.
     */
    UNKNOWN("unknown", "unknown");

    private final String type;

    private final String value;

    BootstrapType(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * The section the server type names, ignoring case; UNKNOWN for null or any other type.
     */
    public static BootstrapType fromType(String type) {
        for (BootstrapType bootstrapType : values()) {
            if (StringUtils.equalsIgnoreCase(bootstrapType.type, type)) {
                return bootstrapType;
            }
        }
        return UNKNOWN;
    }

    /**
     * The section stored under this name; UNKNOWN for null or any other name.
     */
    public static BootstrapType fromValue(String value) {
        for (BootstrapType bootstrapType : values()) {
            if (StringUtils.equals(bootstrapType.value, value)) {
                return bootstrapType;
            }
        }
        return UNKNOWN;
    }
}
