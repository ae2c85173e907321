/*
 * A refresh is needed when either flag is set; @JvmOverloads lets Java callers pass only
 * isProgramUpdate, with isFeedUpdate false.
 */
package com.weldatra.advodroid.events

/**
 * Asks feed screens to reload: isProgramUpdate rebuilds the filter tabs from the stored program
 * data, isFeedUpdate reloads the items.
 */
class UpdateFeedEvent @JvmOverloads constructor(val isProgramUpdate: Boolean, val isFeedUpdate: Boolean = false) {

    fun shouldRefresh(): Boolean = isProgramUpdate || isFeedUpdate
}
