package orgchart.model

import com.google.gson.annotations.SerializedName

/**
 * This is the response for a list of users in the org chart.
 */
class OrgChartResponse {

    @SerializedName("data")
    var users: List<Subordinate>? = null

    @SerializedName("links")
    var links: OrgChartLinks? = null

    /** The users of this page of the org chart: the subordinates of the requested user. */
    val subordinates: List<Subordinate>?
        get() = users

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrgChartResponse) return false

        if (users != other.users) return false
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        // Calling hashCode on a null users or links yields zero.
        var result = users.hashCode()
        result = 31 * result + links.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrgChartResponse(usersList=$users, links=$links)"
    }
}
