package com.weldatra.advodroid.events

/**
 * Posted after a program switch was applied, so screens reload; isProgramSwitched is true when the
 * switch came with a deep link to open.
 */
class SwitchProgramUpdateUIEvent(val isProgramSwitched: Boolean)
