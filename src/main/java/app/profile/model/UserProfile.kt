/*
 * Holds the user part of a profile response as parsed by Gson: id, avatar, name, pronouns, status
 * message, privacy flag, publishing setup, top-level form fields, role and federated identifier.
 */
package app.profile.model

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.api.model.PublishingConfiguration
import java.io.Serializable

class UserProfile : Serializable {
    @SerializedName("id") var profileId: String? = null

    @SerializedName("avatar") var avatar: AvatarInfo? = null

    @SerializedName("name") var name: String? = null

    @SerializedName("pronouns") var pronouns: String? = null

    @SerializedName("statusMessage") var statusMessage: String? = null

    @SerializedName("privateProfile") var isPrivateProfile = false

    @SerializedName("publishingConfig") var publishingConfig: PublishingConfiguration? = null

    @SerializedName("profileFields") var profileFields: List<FormField>? = null

    @SerializedName("role") var role: String? = null

    /**
     * The role as the label UserRole.fromLabel reads.
     */
    val roleLabel: String?
        get() = role

    @SerializedName("federatedIdentifier") var federatedIdentifier: String? = null

    /**
     * The JSON key is hasFallbackNameValue, and JvmName gives the Java getter the name
     * hasFallbackName instead of getHasFallbackName.
     */
    @get:JvmName("hasFallbackName")
    @SerializedName("hasFallbackNameValue") var hasFallbackName = false
}
