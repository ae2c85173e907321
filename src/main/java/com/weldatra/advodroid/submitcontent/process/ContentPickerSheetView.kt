/*
 * Builds the whole view in its constructor from the settings a Builder collected. Construction
 * fills the tiles list from MediaStore. A GridView adapter then draws from that list, and the
 * click listener indexes into it with the same position, handing the chosen Tile to the builder's
 * callback. show places the finished view in the attached sheet layout.
 */
package com.weldatra.advodroid.submitcontent.process

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.flipboard.bottomsheet.BottomSheetLayout

/**
 * Bottom sheet grid for choosing a video: a camera tile, a gallery tile and the newest videos on
 * the device. It is shown in the BottomSheetLayout given to attachTo.
 */
class ContentPickerSheetView private constructor(context: Context, private val builder: Builder) : FrameLayout(context) {

    /**
     * One cell of the grid; itemPath is the content uri of a video tile.
     */
    class Tile private constructor(private val type: Int, val itemPath: Uri?) {
        /**
         * The three checks compare the private type code set by the factories below, so exactly
         * one of them is true for any tile.
         */
        fun isCamera(): Boolean = type == TYPE_CAMERA
        fun isGallery(): Boolean = type == TYPE_GALLERY
        fun isItem(): Boolean = type == TYPE_ITEM

        companion object {
            private const val TYPE_CAMERA = 0
            private const val TYPE_GALLERY = 1
            private const val TYPE_ITEM = 2

            /**
             * The factories are the only way to make a Tile: camera and gallery tiles carry no
             * uri, and only item tiles have one.
             */
            fun camera() = Tile(TYPE_CAMERA, null)
            fun gallery() = Tile(TYPE_GALLERY, null)
            fun item(uri: Uri) = Tile(TYPE_ITEM, uri)
        }
    }

    /**
     * Filled by loadTiles during construction. The adapter and the click listener both index
     * straight into this list, so a grid position always names the same tile in each.
     */
    private val tiles = ArrayList<Tile>()

    init {
        // A dimension resource id of 0 means the builder left it unset, giving 0 px without a
        // resource lookup.
        val padding = { res: Int -> if (res == 0) 0 else resources.getDimensionPixelSize(res) }
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        val titleView = TextView(context)
        titleView.text = builder.title
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val spacing = padding(builder.textSpacing)
        // Double padding on the left, top and right and single padding below: a textSpacing
        // resolving to 8 px gives 16, 16, 16 and 8.
        titleView.setPadding(spacing * 2, spacing * 2, spacing * 2, spacing)
        column.addView(titleView)

        val grid = GridView(context)
        grid.numColumns = builder.columns
        grid.setPadding(padding(builder.gridPaddingLeft), padding(builder.gridPaddingTop),
            padding(builder.gridPaddingRight), padding(builder.gridPaddingBottom))
        // The same spacing separates grid cells in both directions.
        grid.horizontalSpacing = spacing
        grid.verticalSpacing = spacing
        // Tiles are loaded before the adapter is attached, so its first getCount already sees the
        // full list.
        loadTiles()
        grid.adapter = TileAdapter()
        // With no tileClick set, a tap does nothing.
        grid.setOnItemClickListener { _, _, position, _ -> builder.tileClick?.invoke(tiles[position]) }
        column.addView(grid)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun show() {
        // With no layout given through attachTo, this does nothing.
        builder.sheetLayout?.showWithSheetView(this)
    }

    private fun loadTiles() {
        // Camera and gallery tiles come first, then videos ordered newest first by DATE_ADDED.
        tiles.clear()
        if (builder.showCamera) tiles.add(Tile.camera())
        if (builder.showFolders) tiles.add(Tile.gallery())
        // Only the _ID column is read; each video's content uri is built from it.
        val projection = arrayOf(MediaStore.Video.Media._ID)
        try {
            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext() && tiles.size < builder.maxSelectionCount) {
                    // The loop stops at maxSelectionCount, camera and gallery tiles included: with
                    // the default 30 and both shown, at most 28 videos are listed. getLong(0) is
                    // the _ID column, the only one projected. use closes the cursor, and a null
                    // cursor leaves only the fixed tiles.
                    tiles.add(Tile.item(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))))
                }
            }
        } catch (e: SecurityException) {
            // Without storage access only the camera and gallery tiles are offered.
        }
    }

    private inner class TileAdapter : BaseAdapter() {
        override fun getCount(): Int = tiles.size

        override fun getItem(position: Int): Any = tiles[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The cell height equals the column width, giving square cells: a parent 1080 px wide
            // with 3 columns gives 360 px. coerceAtLeast prevents division by zero. Before the
            // grid is laid out its width is 0, so the cell falls back to wrap_content.
            val size = parent.width / builder.columns.coerceAtLeast(1)
            // A recycled view is reused, so its properties are set again below. The scale type is
            // reset to CENTER_CROP because a recycled camera or gallery cell left CENTER behind.
            val imageView = (convertView as? ImageView) ?: ImageView(context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // A colour id of 0 means no background is applied.
            if (builder.tileBackground != 0) {
                imageView.setBackgroundColor(ContextCompat.getColor(context, builder.tileBackground))
            }
            val tile = tiles[position]
            // Item tiles pass the view, their uri and their position to the loadTileImage
            // callback, which does the image loading. Without a callback they show only the
            // background.
            when {
                tile.isCamera() -> {
                    imageView.scaleType = ImageView.ScaleType.CENTER
                    // Icons are centred unscaled; an icon id of 0 sets no image.
                    if (builder.tileIcon != 0) imageView.setImageResource(builder.tileIcon)
                }
                tile.isGallery() -> {
                    imageView.scaleType = ImageView.ScaleType.CENTER
                    if (builder.folderIcon != 0) imageView.setImageResource(builder.folderIcon)
                }
                else -> tile.itemPath?.let { builder.loadTileImage?.invoke(imageView, it, position) }
            }
            return imageView
        }
    }

    /**
     * Collects settings in internal fields that the view reads. Every setter returns the builder
     * for chaining, but columns ends the chain by building the view, so it must be called last.
     */
    class Builder(private val context: Context) {
        /**
         * Resource-id fields below use 0 for unset, which the view checks before using them.
         */
        internal var maxSelectionCount = 30
        internal var showCamera = true
        internal var showFolders = true
        @DrawableRes internal var tileIcon = 0
        @DrawableRes internal var folderIcon = 0
        @ColorRes internal var tileBackground = 0
        @DimenRes internal var textSpacing = 0
        @DimenRes internal var gridPaddingLeft = 0
        @DimenRes internal var gridPaddingTop = 0
        @DimenRes internal var gridPaddingRight = 0
        @DimenRes internal var gridPaddingBottom = 0
        /**
         * Receives the cell's ImageView, the video uri and the grid position.
         */
        internal var loadTileImage: ((ImageView?, Uri, Int) -> Unit)? = null
        internal var tileClick: ((Tile) -> Unit)? = null
        internal var title: String? = null
        internal var sheetLayout: BottomSheetLayout? = null
        internal var columns = 3

        /** Counts the camera and gallery tiles too. */
        fun maxSelectionCount(count: Int) = apply { maxSelectionCount = count }
        fun showCamera(show: Boolean) = apply { showCamera = show }
        fun showFolders(show: Boolean) = apply { showFolders = show }
        fun tileIcon(@DrawableRes icon: Int) = apply { tileIcon = icon }
        fun folderIcon(@DrawableRes icon: Int) = apply { folderIcon = icon }
        fun tileBackground(@ColorRes color: Int) = apply { tileBackground = color }
        fun textSpacing(@DimenRes spacing: Int) = apply { textSpacing = spacing }
        fun gridPadding(@DimenRes left: Int, @DimenRes top: Int, @DimenRes right: Int, @DimenRes bottom: Int) = apply {
            gridPaddingLeft = left
            gridPaddingTop = top
            gridPaddingRight = right
            gridPaddingBottom = bottom
        }
        fun onLoadTileImage(loader: (ImageView?, Uri, Int) -> Unit) = apply { loadTileImage = loader }
        fun onTileClick(listener: (Tile) -> Unit) = apply { tileClick = listener }
        fun title(text: String?) = apply { title = text }
        /**
         * Needed before show, which places the view only in this layout.
         */
        fun attachTo(layout: BottomSheetLayout?) = apply { sheetLayout = layout }

        /**
         * Sets the number of grid columns and builds the sheet.
         */
        fun columns(count: Int): ContentPickerSheetView {
            // The view keeps a reference to this builder and reads its fields during construction
            // and again for each cell and each click.
            columns = count
            return ContentPickerSheetView(context, this)
        }
    }
}
