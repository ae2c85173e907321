/*
 * Defines the user roles with the labels that fromLabel matches against, plus a test that
 * separates the four top roles from all others.
 */
package app.content.access.model

import org.apache.commons.lang3.StringUtils

/** User roles, matched by their label.
 */
enum class UserRole(val label: String) {
    UNKNOWN("unknown"), // returned when no label matches
    MEMBER("member"),
    ANALYST("analyst"),
    CHANNEL_CONTRIBUTOR("channel_contributor"),
    PUBLISHER("publisher"),
    PROGRAM_ADMIN("program_admin"),
    ADMINISTRATOR("administrator"),
    SUPERADMIN("super_admin");

    companion object {

        /**
         * Scans the constants in declaration order with a null-safe, case-sensitive compare. A
         * null label or "Member" falls through to UNKNOWN.
         */
        fun fromLabel(label: String?): UserRole {
            UserRole.values().forEach {
                if (StringUtils.equals(it.label, label))
                    return it
            }

            return UNKNOWN
        }

        /**
         * Returns false only for the four listed roles; UNKNOWN and CHANNEL_CONTRIBUTOR count as
         * basic.
         */
        fun isBasicRole(userRoleConfigurationType: UserRole): Boolean {
            var isMember = true
            when (userRoleConfigurationType) {
                SUPERADMIN,
                ADMINISTRATOR,
                PROGRAM_ADMIN,
                PUBLISHER -> {
                    isMember = false
                }
                else -> {
                }
            }

            return isMember
        }
    }
}
