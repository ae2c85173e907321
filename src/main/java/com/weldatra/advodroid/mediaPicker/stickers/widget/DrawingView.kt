package com.weldatra.advodroid.mediaPicker.stickers.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.weldatra.advodroid.mediaPicker.R
import java.util.ArrayDeque
import java.util.Deque

/**
 * Freehand drawing view. Finished strokes are pushed onto the head of drawnPaths, so the head is
 * always the newest stroke; path holds the stroke in progress.
 */
class DrawingView : View {
    private var penColor = 0
    private var penWidth = 0f
    lateinit var paint: Paint
    var onPathAddedListener: OnPathAddedListener? = null
    var onDrawingListener: OnDrawingListener? = null
    var drawState: DrawState
    var path: Path

    /**
     * Holds the last two points: [0],[1] is the previous point and [2],[3] is the latest one.
     */
    val lastPoints: FloatArray

    var firstPoint = true
    private var currentPath: ColoredPath? = null
    /**
     * The ArrayDeque argument is only an initial capacity, not a limit, so the deque keeps growing
     * past that count.
     */
    private val drawnPaths: Deque<ColoredPath> =
        ArrayDeque(NUM_DRAWINGS_TO_SAVE)
    private var alpha = 255

    constructor(context: Context) : super(context) {
        path = Path()
        init(context, null)
        drawState =
            DrawState.NOT_DRAWING
        lastPoints = FloatArray(4)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        path = Path()
        init(context, attrs)
        drawState =
            DrawState.NOT_DRAWING
        lastPoints = FloatArray(4)
    }

    /**
     * Smoothly draw a quadratic Bezier curve to the new point. The control point for this curve is
     * derived from the last drawn points.
     *
     * @param x
     * @param y
     */
    private fun smoothLineTo(x: Float, y: Float) {
        if (firstPoint) {
            // On the first segment the control point is the midpoint, so the curve is a straight
            // line. Example: start (0,0) to (10,0) gives control (5,0).
            val controlPointX = (lastPoints[2] + x) / 2
            val controlPointY = (lastPoints[3] + y) / 2
            path.quadTo(controlPointX, controlPointY, x, y)
            firstPoint = false
            updateLastPoints(x, y)
        } else {
            // The control point is the latest point plus a quarter of the step from the previous
            // point to the new one. Example: previous (0,0), latest (10,0), new (20,10) gives
            // control (15,2.5).
            val controlPointX = lastPoints[2] + (x - lastPoints[0]) / 4
            val controlPointY = lastPoints[3] + (y - lastPoints[1]) / 4
            path.quadTo(controlPointX, controlPointY, x, y)
            updateLastPoints(x, y)
        }
    }

    /**
     * Initializes the starting point for the path.
     *
     * @param x - X coordinate
     * @param y - Y coordinate
     */
    private fun startPath(x: Float, y: Float) {
        // After this, [0],[1] still hold a point from the last stroke, but the firstPoint branch
        // of smoothLineTo reads only [2],[3].
        path.reset()
        path.moveTo(x, y)
        updateLastPoints(x, y)
        firstPoint = true
    }

    private fun initPaint() {
        paint = Paint()
        paint.isAntiAlias = true
        paint.color = penColor
        paint.strokeWidth = penWidth
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Adds the current path to the drawn paths and starts a new one
     *
     * @param x - X coordinate
     * @param y - Y coordinate
     */
    fun endPath(x: Float, y: Float) {
        // A tap with no accepted move leaves a zero-length path. A 1 px segment lets the round cap
        // draw a dot.
        if (firstPoint) {
            path.lineTo(x, y + 1)
        }
        val coloredPath =
            ColoredPath(path, penColor)
        drawnPaths.push(coloredPath)
        // A fresh Path keeps the stored ColoredPath unchanged when the next startPath resets path.
        path = Path()
    }

    /**
     * Returns the squared distance between the event passed in and the last touch point.
     *
     * @param event
     * @return
     */
    fun distanceSquared(event: MotionEvent): Float {
        // Only pointer 0 is measured, against the latest point.
        return (event.getX(0) - lastPoints[2]) * (event.getX(0) - lastPoints[2]) +
                (event.getY(0) - lastPoints[3]) * (event.getY(0) - lastPoints[3])
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val resources = context.resources
        val metrics = resources.displayMetrics
        if (attrs != null) {
            val a =
                context.theme.obtainStyledAttributes(attrs, R.styleable.DrawingView, 0, 0)
            penWidth = a.getFloat(R.styleable.DrawingView_penWidth, 7f)
            penColor = a.getColor(R.styleable.DrawingView_penColor, DEFAULT_PEN_COLOR)
            a.recycle()
        } else {
            penWidth = 7f
            penColor = DEFAULT_PEN_COLOR
        }
        // The width is given in dp and stored in pixels. Example: 7 at density 2.0 becomes 14 px.
        penWidth *= metrics.density
        initPaint()
    }

    fun notifyDrawingStarted() {
        if (onDrawingListener != null) {
            onDrawingListener!!.onDrawingStarted()
        }
    }

    fun notifyDrawingFinished() {
        if (onDrawingListener != null) {
            onDrawingListener!!.onDrawingFinished()
        }
    }

    fun notifyPathAdded() {
        if (onPathAddedListener != null) {
            onPathAddedListener!!.onPathAdded(penColor)
        }
    }

    /**
     * Number of finished paths
     */
    fun getDrawingCount(): Int {
        return drawnPaths.size
    }

    /**
     * Color of the most recently finished path, or 0 when nothing was drawn
     */
    fun getLastPathColor(): Int {
        // peek reads the head, which push made the newest stroke.
        return if (drawnPaths.size != 0) drawnPaths.peek().color else 0
    }

    fun getPenColor(): Int {
        return penColor
    }

    fun getPenWidth(): Float {
        return penWidth
    }

    fun updateLastPoints(x: Float, y: Float) {
        lastPoints[0] = lastPoints[2]
        lastPoints[1] = lastPoints[3]
        lastPoints[2] = x
        lastPoints[3] = y
    }

    public override fun onDraw(canvas: Canvas) {
        // The descending iterator goes from tail to head, oldest first, so newer strokes paint
        // over older ones.
        val reverseIt = drawnPaths.descendingIterator()
        while (reverseIt.hasNext()) {
            currentPath = reverseIt.next()
            if (currentPath == null) {
                continue
            }
            paint.color = currentPath!!.color
            canvas.drawPath(currentPath!!.path, paint)
        }
        // paint is shared and recoloured per stored path, so the pen colour must be restored
        // before drawing the stroke in progress.
        paint.color = penColor
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = super.onTouchEvent(event)
        val action = event.action
        // While disabled, UP or CANCEL still ends and stores a stroke in progress, but no listener
        // is notified.
        if (!isEnabled) {
            if (drawState == DrawState.DRAWING &&
                (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            ) {
                drawState =
                    DrawState.NOT_DRAWING
                endPath(event.x, event.y)
            }
            return handled
        }
        if (drawState ==
            DrawState.DRAWING
        ) {
            when (action) {
                MotionEvent.ACTION_MOVE -> {
                    // 25 is 5 px squared. Moves closer than 5 px to the latest point add no
                    // segment but still redraw.
                    if (distanceSquared(event) > 25) {
                        smoothLineTo(event.x, event.y)
                    }
                    invalidate()
                    return handled
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    drawState = DrawState.NOT_DRAWING
                    endPath(event.x, event.y)
                    notifyPathAdded()
                    notifyDrawingFinished()
                }
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            drawState = DrawState.DRAWING
            startPath(event.x, event.y)
            notifyDrawingStarted()
            // Returning true on DOWN keeps the following MOVE and UP events coming to this view.
            handled = true
        }
        invalidate()
        return handled
    }

    /**
     * Set alpha value
     *
     * @param alpha int value alpha.
     */
    fun setAlpha(alpha: Int) {
        this.alpha = alpha
        // Reapplies the stored alpha to the current RGB.
        setPenColorRGB(penColor)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    /**
     * Sets the color of the pen used to draw
     *
     * @param color the new pen color
     */
    fun setPenColor(color: Int) {
        penColor = color
        paint.color = color
        // The alpha is taken from the given colour, so later setPenColorRGB and setAlpha calls
        // keep it.
        alpha = Color.alpha(penColor)
    }

    /**
     * Sets the pen color, keeping the current transparency
     *
     * @param color new pen color, its own transparency is ignored
     */
    fun setPenColorRGB(color: Int) {
        // The RGB comes from color and the top byte from alpha (-0x1000000 is 0xFF000000).
        // Example: 0xFF00FF00 with alpha 128 gives 0x8000FF00.
        penColor = color and 0xffffff or (alpha shl 24 and -0x1000000)
        paint.color = penColor
    }

    /**
     * Sets the width of the paint used to draw
     *
     * @param width - new pen width in density-independent pixels
     */
    fun setPenWidth(width: Float) {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Converts dp to pixels, as in init.
        penWidth = width * metrics.density
        paint.strokeWidth = penWidth
    }

    /**
     * An object used to easily store a path and a color for drawing
     */
    class ColoredPath(val path: Path, val color: Int)

    /**
     * An object used to store the state of drawing
     */
    enum class DrawState {
        NOT_DRAWING, DRAWING
    }

    interface OnDrawingListener {
        fun onDrawingStarted()
        fun onDrawingFinished()
    }

    interface OnPathAddedListener {
        fun onPathAdded(color: Int)
    }

    companion object {
        private val NUM_DRAWINGS_TO_SAVE = 8
        val DEFAULT_PEN_COLOR = Color.parseColor("#FF0000")
    }
}
