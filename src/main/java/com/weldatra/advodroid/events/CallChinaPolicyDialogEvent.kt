package com.weldatra.advodroid.events

/**
 * Asks the visible screen to show the China privacy policy dialog.
 */
class CallChinaPolicyDialogEvent
