/*
 * Feeds org chart items to a list adapter, where an item can be null until its page loads, and
 * picks a profile row or a loading row for each position. bindItem runs the base binding first,
 * then the optional bindListener hook, then sets the row index on the binding. diffCallback treats
 * items with the same userId as one person and rebinds only when level, name, jobTitle or
 * hasSubordinates differ.
 */
package app.userprofile.orgchart

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.activityfeed.adapter.ItemListAdapter
import d.u.a.assistant.ItemBinder
import app.ui.databinding.BindingViewHolder
import orgchart.model.OrgChartItem
import com.weldatra.hhe.android.googleplay.BR
import com.weldatra.hhe.android.googleplay.R

/**
 * Adapter for the paged list of org chart items.
 */
class OrgChartAdapter : ItemListAdapter<OrgChartItem, ViewDataBinding>(diffCallback) {

    override fun bindItem(holder: BindingViewHolder<ViewDataBinding>, position: Int, payloads: List<Any>) {
        super.bindItem(holder, position, payloads)

        bindListener?.onBindItem(holder.binding, position, getItem(position))

        holder.binding.setVariable(BR.position, position)
    }

    var bindListener: ItemBinder<OrgChartItem>? = null

    override fun getLayoutResource(position: Int): Int {
        // Items that are not loaded yet show the loading layout.
        return when {
            getItem(position) != null -> R.layout.org_chart_profile_item
            else -> R.layout.assistant_landing_loading
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<OrgChartItem>() {
            // Items are the same person when their user ids match.
            override fun areItemsTheSame(oldItem: OrgChartItem, newItem: OrgChartItem): Boolean {
                // userId is nullable, so two items that both lack an id count as the same person.
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: OrgChartItem, newItem: OrgChartItem): Boolean {
                // avatar and action are not compared, so a change to only those fields does not
                // rebind the row.
                return oldItem.level == newItem.level && oldItem.name == newItem.name && oldItem.jobTitle == newItem.jobTitle && oldItem.hasSubordinates == newItem.hasSubordinates
            }
        }
    }
}
