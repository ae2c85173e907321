package com.weldatra.advodroid.events

/**
 * Asks the hosting screen to redraw its toolbar (title, colours).
 */
class ToolbarUpdateEvent
