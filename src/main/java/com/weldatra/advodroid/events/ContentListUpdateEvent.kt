package com.weldatra.advodroid.events

/**
 * Reports new totals for a content list (e.g. the like count as text); -1 means unchanged.
 */
class ContentListUpdateEvent(val total: String, val position: Int, val count: Int)
