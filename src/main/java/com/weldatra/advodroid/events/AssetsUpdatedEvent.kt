/*
 * Event carrying the identifier of the program whose assets were updated.
 */
package com.weldatra.advodroid.events

class AssetsUpdatedEvent(val programIdentifier: String)
