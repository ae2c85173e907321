package com.weldatra.advodroid.events

/**
 * Posted when an action failed for a reason the user cannot fix; screens show a generic error.
 */
class SomethingWentWrongEvent
