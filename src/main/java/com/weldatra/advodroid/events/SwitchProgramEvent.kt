package com.weldatra.advodroid.events

/**
 * Sticky request to switch to another program (deep link into another community, program list).
 */
class SwitchProgramEvent(
    val programId: String?,
    val deepLinkUrl: String?,
    val programSlug: String?,
    val orgSlug: String?
)
