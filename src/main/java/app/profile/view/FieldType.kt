/*
 * Lists the field kinds and the type strings that choose each field's view.
 */
package app.profile.view

enum class FieldType(val value: String) {
    TEXT("text"),
    TELEPHONE("tel"),
    EMAIL("email"),
    DATE("date"),
    TEXT_AREA("textArea"),
    SELECT("select"),
    SWITCHER("boolean"),
    PRONOUNS("pronouns");
}
