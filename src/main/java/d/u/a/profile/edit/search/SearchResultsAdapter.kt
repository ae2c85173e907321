/*
 * Lists profile field options in a RecyclerView and narrows them as the user types. items is what
 * the list shows, and allItems keeps the starting list. The filter narrows items step by step and
 * falls back to allItems when the text stops extending the last query. publishResults swaps in the
 * new list and redraws it. Each row reports a tap through onOptionSelected, which must be assigned
 * before the first row is created.
 */
package d.u.a.profile.edit.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.model.FieldOption
import app.web.util.ActionStrings
import com.weldatra.advodroid.R
import com.weldatra.hhe.android.googleplay.R.layout
import java.util.Locale

class SearchResultsAdapter constructor(
    data: ArrayList<FieldOption>
) : RecyclerView.Adapter<SearchResultsAdapter.SearchViewHolder>(), Filterable {

    /**
     * Must be set before onCreateViewHolder runs, or reading it throws.
     */
    lateinit var onOptionSelected: OnOptionSelectedListener

    /**
     * Starts as the same list object as allItems; the filter later reassigns it to new lists.
     */
    var items = data
    private val allItems = data
    /**
     * The last non-blank text, used to tell whether a new search only extends it.
     */
    private var query: CharSequence = ""

    fun interface OnOptionSelectedListener {
        fun onOptionClick(option: FieldOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(layout.item_profile_search, parent, false)
        return SearchViewHolder(itemView, onOptionSelected)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                // Empty text returns the current items rather than allItems; publishResults then
                // restores allItems because the text is blank.
                if (constraint.isEmpty()) {
                    results.values = items
                    results.count = items.size
                } else {
                    // Filtering normally narrows the current items. When the new text does not
                    // extend the last one, the search restarts from the full list. For example,
                    // going from "abc" back to "ab" must bring back matches dropped by "abc".
                    if (!constraint.startsWith(query, ignoreCase = true)) {
                        items = allItems
                    }
                    // Case-insensitive substring match in the default locale: "ap" matches "Apple"
                    // because "APPLE" contains "AP". Options with no displayText never match.
                    val subSet = items.filter {
                        it.displayText?.uppercase(Locale.getDefault())?.contains(constraint.toString().uppercase(Locale.getDefault())) == true
                    }
                    results.values = subSet
                    results.count = subSet.size
                }
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Blank text restores the full list. The last query is kept, so the next search's
                // prefix check uses it.
                if (constraint.isBlank()) {
                    items = allItems
                    notifyDataSetChanged()
                } else {
                    query = constraint
                    // The filtered list replaces items, so the next extending query narrows from
                    // it.
                    items = results.values as ArrayList<FieldOption>
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Holds the tap listener given by the adapter, so every row reports to the same callback.
     */
    class SearchViewHolder constructor(
        itemView: View,
        val onOptionSelected: OnOptionSelectedListener
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: FieldOption) {
            // Set value.
            data.value?.let {
                // Only non-null values are written. A recycled row keeps its earlier text when the
                // new option has no value or displayText.
                itemView.findViewById<AppCompatTextView>(R.id.searchValue)!!
                    .text = ActionStrings.decode(it, SearchResultsAdapter::class.simpleName)
            }

            // Set description.
            data.displayText?.let {
                itemView.findViewById<AppCompatTextView>(R.id.searchDescription)!!
                    .text = ActionStrings.decode(it, SearchResultsAdapter::class.simpleName)
            }

            // Set click listener.
            itemView.setOnClickListener {
                onOptionSelected.onOptionClick(data)
            }
        }

    }
}
