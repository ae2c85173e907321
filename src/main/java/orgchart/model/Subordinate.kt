/*
 * Gson model of one user in the org chart response. Every field is nullable and stays null when
 * the JSON omits it. equals compares all eight fields, and hashCode combines the same eight with a
 * multiplier of 31, so equal objects always hash alike. OrgChartItem.populate copies six of these
 * fields into a display item and leaves out currentUser and level.
 */
package orgchart.model

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.api.model.iaction.Action

/**
 * Gson model of one user in an [OrgChartResponse].
 */
class Subordinate {

    @SerializedName("avatar")
     var avatar: AvatarInfo? = null

    @SerializedName("id")
     var id: String? = null

    @SerializedName("jobTitle")
     var jobTitle: String? = null

    @SerializedName("name")
     var name: String? = null

    @SerializedName("action")
     var action: Action? = null

    /**
     * Nullable so that a missing key stays distinct from false; populate maps null to false.
     */
    @SerializedName("hasSubordinates")
     var hasSubordinates: Boolean? = null

    @SerializedName("currentUser")
    var currentUser: Boolean? = null

    @SerializedName("level")
    var level: Int? = null                

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subordinate) return false

        if (avatar != other.avatar) return false
        if (id != other.id) return false
        if (jobTitle != other.jobTitle) return false
        if (name != other.name) return false
        if (action != other.action) return false
        if (hasSubordinates != other.hasSubordinates) return false
        if (currentUser != other.currentUser) return false
        if (level != other.level) return false

        return true
    }

    override fun hashCode(): Int {
        // Calling hashCode() on a nullable value returns 0 for null, here and for every later
        // field, so an object with all fields null hashes to 0.
        var result = avatar.hashCode()
        // A null id hashes to 0, consistent with equals, which allows two items with null
        // ids.
        result = 31 * result + id.hashCode()
        result = 31 * result + jobTitle.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + hasSubordinates.hashCode()
        result = 31 * result + currentUser.hashCode()
        result = 31 * result + level.hashCode()
        return result
    }

    override fun toString(): String {
        // The labels Subordinates and isCurrentUser differ from the class and property names.
        return "Subordinates(avatar=$avatar, id=$id, jobTitle=$jobTitle, name=$name, action=$action, hasSubordinates=$hasSubordinates, isCurrentUser=$currentUser, level=$level)"
    }
}
