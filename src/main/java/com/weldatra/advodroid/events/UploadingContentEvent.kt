/*
 * Mutable upload-progress event. Its overloaded constructors each fill a different subset of
 * fields and leave the rest at their defaults: 0, false or null. Some constructors delegate to
 * simpler ones and then set more fields, so the order of assignments decides the final values.
 * Callers read the state through properties and through the is-style accessors.
 */
package com.weldatra.advodroid.events

import app.consent.UiConstants
import app.submit.di.ContentType
import org.apache.commons.lang3.StringUtils

class UploadingContentEvent{

    var id: Long = 0
    var ownerId: Long = 0
    var title: String? = null
    var summary: String? = null
    var subtitle: String? = null
    var caption: String? = null
    var category: String? = null
    var tags: List<String>? = null
    var attachments: List<String>? = null
    var contentType: UiConstants.UploadStage? = null
    var destination: ContentType?  = null
    var pending : Boolean = false
    var draft : Boolean = false
    var locked : Boolean = false
    var message : String? = null

    /**
     * Runs the six-argument constructor first for id, owner, title, subtitle, stage and
     * destination, then adds summary.
     */
    constructor(id: Long, ownerId: Long, title: String?, summary: String?, subtitle: String?, contentType: UiConstants.UploadStage?, destination: ContentType?) : this(id,ownerId,title,subtitle,contentType,destination){
        this.summary = summary
    }

    /**
     * Same delegation as the constructor above, then stores summary and the given attachments list
     * as the read-only attachments field.
     */
    constructor(id: Long, ownerId: Long, title: String?, attachments: MutableList<String>?, summary: String?, subtitle: String?, contentType: UiConstants.UploadStage?, destination: ContentType?) : this(id,ownerId,title,subtitle,contentType,destination){
        this.summary = summary
        this.attachments = attachments
    }

    /**
     * Base constructor for identified uploads. It leaves summary, attachments, category, tags,
     * caption and message null and every flag false.
     */
    constructor(id: Long, ownerId: Long, title: String?, subtitle: String?, contentType: UiConstants.UploadStage?, destination: ContentType?) {
        this.id = id
        this.ownerId = ownerId
        this.title = title
        this.subtitle = subtitle
        this.contentType = contentType
        this.destination = destination
    }

    /**
     * Form for draft saves. id and ownerId stay 0.
     */
    constructor(draft: Boolean, message: String?, subtitle: String?, title: String?, summary: String?, contentType: UiConstants.UploadStage?, destination: ContentType?){
        this.draft = draft
        this.message = message
        this.subtitle = subtitle
        this.title = title
        this.summary = summary
        this.contentType = contentType
        this.destination = destination
    }

    /**
     * The delegated call sets title to initialTitle, and then this body replaces it with title.
     * For example, initialTitle "A" with title "B" ends with title "B"; initialTitle is kept
     * nowhere.
     */
    constructor(
            draft: Boolean,
            message: String?,
            locked: Boolean,
            subtitle: String?,
            initialTitle: String?,
            summary: String?,
            title: String?,
            category: String?,
            tags: List<String>?,
            contentType: UiConstants.UploadStage?,
            destination: ContentType?) : this(draft, message, subtitle, initialTitle, summary, contentType, destination) {

        this.title = title
        this.category = category
        this.tags = tags
        this.locked = locked
    }

    /**
     * Minimal form with only the pending flag, subtitle and destination. Every other field stays
     * at its default.
     */
    constructor(pending: Boolean, subtitle: String?,destination: ContentType?){
        this.pending = pending
        this.subtitle = subtitle
        this.destination = destination
    }


    /**
     * Adds caption on top of the pending form.
     */
    constructor(pending: Boolean, subtitle: String?,destination: ContentType?, caption: String?): this(pending,subtitle,destination){
        this.caption = caption
    }

    /**
     * Delegates the blank check on message, which may be null, to StringUtils.isBlank.
     */
    fun isMessageBlank(): Boolean{
        return StringUtils.isBlank(message)
    }

    /**
     * Exists alongside the property getters such as getPending, so both names reach the same
     * fields.
     */
    fun isPending(): Boolean = pending

    fun isDraft(): Boolean = draft

    fun isLocked(): Boolean = locked
}
