package app.assistant.search

import android.widget.Filter
import app.analytics.Analytics
import app.assistant.cards.PollOption
import org.apache.commons.lang3.StringUtils

class ButtonFilter(
        private var adapter: CommandAutoCompleteAdapter,
        private var originalList: List<PollOption>
) : Filter() {

    /**
     * Reused between calls and replaced by new lists in the query branches, so results from an
     * earlier run keep their own list.
     */
    private var filteredList: MutableList<PollOption> = ArrayList()

    override fun publishResults(query: CharSequence?, results: FilterResults) {
        adapter.filteredCommands.clear()
        // Unchecked cast; performFiltering always stores a List<PollOption> in values.
        adapter.filteredCommands.addAll(results.values as List<PollOption>)
        adapter.notifyDataSetChanged()
    }

    override fun performFiltering(query: CharSequence?): FilterResults {
        filteredList.clear()
        val results = FilterResults()
        // Empty query returns every option in original order.
        if (query == null || query.isEmpty()) {
            // If there is no search query, return the original list.
            filteredList.addAll(originalList)
        } else {

            // Look for items whose text contains the whole query first
            val exactMatchers = originalList.filter { it ->
                StringUtils.containsIgnoreCase(it.buttonModel.buttonText, query)
            }
            // Whole-query matches win outright; word scoring runs only when none match.
            filteredList = exactMatchers.toMutableList()

            // If we still don't have any results, do a partial match of any word
            if(filteredList.isEmpty()) {
                val scoredList: MutableList<ScoredItem> = ArrayList()

                // Splitting on single spaces gives empty words for repeated spaces; those add zero
                // length to the score.
                val queryWords = query.split(" ")
                for (item in originalList) {
                    val itemString = item.buttonModel.buttonText
                    var score = 0
                    for (queryWord in queryWords) {
                        // Count the number of characters in words that match
                        val isMatch = StringUtils.containsIgnoreCase(itemString, queryWord)
                        // Score is the total length of matched words, so "red car" matching both
                        // words in an item scores 3+3=6.
                        if(isMatch) score += queryWord.length
                    }

                    if (score > 0) scoredList.add(ScoredItem(score, item))
                }

                // Sort with descending score
                if (scoredList.size > 1) {
                    // The comparator swaps its arguments to sort highest score first; equal scores
                    // keep their original order.
                    scoredList.sortWith(ScoreComparator())
                }

                filteredList = scoredList.map { it.item }.toMutableList()
            }
        }
        // Analytics below is sent on every filter run, including an empty query.
        results.values = filteredList
        results.count = filteredList.size

        // Track the query and whether it had any results
        Analytics.builder().put("text", query).put("results", results.count > 0).track("ADV:AssistantSearch:type")

        return results
    }

    private class ScoredItem(val score: Int, val item: PollOption)

    private class ScoreComparator : Comparator<ScoredItem> {
        override fun compare(o1: ScoredItem?, o2: ScoredItem?): Int {
            // Arguments reversed to give descending order; nulls are not expected and would throw.
            return compareValues(o2!!.score, o1!!.score)
        }
    }
}
