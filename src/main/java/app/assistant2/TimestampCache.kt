/*
 * Records in memory when each id was last seen and keeps at most 100 ids.
 */
package app.assistant2

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimestampCache @Inject constructor() {

    val lastSeen: LruMap<String?, Long> = LruMap(100)

    fun recordSeen(id: String?) {
        lastSeen[id] = System.currentTimeMillis()
    }

    fun lastSeenTime(id: String?): Long {
        return lastSeen[id] ?: 0
    }

    /**
     * LinkedHashMap keeps insertion order here, so putting a 101st distinct id evicts the earliest
     * inserted one; re-recording an existing id does not move it.
     */
    class LruMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>): Boolean {
            return size > maxSize
        }
    }

    companion object
}
