/*
 * Action parsed from JSON, carrying a type string plus optional navigation or request payloads,
 * with helpers that test the type.
 */
package com.weldatra.advodroid.api.model.iaction

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.StringUtils

/**
 * @property type Action.TYPE_REQUEST or Action.TYPE_NAVIGATION
 */
class Action (
        @field:SerializedName("type")
        @JvmField val type: String?,
        @JvmField val navigation: Navigation?,
        @JvmField val request: Request?) {

    var actionContext: String = "search"

    /**
     * StringUtils.equals is null-safe, so a null type makes both this check and isRequest false.
     */
    val isNavigationAction : Boolean get() = StringUtils.equals(type, TYPE_NAVIGATION)
    val isRequest : Boolean get() = StringUtils.equals(type, TYPE_REQUEST)


    companion object {

        const val TYPE_NAVIGATION = "navigation"
        const val TYPE_REQUEST = "request"
    }
}
