/*
 * Gson-mapped flags for whether a feed item may be shared, commented on or translated, with value
 * equality over all three flags.
 */
package com.weldatra.advodroid.api.model.feed

import com.google.gson.annotations.SerializedName

class PublishSettings {
    @SerializedName("is_shareable")
    var shareable: Boolean = false

    @SerializedName("is_commentable")
    var commentable: Boolean = false

    @SerializedName("is_translatable")
    var translatable: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires the exact same class, so a subclass instance never equals a PublishSettings.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val that = other as PublishSettings?

        return !(commentable != that!!.commentable ||
                translatable != that.translatable ||
                shareable != that.shareable)
    }
}
