/*
 * Event carrying a tab identifier and the counter value for it.
 */
package com.weldatra.advodroid.events

class BottomNavCounterUpdateEvent(val selectedTab: String, val count: Int)
