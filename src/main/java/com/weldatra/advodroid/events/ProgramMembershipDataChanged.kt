/*
 * Carries one flag: isLoggedIn and shouldRefresh both return isChanged, so all three always read
 * the same value.
 */
package com.weldatra.advodroid.events

/**
 * Posted after the membership of the current program was stored; the flag tells whether its status
 * changed, so screens showing member-only parts refresh.
 */
class ProgramMembershipDataChanged(val isChanged: Boolean) {

    val isLoggedIn: Boolean
        get() = isChanged

    fun shouldRefresh(): Boolean = isChanged
}
