/*
 * Event carrying the text for a copy dialog.
 */
package com.weldatra.advodroid.events

class CopyDialogShowEvent(val text: String)
