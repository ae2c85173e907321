package com.weldatra.advodroid.mediaPicker.stickers.widget.entity

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import java.io.Serializable

/**
 * A sticker placed on a picture. The placement (matrix) is kept relative to the canvas it was
 * placed on (canvasWidth x canvasHeight), so it can be drawn again on the full-size picture.
 * Entities travel with the picked Item, so the drawing state (bitmap, paints) is transient.
 */
abstract class MotionEntity(
    val canvasWidth: Int,
    val canvasHeight: Int
) : Serializable {

    val matrix = EntityMatrix()

    var isSelected = false

    /**
     * Paint of the selection frame, set by the view that shows the entity.
     */
    @Transient
    private var borderPaint: Paint? = null

    /** Width of the content in pixels before scaling. */
    abstract val width: Int

    /** Height of the content in pixels before scaling. */
    abstract val height: Int

    /** Centre in canvas pixels. */
    val x: Float
        get() = matrix.x * canvasWidth

    /** Centre in canvas pixels. */
    val y: Float
        get() = matrix.y * canvasHeight

    fun setPaint(paint: Paint) {
        borderPaint = paint
    }

    fun moveToCenter() {
        matrix.moveTo(0.5f, 0.5f)
    }

    /**
     * True when the point (canvas pixels) lies inside the scaled and rotated content.
     */
    fun contains(point: PointF): Boolean {
        val inverse = Matrix()
        buildMatrix(canvasWidth.toFloat(), canvasHeight.toFloat(), 1f).invert(inverse)
        val pts = floatArrayOf(point.x, point.y)
        inverse.mapPoints(pts)
        return pts[0] >= 0f && pts[0] <= width && pts[1] >= 0f && pts[1] <= height
    }

    /**
     * Draws the content with the given paint (null for the default). With inView the entity is
     * drawn on the canvas it was placed on, with its selection frame when selected; otherwise it is
     * drawn in the same relative place and size on a canvas of another size (the full picture).
     */
    fun draw(canvas: Canvas, paint: Paint?, inView: Boolean) {
        val targetWidth = if (inView) canvasWidth.toFloat() else canvas.width.toFloat()
        val targetHeight = if (inView) canvasHeight.toFloat() else canvas.height.toFloat()
        val sizeFactor = if (inView || canvasWidth == 0) 1f else targetWidth / canvasWidth
        val drawMatrix = buildMatrix(targetWidth, targetHeight, sizeFactor)
        canvas.save()
        canvas.concat(drawMatrix)
        drawContent(canvas, paint)
        val border = borderPaint
        if (inView && isSelected && border != null) {
            val framePaint = Paint(border)
            framePaint.style = Paint.Style.STROKE
            canvas.drawRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), framePaint)
        }
        canvas.restore()
    }

    private fun buildMatrix(targetWidth: Float, targetHeight: Float, sizeFactor: Float): Matrix {
        val scale = matrix.getScale() * sizeFactor
        val m = Matrix()
        m.postTranslate(-width / 2f, -height / 2f)
        m.postScale(scale, scale)
        m.postRotate(matrix.rotationInDegrees)
        m.postTranslate(matrix.x * targetWidth, matrix.y * targetHeight)
        return m
    }

    /**
     * Draws the unscaled content with its top-left corner at the origin.
     */
    protected abstract fun drawContent(canvas: Canvas, paint: Paint?)

    /**
     * Frees what the content holds; the entity is not drawn afterwards.
     */
    open fun release() {
        borderPaint = null
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
