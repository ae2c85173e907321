/*
 * Keeps an ordered list of sticker entities on a FrameLayout, draws them, and lets the user
 * select, move, scale, rotate, reorder and delete them by touch. Touches arrive through an
 * OnTouchListener; when one lands on an entity it is fed to move, tap and (for multi-finger
 * touches) scale and rotation detectors, whose listeners change the selected entity's matrix and
 * redraw. Selection is held in selectedEntity and is changed through selectEntity, which flips the
 * entities' isSelected flags and may notify the callback. Dragging an entity so its position
 * leaves the view removes it from the list.
 */
package com.weldatra.advodroid.mediaPicker.stickers.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import app.sticker.editor.canvas.input.gesture.MoveGestureDetector
import app.sticker.editor.canvas.input.gesture.RotationGestureDetector
import app.sticker.ToolProvider
import app.sticker.ToolType
import com.weldatra.advodroid.mediaPicker.R
import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.MotionEntity

class MotionView
    : FrameLayout {

    // region Properties

    private var scaleDetector: ScaleGestureDetector? = null
    private var rotationDetector: RotationGestureDetector? = null
    private var moveDetector: MoveGestureDetector? = null
    private var gestureDetector: GestureDetectorCompat? = null
    // Used only in dispatchDraw to draw the selected entity a second time; init sets its alpha to
    // 38.
    private var paint: Paint? = null

    // Each call site checks for null, so events are dropped while no callback is set.
    var motionViewCallback: MotionViewCallback? = null
    // handleTouch checks isInitialized first, so touches work before a provider is assigned.
    lateinit var editModeProvider: ToolProvider
    // List order is stacking order: drawEntities paints from index 0 up and findEntityAt searches
    // from the end, so the last element is drawn on top and is hit first.
    val entities: MutableList<MotionEntity> = ArrayList()
    var selectedEntity: MotionEntity? = null

    private val touchListener = View.OnTouchListener { view, event -> handleTouch(view, event) }

    // endregion

    // region Constructors

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    // endregion

    // region Methods
    private fun init(context: Context) {
        // A FrameLayout normally skips onDraw; without this the entities drawn in onDraw would not
        // appear.
        setWillNotDraw(false)

        paint = Paint()
        paint!!.alpha = 38
        paint!!.isAntiAlias = true

        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        rotationDetector = RotationGestureDetector(context, RotateListener())
        moveDetector = MoveGestureDetector(context, MoveListener())
        gestureDetector = GestureDetectorCompat(context, GestureListener())
        // Sets the detector's private minimum-span field by reflection; if the field cannot be
        // found or set, the exception is printed and the detector keeps its default.
        try {
            val distance = ScaleGestureDetector::class.java
                .getDeclaredField("mMinSpan")
            distance.isAccessible = true
            distance[scaleDetector] = 2
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Touches go through handleTouch; returning false there leaves the event unconsumed.
        setOnTouchListener(touchListener)
        invalidateView()
    }

    fun initEntityPaint(entity : MotionEntity){
        // Each entity gets its own Paint, with stroke width and colour from resources.
        val size = resources.getDimensionPixelSize(R.dimen.stroke_size)
        //region Entity Paint
        val entityPaint = Paint()
        entityPaint.setStrokeWidth(size.toFloat())
        entityPaint.isAntiAlias = true
        entityPaint.color = ContextCompat.getColor(context,R.color.stickers_color)

        entity.setPaint(entityPaint)
        //endregion
    }

    public override fun onDraw(canvas: Canvas) {
        // Entities are drawn before super.onDraw.
        drawEntities(canvas)
        super.onDraw(canvas)
    }

    private fun drawEntities(canvas: Canvas) {
        var i = 0
        val count: Int = entities.size
        while (i < count) {
            entities[i].draw(canvas, null, true)
            i++
        }
    }

    public override fun dispatchDraw(canvas: Canvas) {
        // dispatchDraw runs after child views are drawn, so the selected entity's overlay lands
        // above the children too.
        super.dispatchDraw(canvas)
        if (selectedEntity != null) {
            selectedEntity!!.draw(canvas, paint, true)
        }
    }

    /**
     * Passes the touch event to the gesture detectors when it hits an entity
     *
     * @param view
     * @param event
     * @return true when the event hit an entity
     */
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        // With the draw tool active the event is returned unconsumed and no detector sees it.
        if (::editModeProvider.isInitialized && editModeProvider.tool == ToolType.DRAW) return false
        val entity =
            findEntityAt(event.x, event.y)

        if (entity != null) {
            // Scale and rotation only get events with two or more pointers; move and tap detection
            // get every event that hits an entity.
            if (event.pointerCount > 1) {
                scaleDetector?.onTouchEvent(event)
                rotationDetector?.onTouchEvent(event)
            }
            moveDetector?.onTouchEvent(event)
            gestureDetector?.onTouchEvent(event)
            return true
        }
        return false
    }


    inner class MoveListener
        : MoveGestureDetector.SimpleOnMoveGestureListener() {

        override fun onMove(detector: MoveGestureDetector): Boolean {
            // The detector's move vector is handed to moveSelectedEntity, which may delete the
            // entity.
            moveSelectedEntity(detector.moveVector)
            return true
        }

        override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
            if (motionViewCallback != null) {
                motionViewCallback!!.onEntityMoveStarted(selectedEntity)
            }
            return super.onMoveBegin(detector)
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
            if (motionViewCallback != null) {
                motionViewCallback!!.onEntityMoveEnded(selectedEntity)

            }
            super.onMoveEnd(detector)
        }
    }


    inner class RotateListener : RotationGestureDetector.SimpleOnRotationGestureListener() {
        override fun onRotate(detector: RotationGestureDetector): Boolean {
            if (selectedEntity != null) {
                // The rotation delta is applied negated.
                selectedEntity!!.matrix.rotate(-detector.rotationDelta)
                invalidateView()
            }
            return true
        }
    }


    inner class ScaleListener
        : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (selectedEntity != null) {
                // The scale factor is turned into a change, for example 1.05 becomes 0.05, and
                // passed with the entity's height.
                val scaleFactorDiff = detector.scaleFactor - 1.0f
                selectedEntity!!.matrix.scale(scaleFactorDiff, selectedEntity!!.height)
                invalidateView()
            }
            return true
        }
    }

    inner class GestureListener
        : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(event: MotionEvent): Boolean {
            // Selection follows the entity under the finger at the start of each handled touch.
            selectEntityAt(event)
            return true
        }

        override fun onDoubleTap(event: MotionEvent): Boolean {
            if (selectedEntity != null) {
                if (motionViewCallback != null) {
                    motionViewCallback!!.onEntityDoubleTapped(selectedEntity!!)
                }
            }
            return true
        }

        override fun onLongPress(event: MotionEvent) {
            // Reorders only when the press lies inside the selected entity.
            bringSelectedToFront(event)
        }
    }

    fun addEntity(entity: MotionEntity?) {
        if (entity != null) {
            // Initiate an Entity Paint added on each Entity
            initEntityPaint(entity)

            entities.add(entity)
            // Selects the new entity without notifying the callback.
            selectEntity(entity, false)
        }
    }

    fun addEntityCentered(entity: MotionEntity?) {
        if (entity != null) {
            // Initiate an Entity Paint added on each Entity
            initEntityPaint(entity)

            //center the entity before scaling it
            entity.moveToCenter()
            // With a view height of 500 the scale stays 0.4; below 300 it is 1.2; above 800 the
            // entity keeps its current scale. Heights of exactly 300 or 800 give 0.4.
            var entityBaseScale = 0.4f

            //make sure entities stay visible in small views
            if (this.height < 300) {
                entityBaseScale = 1.2f
            }
            //keep the entity's own scale in larger views
            if (this.height > 800) {
                entityBaseScale = entity.matrix.getScale()
            }

            entity.matrix.setScale(entityBaseScale)

            entities.add(entity)
            // Unlike addEntity, this notifies onEntitySelected.
            selectEntity(entity, true)
        }
    }

    /**
     * Renders all entities, none selected, on a white bitmap of the view's size
     */
    fun getThumbnailImage(): Bitmap {
        // Clears the selection without a callback, so the entities are drawn unselected and the
        // selection stays cleared afterwards; createBitmap throws if the view's width or height is
        // zero.
        selectEntity(null, false)
        val thumbnailBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        thumbnailBitmap.eraseColor(Color.WHITE)
        val thumbnailCanvas = Canvas(thumbnailBitmap)
        drawEntities(thumbnailCanvas)
        return thumbnailBitmap
    }

    fun unselectEntity() {
        if (selectedEntity != null) {
            // Notifies the callback with null.
            selectEntity(null, true)
        }
    }

    fun bringSelectedToFront(event: MotionEvent) {
        val entity = selectedEntity
        if (entity != null && entity.contains(PointF(event.x, event.y))) {
            bringToFront(entity)
        }
    }

    fun bringToFront(entity: MotionEntity) {
        // remove returns false for an entity not in the list, so only known entities are moved to
        // the end.
        if (entities.remove(entity)) {
            entities.add(entity)
            invalidate()
        }
    }

    fun selectEntityAt(event: MotionEvent) {
        val newSelectedEntity =
            findEntityAt(
                event.x, event.y
            )
        // The callback fires only on a change; touching empty space while something is selected
        // selects null.
        if (newSelectedEntity != selectedEntity) {
            selectEntity(newSelectedEntity, true)
        }
    }

    /**
     * Deletes all entities
     */
    fun clearEntities() {
        // The selected entity is removed and released first, then every remaining entity is
        // released before the list is emptied.
        deleteSelectedEntity()
        for (entity in entities) {
            entity.release()
        }
        entities.clear()
    }

    fun deleteSelectedEntity() {
        val entity = selectedEntity ?: return
        if (entities.remove(entity)) {
            // selectedEntity is cleared directly here, so onEntitySelected is not called.
            selectedEntity!!.release()
            selectedEntity = null
            invalidate()
        }
    }

    /**
     * Find MotionEntity at given location
     *
     * @param x - X coordinate
     * @param y - Y coordinate
     * @return Entity that has been touched
     */
    fun findEntityAt(x: Float, y: Float): MotionEntity? {
        val position =
            PointF(x, y)
        // Searching from the last index returns the topmost entity when several overlap.
        var i = entities.size - 1
        while (i >= 0) {
            val entity =
                entities[i]
            if (entity.contains(position)) {
                return entity
            }
            i--
        }
        return null
    }

    /**
     * Move selected MotionEntity
     *
     * @param moveVector Translate position
     */
    fun moveSelectedEntity(moveVector: PointF) {
        val entity = selectedEntity
        if (entity != null) {
            // The new position is checked in screen pixels, x and y each on their own.
            val newX = (entity.x + moveVector.x)
            val newY = (entity.y + moveVector.y)

            //only allow drag inside the canvas, once it leaves it'll be deleted
            if (newX < 0 || newX > getWidth()) {
                // Leaving the view horizontally removes the entity, clears the selection with a
                // callback, resets the move detector and reports the new count.
                entities.remove(entity)
                unselectEntity()
                moveDetector?.reset()

                if (motionViewCallback != null) {
                    motionViewCallback!!.onEntityCountChanged(entities.size)
                }
            } else {
                // Translation is given as a fraction of the view size: a 50 px move in a 1000 px
                // wide view translates by 0.05.
                entity.matrix.translate(
                    moveVector.x / getWidth(),
                    0.0f
                )
            }
            if (newY < 0 || newY > getHeight()) {
                entities.remove(entity)
                unselectEntity()
                moveDetector?.reset()

                if (motionViewCallback != null) {
                    motionViewCallback!!.onEntityCountChanged(entities.size)
                }
            } else {
                entity.matrix.translate(
                    0.0f,
                    moveVector.y / getHeight()
                )
            }
            invalidateView()
        }
    }

    /**
     * Select given entity in view
     *
     * @param entity Entity to select
     */
    fun selectEntity(entity: MotionEntity?, updateCallback: Boolean) {
        // The old and new entities' isSelected flags are updated before the field changes, so at
        // most one flag set by this method stays true.
        if (selectedEntity != null) {
            selectedEntity!!.isSelected = false
        }
        if (entity != null) {
            entity.isSelected = true
        }
        selectedEntity = entity
        invalidateView()
        if (updateCallback) {
            if (motionViewCallback != null) {
                motionViewCallback!!.onEntitySelected(selectedEntity)
            }
        }
    }

    // All redraws go through invalidate.
    fun invalidateView() {
        invalidate()
    }

    // Every method is optional from the view's side, since each call is skipped when no callback
    // is set.
    interface MotionViewCallback {
        fun onEntitySelected(entity: MotionEntity?)
        fun onEntityDoubleTapped(entity: MotionEntity)
        fun onEntityCountChanged(entityCount: Int)
        fun onEntityMoveStarted(entity: MotionEntity?)
        fun onEntityMoveEnded(entity: MotionEntity?)
    }

    companion object {

        val TAG = MotionView::class.java.simpleName
    }
}
