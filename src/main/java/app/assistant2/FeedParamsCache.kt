package app.assistant2

import com.weldatra.advodroid.api.model.feed.FeedCacheParams
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeedParamsCache @Inject constructor() {
    /**
     * Shared mutable map returned directly; callers change it in place.
     */
    private val params = HashMap<String, FeedCacheParams>()

    fun get(): HashMap<String, FeedCacheParams> {
        return params
    }

    /** The same shared map as get(), keyed by feed id plus channel ids. */
    fun getParams(): HashMap<String, FeedCacheParams> = params
}
