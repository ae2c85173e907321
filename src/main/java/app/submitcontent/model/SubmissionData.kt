/*
 * Holds the state of one post being submitted: its texts, its kind, what the user may change and
 * the toggles chosen. Several properties are aliases over one backing field. contentType reads and
 * writes type, shareable writes allowSharing, isTranslatable writes allowTranslation, and
 * enableComments, enableSharing and enableTranslation read the matching allow* flags. A change
 * through any alias is therefore seen through all the others. The has* values are derived from the
 * capability flags on each read and are never stored.
 */
package app.submitcontent.model

import app.submit.di.ContentType

class SubmissionData {
    /**
     * Starts as UNKNOWN until a caller sets a kind through type or contentType.
     */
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

    /** Texts of the post the preferences are for. */
    var title: String? = null
    var description: String? = null
    var link: String? = null
    var channels: List<String>? = null

    /** The kind of post; the same value as type. */
    var contentType: ContentType
        get() = type
        set(value) {
            type = value
        }

    /** Capabilities: what the user may change for this post. */
    var canComment: Boolean = false
    var isCommentEnabled: Boolean = false
    var isShareEnabled: Boolean = false
    var isTranslateEnabled: Boolean = false
    var publishable: Boolean = false
    var draft: Boolean = false
    var archived: Boolean = false
    var commentsEditable: Boolean = false
    var translationEditable: Boolean = false

    /**
     * Commenting needs both flags, so canComment = true with isCommentEnabled = false gives false.
     */
    val hasCommenting: Boolean
        get() = canComment && isCommentEnabled
    val hasSharing: Boolean
        get() = isShareEnabled
    val hasTranslation: Boolean
        get() = isTranslateEnabled

    /** The toggles chosen for the post. */
    var allowComments: Boolean = false
    var allowSharing: Boolean = false
    var allowTranslation: Boolean = false

    /**
     * A plain setter for allowComments, so enableComments reads back the same value.
     */
    fun setCommentable(commentable: Boolean) {
        allowComments = commentable
    }

    /**
     * Reads and writes allowSharing directly, so enableSharing always matches it.
     */
    var shareable: Boolean
        get() = allowSharing
        set(value) {
            allowSharing = value
        }

    var isTranslatable: Boolean
        get() = allowTranslation
        set(value) {
            allowTranslation = value
        }

    val enableComments: Boolean
        get() = allowComments
    val enableSharing: Boolean
        get() = allowSharing
    val enableTranslation: Boolean
        get() = allowTranslation
}
