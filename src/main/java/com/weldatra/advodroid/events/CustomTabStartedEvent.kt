package com.weldatra.advodroid.events

/**
 * Posted right before a Custom Tab is launched.
 */
class CustomTabStartedEvent
