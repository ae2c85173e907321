package orgchart.model

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.api.model.iaction.Action

/**
 * Display data for one org chart row, filled from a [Subordinate] by [populate].
 */
class OrgChartItem(var level: Int = 0, val isExpanded: Boolean = false) {

    /**
     * Example: level 2 gives 50f; the value goes into marginStart as pixels, not dp.
     */
    val indent: Float
            get() = (level * 25).toFloat()

    companion object {

        @BindingAdapter("indent")
        @JvmStatic
        fun setIndentMargin(layout: View, indent: Float) {
            layout.applyMarginStart(indent)
        }

        // Extension function for setting the start margin
        fun View.applyMarginStart(indent: Float) {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = indent.toInt()
                // Reassigning the params makes the view request a new layout.
                layoutParams = this
            }
        }
    }

    var userId: String? = null
    var name: String? = null
    var jobTitle: String? = null
    var avatar: AvatarInfo? = null
    var hasSubordinates: Boolean = false
    var action: Action? = null

    /**
     * Helper that moves the values from the [Subordinate] to an item for the adapter.
     */
    fun populate(subordinate: Subordinate) {
        userId = subordinate.id
        name = subordinate.name
        jobTitle = subordinate.jobTitle
        avatar = subordinate.avatar
        // A missing flag counts as having no subordinates.
        hasSubordinates = subordinate.hasSubordinates ?: false
        action = subordinate.action
    }
}
