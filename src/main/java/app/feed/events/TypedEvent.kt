/*
 * Wraps a single panel action as an immutable event payload.
 */
package app.feed.events

import app.consent.UiConstants

    class TypedEvent(val eventType: UiConstants.PanelAction)
