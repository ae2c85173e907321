package com.weldatra.advodroid.mediaPicker.stickers.widget.entity

import java.io.Serializable

/**
 * Placement of a sticker on the canvas: centre as a fraction of the canvas size (0..1), scale and
 * rotation in degrees. Fractions keep the placement when the picture is drawn at another size.
 */
class EntityMatrix : Serializable {

    var x = 0f
        private set
    var y = 0f
        private set
    var rotationInDegrees = 0f
        private set
    private var scaleValue = 1f

    fun getScale(): Float = scaleValue

    fun setScale(scale: Float) {
        scaleValue = scale
    }

    /**
     * Adds the rotation, kept in the range [0, 360).
     */
    fun rotate(degrees: Float) {
        rotationInDegrees = (rotationInDegrees + degrees) % 360f
        if (rotationInDegrees < 0f) {
            rotationInDegrees += 360f
        }
    }

    /**
     * Grows the scale by the given change (0.1 means 10% larger). The change is refused when it
     * would make the sticker, of the given height in pixels, shorter than MIN_HEIGHT_PX or larger
     * than MAX_SCALE.
     */
    fun scale(scaleDiff: Float, height: Int) {
        val newScale = scaleValue + scaleValue * scaleDiff
        if (newScale <= MAX_SCALE && newScale * height >= MIN_HEIGHT_PX) {
            scaleValue = newScale
        }
    }

    /**
     * Moves the centre by fractions of the canvas size.
     */
    fun translate(dx: Float, dy: Float) {
        x += dx
        y += dy
    }

    fun moveTo(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    companion object {
        private const val serialVersionUID = 1L
        const val MAX_SCALE = 4.0f
        const val MIN_HEIGHT_PX = 24f
    }
}
