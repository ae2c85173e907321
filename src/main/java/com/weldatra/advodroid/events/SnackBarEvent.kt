package com.weldatra.advodroid.events

/**
 * Global event class to launch snack bars from anywhere
 */
class SnackBarEvent(val messageRes: Int, val backgroundRes: Int, val actionColorRes : Int, val actionTextRes: Int, val durationRes: Int, val action: Runnable)
