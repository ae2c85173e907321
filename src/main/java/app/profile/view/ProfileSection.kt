/*
 * Section name strings for groups. The view code compares group and section names with MAIN_INFO
 * to choose the compact main-info layout.
 */
package app.profile.view

enum class ProfileSection(val value: String) {
    MAIN_INFO("main_info"),
    PROFILE_FIELDS("profile_fields"),
    PROFILE_DETAILS("profile_details"),
    CONTACT_INFO("contact_info"),
    LOCATION("location"),
    ORGANIZATION("organization"),
    JOB_DETAILS("job_details"),
    SETTINGS("settings"),
    ADVANCED_CONTROLS("advanced_controls"),
    WORK_INFO("work_info"),
    LINK("link");
}
