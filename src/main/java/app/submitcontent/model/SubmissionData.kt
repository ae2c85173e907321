package app.submitcontent.model

import app.submit.di.ContentType

/**
 * Every flag starts false and type starts UNKNOWN until a caller sets them.
 */
class SubmissionData {
    var type: ContentType = ContentType.UNKNOWN

    var visible: Boolean = false
    var enabled: Boolean = false
    var loading: Boolean = false
    var active: Boolean = false
    var checked: Boolean = false
    var selected: Boolean = false
    var required: Boolean = false
    var editable: Boolean = false
    var empty: Boolean = false
    var loaded: Boolean = false
    var dirty: Boolean = false
}
