package app.profile.model

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.iaction.Request
import java.io.Serializable

class ProfileResponse : Serializable, Cloneable {

    @SerializedName("profile")
    var profile: UserProfile? = null

    @SerializedName("groups")
    var groups: List<FieldGroup>? = null

    @SerializedName("action")
    var action: Request? = null

    /**
     * Not serialized with a name mapping and defaults to an empty string.
     */
    var cursor = ""

    /**
     * The channels the profile contributes to, as one comma-joined string of ids (empty without a
     * profile); part of the key of per-item caches that depend on them.
     */
    fun getChannels(): String = profile?.publishingConfig?.contributorChannels?.joinToString(",") ?: ""

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
