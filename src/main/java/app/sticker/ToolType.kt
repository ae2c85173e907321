/*
 * The three editing tool kinds: sticker, text and drawing.
 */
package app.sticker

enum class ToolType {
    STICKER, TEXT, DRAW
}
