/*
 * Draws a toggle button with no background: a rounded rectangle, a circular reveal overlay while
 * animating, and then either a text label or an icon, depending on the checked state. A click goes
 * to the internal listener, which starts a 600 ms reveal from the last touch-up point. Only when
 * that animation ends does checked flip and the externally set listener get called, and clicks
 * during the animation are ignored. The overlay and mask bitmaps are created at the current size
 * on the first animated draw and are dropped on a layout change, so they are rebuilt at the new
 * size.
 */
package com.weldatra.advodroid.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.consent.LandingAssets
import app.ui.colors.UiUtils
import com.weldatra.hhe.android.googleplay.R

class FollowButton : AppCompatButton {
    private lateinit var uncheckedText: String

    /**
     * True from the start of the animation until its end. While true, new clicks are ignored and
     * the rectangle uses the unchecked color.
     */
    private var animating: Boolean = false
    private var checked: Boolean = false
    private var clickListener: View.OnClickListener? = null

    /**
     * Current circle radius, which the animator drives from 0 up to width × 1.3.
     */
    private var revealRadius = 0f
    private var cornerRadius = 0f

    private var checkedColor = 0
    private var uncheckedColor = 0
    private var fadedColor = 0
    private var themeColor = 0

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bounds: RectF? = null

    /**
     * Centre of the reveal circle, taken from the last ACTION_UP. It is -1 until the first touch.
     */
    private var touchX = -1f
    private var touchY = -1f
    private var overlayBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null
    private var overlayCanvas: Canvas? = null

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize()
    }

    fun startRevealAnimation() {
        // A width of 200 animates the radius from 0 to 260.
        val finalRadius = width * 1.3f
        val animator = ValueAnimator.ofFloat(0f, finalRadius).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 600
            addUpdateListener {
                revealRadius = it.animatedValue as Float
                invalidate()
            }
            addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    // checked flips only here, so drawOverlay sees the old state for the whole
                    // reveal, and the outside listener is told after the visual change.
                    checked = !checked
                    invalidate()
                    clickListener?.onClick(this@FollowButton)
                }
            })
        }
        animating = true
        animator.start()
    }

    fun initMaskBitmap() {
        if (maskBitmap != null) {
            return
        }
        // Sized from the current width and height, so it needs a laid-out view. onLayout clears it
        // when the layout changes.
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        maskPaint = Paint()
        maskPaint.apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
            // DST_OUT erases destination pixels wherever this paint draws, so shapes drawn with
            // maskPaint cut holes.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        maskBitmap?.apply {
            val maskCanvas = Canvas(this)
            // The mask is solid red with the rounded rectangle cut out, leaving color only in the
            // corners outside the rounded shape. Drawing it with DST_OUT onto the overlay clears
            // those corners.
            maskCanvas.drawColor(Color.RED)
            val maskBounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
            maskCanvas.drawRoundRect(maskBounds, cornerRadius, cornerRadius, maskPaint)
        }
    }

    fun initOverlayBitmap() {
        if (overlayBitmap != null) {
            return
        }
        overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        overlayBitmap?.apply {
            overlayCanvas = Canvas(this)
        }
    }

    fun drawOverlay(canvas: Canvas) {
        if (!animating) {
            return
        }
        initOverlayBitmap()
        initMaskBitmap()

        // When checked, the overlay is filled with checkedColor and a growing circle is erased
        // from it, so the fill shrinks away from the touch point. When unchecked, a growing
        // checkedColor circle (fillPaint's color) is drawn on a cleared overlay.
        if (checked) {
            overlayCanvas?.drawColor(checkedColor)
            overlayCanvas?.drawCircle(touchX, touchY, revealRadius, maskPaint)
            maskBitmap?.let {
                overlayCanvas?.drawBitmap(it, 0f, 0f, maskPaint)
            }
        } else {
            overlayCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            overlayCanvas?.drawCircle(touchX, touchY, revealRadius, fillPaint)
        }
        maskBitmap?.let {
            overlayCanvas?.drawBitmap(it, 0f, 0f, maskPaint)
        }
        overlayBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, fillPaint)
        }
    }

    fun drawBorder(canvas: Canvas) {
        // Computed once and cached until onLayout clears it.
        bounds = bounds ?: RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The unchecked color is used throughout the animation, and the checked color only once
        // the button has settled in the checked state.
        if (!checked || animating) {
            borderPaint.color = uncheckedColor
        }
        if (checked && !animating) {
            borderPaint.color = checkedColor
        }
        bounds?.let { canvas.drawRoundRect(it, cornerRadius, cornerRadius, borderPaint) }
    }

    fun drawLabel(canvas: Canvas) {
        if (checked) {
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_unjoin_channel)
            UiUtils.tintDrawable(icon, fadedColor)
            // The icon is 1.5 × the text size and centred horizontally, with its top a third of
            // its size above the vertical centre. For example, a height of 120 and an icon of 36
            // give a top of 60 − 12 = 48.
            val iconSize = (textPaint.textSize * 1.5f).toInt()
            val iconLeft = (width / 2f - iconSize / 2f).toInt()
            val iconTop = (height / 2f - iconSize / 3f).toInt()
            icon?.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize)
            icon?.draw(canvas)
        } else {
            textPaint.color = themeColor
            val x = width / 2
            // ascent is negative, so adding half of −(descent + ascent) moves the baseline down
            // until the text's visual middle sits on the view centre. For example, a height of
            // 100, an ascent of −30 and a descent of 8 give y = 50 + 11 = 61.
            val y = (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2).toInt()
            canvas.drawText(uncheckedText, x.toFloat(), y.toFloat(), textPaint)
        }
    }

    /**
     * Sets the state directly, with no animation and no listener call.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        invalidate()
    }

    /**
     * Stores the listener rather than registering it. The view's real click listener stays the
     * internal one set in initialize, and this one is called only after the reveal ends.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        clickListener = l
    }

    private fun initialize() {
        super.setOnClickListener(onClickListener)
        // The background is removed, so everything visible comes from onDraw.
        background = null

        val resources: Resources = resources

        uncheckedText = resources.getString(R.string.channel_detail_join_toggle).toUpperCase()
        uncheckedColor = resources.getColor(R.color.white)
        checkedColor = resources.getColor(R.color.button_follow_checked)
        fadedColor = resources.getColor(R.color.white_75_fade)
        themeColor = LandingAssets.getCacheColorAccent(context)

        fillPaint.apply {
            color = checkedColor
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        textPaint.apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = resources.getDimensionPixelSize(R.dimen.button_follow_text_size).toFloat()
        }
        borderPaint.apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
            strokeWidth = resources.getDimension(R.dimen.button_follow_stroke_width)
        }
        cornerRadius = resources.getDimensionPixelSize(R.dimen.button_follow_corner_radius).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBorder(canvas)
        drawOverlay(canvas)
        drawLabel(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Cached bitmaps and bounds are cleared so that the next draw rebuilds them at the new
        // size.
        if (changed) {
            overlayBitmap = null
            maskBitmap = null
            bounds = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the release position is kept, because the click fires on release and the reveal
        // starts from there.
        if (event.action == MotionEvent.ACTION_UP) {
            touchX = event.x
            touchY = event.y
        }
        return super.onTouchEvent(event)
    }

    private val onClickListener: View.OnClickListener? = View.OnClickListener {
        if (animating) {
            return@OnClickListener
        }
        startRevealAnimation()
    }
}
