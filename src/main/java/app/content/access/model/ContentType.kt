package app.content.access.model

/** Content types checked by the access rules.
 */
enum class ContentType(val label: String) {
    UNKNOWN("unknown"),
    SUBMIT("submit"),
    PUBLISH("publish"),
    DRAFT("draft"),
    ARCHIVE("archive"),
    SHARE("share"),
    COMMENT("comment"),
    TRANSLATE("translate");

    companion object
}
