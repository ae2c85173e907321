package com.weldatra.advodroid.events

/**
 * Posted while the feed scrolls; scrolling up (towards the top) shows the bottom bar again.
 */
class FeedScrollEvent(val isVisible: Boolean)
