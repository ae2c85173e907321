package app.sticker.editor.canvas.input.gesture

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent

/**
 * Reports drags: moveVector is how far the focus point (the average of the pointers) moved since
 * the previous event, in pixels.
 */
class MoveGestureDetector(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val listener: OnMoveGestureListener
) {

    interface OnMoveGestureListener {
        fun onMove(detector: MoveGestureDetector): Boolean
        fun onMoveBegin(detector: MoveGestureDetector): Boolean
        fun onMoveEnd(detector: MoveGestureDetector)
    }

    open class SimpleOnMoveGestureListener : OnMoveGestureListener {
        override fun onMove(detector: MoveGestureDetector): Boolean = false

        override fun onMoveBegin(detector: MoveGestureDetector): Boolean = true

        override fun onMoveEnd(detector: MoveGestureDetector) {}
    }

    val moveVector = PointF()

    private val lastFocus = PointF()
    private var inProgress = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                reset()
                focusOf(event, -1, lastFocus)
                inProgress = listener.onMoveBegin(this)
            }
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                // The focus jumps when a pointer is added or lifted; start measuring again from
                // the new focus without reporting a move.
                val skip = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
                focusOf(event, skip, lastFocus)
            }
            MotionEvent.ACTION_MOVE -> {
                if (inProgress) {
                    val focus = PointF()
                    focusOf(event, -1, focus)
                    moveVector.set(focus.x - lastFocus.x, focus.y - lastFocus.y)
                    if (listener.onMove(this)) {
                        lastFocus.set(focus)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (inProgress) {
                    listener.onMoveEnd(this)
                }
                reset()
            }
        }
        return true
    }

    /**
     * Ends the gesture in progress; further moves are ignored until the next touch down.
     */
    fun reset() {
        inProgress = false
        moveVector.set(0f, 0f)
    }

    private fun focusOf(event: MotionEvent, skipIndex: Int, out: PointF) {
        var sumX = 0f
        var sumY = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i == skipIndex) continue
            sumX += event.getX(i)
            sumY += event.getY(i)
            count++
        }
        if (count > 0) {
            out.set(sumX / count, sumY / count)
        }
    }
}
