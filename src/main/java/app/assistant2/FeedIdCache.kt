/*
 * Maps a location key to the feed id last given for it, in a map wrapped by
 * Collections.synchronizedMap so that single get, put and remove calls from different threads are
 * serialized.
 */
package app.assistant2

import org.apache.commons.lang3.StringUtils
import java.util.Collections
import java.util.HashMap

class FeedIdCache {
    val feedIdsByLocation: MutableMap<String, String>

    init {
        feedIdsByLocation = Collections.synchronizedMap(HashMap())
    }

    /**
     * Drops only these four built-in locations; entries under any other key stay.
     */
    fun clearDefaultLocations() {
        feedIdsByLocation.remove("home")
        feedIdsByLocation.remove("channel_explore")
        feedIdsByLocation.remove("recent_activity")
        feedIdsByLocation.remove("bookmarks")
    }

    fun removeLocation(location: String) {
        feedIdsByLocation.remove(location)
    }

    fun putFeedId(location: String, feedId: String) {
        // An empty or whitespace-only id removes the entry instead of storing it, so putFeedId
        // never stores a blank id.
        if (StringUtils.isBlank(feedId)) {
            removeLocation(location)
        } else {
            feedIdsByLocation.put(location, feedId)
        }
    }
}
