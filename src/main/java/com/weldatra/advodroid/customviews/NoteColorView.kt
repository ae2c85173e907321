/*
 * Draws a note's color as a filled circle; on selection a colored drop shadow and a translucent
 * top-to-bottom gradient fade in, and they fade out on deselection. The background ShapeDrawable
 * draws the circle through ColorDotShape, and its paint is also the shadow paint, while the image
 * drawable holds the gradient. Setting color or selection rebuilds the gradient in
 * updateBackground, and a selection change then animates shadow color and gradient alpha together.
 */
package com.weldatra.advodroid.customviews

import android.animation.ArgbEvaluator
import android.animation.IntEvaluator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import app.ui.colors.UiUtils

/**
 * Custom AppCompatImageView, representing color dot for individual note, shows only 1 colored circle
 * when not active, and shows an additional gradient and shadow when activated.
 */
class NoteColorView : AppCompatImageView {
    /**
     * Paint of the background ShapeDrawable, so the color setter and the animation change both the
     * circle fill and its shadow.
     */
    private var shadowPaint: Paint? = null

    /**
     * Replaced on every updateBackground; the animation listener writes to whichever instance is
     * current.
     */
    private var gradientDrawable: GradientDrawable? = null

    @ColorInt
    var color: Int = Color.BLACK
        set(@ColorInt color) {
            field = color
            shadowPaint?.color = color
            updateBackground()
        }

    @Suppress("PrivatePropertyName")
    private var density = 0f
    private var shadowOffsetY = 0
    private var shadowOffsetX = 0
    private var shadowRadius = 0

    /**
     * Own flag; setSelected never calls super, so View's selected state stays unchanged.
     */
    private var selected = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        // Shadow sizes below are in pixels derived from this density.
        density = context.resources.displayMetrics.density
        shadowRadius = UiUtils.dpToPx(4f, context)
        shadowOffsetY = (1.3f * density).toInt()
        shadowOffsetX = (1.0f * density).toInt()

        val backgroundShape = ColorDotShape()
        val shapeDrawable = ShapeDrawable(backgroundShape)

        shadowPaint = shapeDrawable.paint
        shadowPaint?.isAntiAlias = true

        // Room around the circle for the shadow: a shadowRadius of 8 px gives 25 px of padding on
        // each side.
        val padding = ( shadowRadius * 3.2f ).toInt()

        // disable hw acceleration to allow shadows
        setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint)
        setPadding(padding, padding, padding, padding)
        ViewCompat.setBackground( this, shapeDrawable )
    }

    private fun updateBackground() {
        // Gradient runs from a slightly darkened color to the fixed translucent end color; alpha
        // jumps to the final state, and the animation then starts from the opposite end.
        val darkColor = UiUtils.darkenColor(color, 0.9f)
        val colorsArray = intArrayOf(darkColor, gradientEndColor)
        gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsArray)
        gradientDrawable?.shape = GradientDrawable.OVAL
        gradientDrawable?.alpha = if (selected) 255 else 0
        setImageDrawable(gradientDrawable)
    }


    override fun setSelected(selected: Boolean) {
        // An unchanged value returns early, so there is no rebuild or repeated animation.
        if (this.selected == selected) return
        this.selected = selected

        updateBackground()
        animateSelection()
    }

    fun animateSelection() {
        // Shadow alpha 255 * 0.8 = 204; selecting animates it from 0 to 204 and gradient alpha
        // from 0 to 255, deselecting the reverse.
        var fromColor = Color.argb((255 * 0.8f).toInt(), Color.red(color), Color.green(color), Color.blue(color))
        var toColor = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))

        var fromAlpha = 255
        var toAlpha = 0
        if (selected) {
            fromAlpha = 0
            toAlpha = 255

            val temp = fromColor
            fromColor = toColor
            toColor = temp
        }

        // The property names only key the two values read back in the listener below.
        val animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofObject("shadow_color", ArgbEvaluator(), fromColor, toColor),
                PropertyValuesHolder.ofObject("gradient_alpha", IntEvaluator(), fromAlpha, toAlpha)
        )
        animator.duration = 300
        animator.addUpdateListener { animation ->
            val shadowColor = animation.getAnimatedValue("shadow_color") as Int
            val gradientAlpha = animation.getAnimatedValue("gradient_alpha") as Int

            shadowPaint?.setShadowLayer(shadowRadius.toFloat(), shadowOffsetX.toFloat(), shadowOffsetY.toFloat(), shadowColor)
            gradientDrawable?.alpha = gradientAlpha

            invalidate()
        }
        animator.start()
    }

    internal inner class ColorDotShape : OvalShape() {
        /**
         * Radius leaves room for the shadow: width 100, shadowRadius 8 and density 2 give 50 -
         * 10.4 - 2 = 37.6.
         */
        override fun draw(canvas: Canvas, paint: Paint) {
            paint.isAntiAlias = true
            val viewWidth = width
            val viewHeight = height

            canvas.drawCircle((viewWidth / 2).toFloat(), (viewHeight / 2).toFloat(), (viewWidth / 2).toFloat() - shadowRadius * 1.3f - density, paint)
        }
    }

    companion object {
        /**
         * End color of every instance's gradient.
         */
        private val gradientEndColor =
                Color.parseColor("#65ffffff")
    }
}
