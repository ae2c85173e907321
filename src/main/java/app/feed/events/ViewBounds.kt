/*
 * Holds immutable start and end X/Y integers together with a visibility flag.
 */
package app.feed.events

class ViewBounds(val startX: Int,
                 val startY: Int,
                 val endX: Int,
                 val endY: Int,
                 val visible: Boolean
)
