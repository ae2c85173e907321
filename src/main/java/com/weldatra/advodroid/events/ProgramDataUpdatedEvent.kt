package com.weldatra.advodroid.events

/**
 * Posted when a refresh of the current program finished; isSuccess is false when it failed.
 */
class ProgramDataUpdatedEvent(val isSuccess: Boolean)
