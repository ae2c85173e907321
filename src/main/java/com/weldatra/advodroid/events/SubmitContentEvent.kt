/*
 * Event reporting a content submission Result with optional content and message. From Java,
 * @JvmOverloads also generates a two-argument form.
 */
package com.weldatra.advodroid.events

import app.submitcontent.model.SubmitContentModel

class SubmitContentEvent @JvmOverloads constructor(val content : SubmitContentModel?, val result: Result?, val message: String? = null){

    /**
     * A result-only form in which content and message are both null.
     */
    constructor(result: Result?): this(content = null, result = result, message = null)

    enum class Result{
        SUCCESS, FAILURE, IMAGE_DELETED_ON_DEVICE
    }
}
