package com.weldatra.advodroid.events

/**
 * Sticky request to switch to another program (deep link into another community, program list).
 */
class SwitchProgramEvent(
    val programId: String?,
    var deepLinkUrl: String?,
    var programSlug: String?,
    val orgSlug: String?
)
