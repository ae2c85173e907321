/*
 * Field name strings; TextViewFactory compares field names with BIRTHDATE.
 */
package app.profile.view

enum class ProfileFieldKey(val value: String) {

    FIRST_NAME("first_name"),
    LAST_NAME("last_name"),
    BIRTHDATE("birthdate"),
    PRONOUNS("pronouns"),
    DISPLAY_NAME("display_name"),
    JOB_TITLE("job_title");
}
