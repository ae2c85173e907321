package com.weldatra.advodroid.events

/**
 * Global event class to launch snack bars from anywhere
 */
class SnackBarNotificationEvent(val text: String)
