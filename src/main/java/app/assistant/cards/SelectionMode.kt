/*
 * Maps the strings "single" and "multiple" to selection modes.
 */
package app.assistant.cards

enum class SelectionMode(label: String) {
    SINGLE_SELECTION("single"), MULTI_SELECTION("multiple");

    companion object {
        /**
         * Null or any other value falls back to SINGLE_SELECTION.
         */
        fun fromValue(value: String?): SelectionMode {
            return if ("single" == value) {
                SINGLE_SELECTION
            } else if ("multiple" == value) {
                MULTI_SELECTION
            } else {
                SINGLE_SELECTION
            }
        }
    }
}
