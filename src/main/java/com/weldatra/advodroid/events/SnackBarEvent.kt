package com.weldatra.advodroid.events

/**
 * Global event class to launch snack bars from anywhere
 */
class SnackBarEvent(val messageRes: Int, val actionTextRes: Int, val iconRes : Int, val colorRes: Int, val durationRes: Int, val action: Runnable)
