/*
 * Shows a bottom-sheet media picker and tracks which items the user has picked. setupDialog
 * inflates the layout, creates the SelectionSession from the arguments and wires the buttons and
 * the folder spinner. It then asks AlbumLoader for the album list and calls setupRecyclerView,
 * which builds the grid and asks AlbumCollection for the argument album's media. Album rows come
 * back in setAlbumsLoaded, which posts onCursorLoaded to restore the remembered folder. Selection
 * changes from MediaAdapter refresh the Next button and the count text. Next opens the preview and
 * dismisses the sheet; the camera button hands the current selection to the selection provider.
 */
package com.weldatra.advodroid.mediaPicker.internal.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weldatra.advodroid.mediaPicker.R
import com.weldatra.advodroid.mediaPicker.internal.entity.Album
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import app.consent.media.picker.internal.config.AppConfig
import app.consent.media.picker.internal.model.AlbumCollection
import app.consent.media.picker.internal.model.AlbumLoader
import app.consent.media.picker.internal.model.SelectionSession
import app.consent.media.picker.internal.ui.adapter.FoldersAdapter
import app.consent.media.picker.internal.ui.adapter.MediaAdapter
import app.consent.media.picker.internal.ui.widget.AlbumsSpinner
import app.consent.media.picker.internal.ui.widget.GridSpacingDecoration
import app.consent.media.picker.internal.utils.ColumnUtils
import java.io.Serializable

/**
 * Acts as the callback target for both loaders, which it passes to albumCollection.onCreate and
 * albumLoader.onCreate. It also registers itself with MediaAdapter for selection, click and
 * cursor-reset events, and with the spinner for folder picks.
 */
class MediaSelectionFragment : BottomSheetDialogFragment(),
    AlbumCollection.AlbumCollectionCallbacks,
    MediaAdapter.OnSelectionUpdateListener,
    MediaAdapter.OnMediaClickListener,
    AdapterView.OnItemSelectedListener,
    View.OnClickListener,
    MediaAdapter.OnCursorResetListener,
    AlbumLoader.AlbumLoaderCallbacks {


    private var recyclerView: RecyclerView? = null
    private lateinit var mAdapter: MediaAdapter
    /**
     * Set through setSelectionProvider; gets the session's item list in notifySelectionProvider
     * and on the camera button.
     */
    private var selectionProvider: MediaSelectionListener? = null
    /**
     * When set, it is told of a selection change after this fragment has refreshed its own button
     * and count.
     */
    private var updateListener: MediaAdapter.OnSelectionUpdateListener? = null
    private var itemClickListener: MediaAdapter.OnMediaClickListener? = null
    private var nextButton: TextView? = null
    private var bottomToolbar: FrameLayout? = null
    private var selectionModeContainer: LinearLayout? = null
    private var selectionProgressContainer: View? = null
    private var selectionProgressText: TextView? = null
    private var pickFromCameraView: View? = null
    private var pickFromFolderView: View? = null
    /**
     * Starts as the album from the "extra_album" argument and is replaced each time a folder is
     * chosen.
     */
    private var currentAlbum: Album? = null

    /**
     * Loads the media of one album, and its cursor reaches the grid adapter.
     */
    private val albumCollection = AlbumCollection()
    /**
     * Loads the list of albums for the folder spinner and keeps the spinner position that is
     * currently selected.
     */
    private val albumLoader = AlbumLoader()

    /**
     * Created in setupDialog, so any use before setupDialog runs throws.
     */
    lateinit var mSelectedItemCollection: SelectionSession
    /**
     * Built from the dialog's content parent in setupDialog; onResume sets its state.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var mAlbumsSpinner: AlbumsSpinner
    private lateinit var mFoldersAdapter: FoldersAdapter


    /**
     * Does nothing when no provider has been set.
     */
    override fun notifySelectionProvider() {
        selectionProvider?.onMediaSelected(mSelectedItemCollection.asList())
    }

    /**
     * Relies on setupRecyclerView having created mAdapter.
     */
    override fun setAdapterCursor(cursor: Cursor?) {
        mAdapter!!.swapCursor(cursor)
    }

    /**
     * Restarts the media load for the new album, passing the capture flag; the new cursor arrives
     * later, so notifyDataSetChanged only redraws the rows already there.
     */
    fun onAlbumSelected(album: Album?) {
        currentAlbum = album
        albumCollection.restartLoader(currentAlbum, AppConfig.getInstance().capture)
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Returns this, so the call can be chained onto newInstance.
     */
    fun setSelectionProvider(selectionProvider: MediaSelectionListener): MediaSelectionFragment {
        this.selectionProvider = selectionProvider
        return this
    }

    private fun setupRecyclerView() {
        // The album to show is passed in the fragment arguments
        currentAlbum = arguments?.getParcelable("extra_album")
        // Only the all-media album gets the capture count, and only when capture is on in
        // AppConfig.
        if (currentAlbum?.isAll() == true && AppConfig.getInstance().capture) {
            currentAlbum?.addCaptureCount()
        }

        // Without an attached activity, setup stops here, before mAdapter exists.
        val activity = activity ?: return

        mAdapter = MediaAdapter(activity, mSelectedItemCollection, recyclerView)
        mAdapter.registerSelectionUpdateListener(this)
        mAdapter.registerOnMediaClickListener(this)
        mAdapter.registerCursorResetListener(this)
        recyclerView?.setHasFixedSize(true)
        val config = AppConfig.getInstance()
        // A positive gridExpectedSize lets ColumnUtils work out the columns; otherwise the fixed
        // count is used, so gridExpectedSize 0 with spanCount 3 gives three columns.
        val spanCount: Int = when {
            config.gridExpectedSize > 0 -> ColumnUtils.spanCount(activity, config.gridExpectedSize)
            else -> config.spanCount
        }
        recyclerView?.layoutManager = GridLayoutManager(context, spanCount)
        val spacing = resources.getDimensionPixelSize(R.dimen.media_grid_spacing)
        // The decoration gets the same span count as the layout manager, so the spacing matches
        // the columns.
        recyclerView?.addItemDecoration(GridSpacingDecoration(spanCount, spacing, false))
        recyclerView?.adapter = mAdapter

        // Loading the selected album; its media cursor comes back through setAdapterCursor
        albumCollection.onCreate(
            activity, this
        )

        albumCollection.load(currentAlbum, config.capture)
        // Sets the first button and count state from whatever selection the session restored from
        // the arguments.
        updateButtonState()
        setProgressVisible(AppConfig.getInstance().countable)
    }

    /**
     * Next is enabled only when at least one item is selected; in single selection mode the count
     * text is left as it is.
     */
    fun updateButtonState() {
        val count = mSelectedItemCollection!!.count()
        nextButton?.isEnabled = count > 0
        if (!AppConfig.getInstance().singleSelectionModeEnabled()) {
            updateSelectionProgress(count)
        }
    }

    @SuppressLint("DefaultLocale")
    fun updateSelectionProgress(count: Int) {
        // With 2 items selected and maxSelectable 9, the text reads "2/9".
        selectionProgressText?.let { progressText ->
            progressText.text = String.format("%d/%d", count, AppConfig.getInstance().maxSelectable)
        }
    }

    /**
     * Hiding clears both the container and the text, while showing makes only the container
     * visible and refreshes the count.
     */
    fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            selectionProgressContainer?.visibility = View.VISIBLE
            updateSelectionProgress(mSelectedItemCollection.count())
        } else {
            selectionProgressContainer?.visibility = View.GONE
            selectionProgressText?.visibility = View.GONE
        }
    }

    /**
     * Forwards the album from the arguments, not the album the adapter passes in.
     */
    override fun onMediaClick(album: Album?, item: Item, adapterPosition: Int) {
        itemClickListener?.onMediaClick(arguments?.getParcelable(
            "extra_album"
        ), item, adapterPosition
        )
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogNavBarVisible
    }

    override fun clearFoldersCursor() {
        mFoldersAdapter.swapCursor(null)
    }

    /**
     * Refreshes this fragment before passing the event on to updateListener.
     */
    override fun onSelectionUpdated() {
        updateButtonState()
        updateListener?.onSelectionUpdated()
    }

    override fun onClick(v: View) {
        // Opens the preview of the current selection, reports the count to the configured listener
        // when one exists, then closes the sheet.
        if (v.id == R.id.button_next) {
            val activity = requireActivity()
            startSelectedPreview(activity, mSelectedItemCollection)

            val listener = AppConfig.getInstance().getSelectionListener()
            if (listener != null) {
                listener.trackPhotoCount(mSelectedItemCollection.count())
            }

            dismiss()
        } else if (v.id==R.id.pick_from_folder) {
            mAlbumsSpinner.show(context)
        } else if (v.id== R.id.pick_from_camera) {
            // At the limit, a toast shows the maximum count and the provider is not called.
            if (mSelectedItemCollection.maxSelectableReached()){
                Toast.makeText(context, context?.getString(R.string.error_over_count, mSelectedItemCollection.maxSelectableCount()),
                    Toast.LENGTH_SHORT).show()
            } else {
                //handing directly on click
                selectionProvider?.onMediaSelected(mSelectedItemCollection.asList())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the media loader once the view is gone.
        albumCollection.onDestroy()
    }

    /**
     * Storing the position in albumLoader lets onCursorLoaded restore the same folder after the
     * album list reloads.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        albumLoader.setStateCurrentSelection(position)
        // The folder cursor has to sit on the chosen row before Album.valueOf reads it.
        mFoldersAdapter.cursor.moveToPosition(position)
        val album: Album = Album.valueOf(mFoldersAdapter.cursor)
        if (album.isAll() && AppConfig.getInstance().capture) {
            album.addCaptureCount()
        }
        onAlbumSelected(album)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onResume() {
        super.onResume()
        // Each resume opens the sheet fully; with skipCollapsed set, it never rests half open.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun setAlbumsLoaded(cursor: Cursor) {
        // Swaps in the cursor first, then posts the restore step to the main looper, so the
        // spinner and album change run on the main thread after this callback returns.
        mFoldersAdapter!!.swapCursor(cursor)
        val fragment: MediaSelectionFragment = this
        Handler(Looper.getMainLooper()).post { onCursorLoaded(cursor, fragment) }
    }

    override fun clearAdapterCursor() {
        mAdapter!!.swapCursor(null)
    }

    /**
     * The order matters: the session must exist before setupRecyclerView, because the adapter and
     * updateButtonState read it. The spinner adapter must also be set before loadAlbums, whose
     * callback swaps its cursor.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        var contentView = View.inflate(context, R.layout.fragment_media_selection, null)
        dialog.setContentView(contentView)
        (contentView.parent as View).setBackgroundColor(
            resources.getColor(android.R.color.transparent)
        )
        val activity = activity ?: return
        mSelectedItemCollection = SelectionSession(activity)
        // Restores any earlier selection state passed in the arguments.
        mSelectedItemCollection.onCreate(arguments)

        bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
        // Dragging the expanded sheet down hides it instead of leaving it collapsed.
        bottomSheetBehavior.skipCollapsed = true

        recyclerView = contentView.findViewById<View>(R.id.recyclerview) as RecyclerView?
        nextButton = contentView.findViewById<View>(R.id.button_next) as TextView?
        bottomToolbar = contentView.findViewById<View>(R.id.bottom_toolbar) as FrameLayout?
        selectionModeContainer = contentView.findViewById<View>(
            R.id.selection_mode_container
        ) as LinearLayout?
        selectionProgressContainer = contentView.findViewById(R.id.selection_progress_container)
        selectionProgressText = contentView.findViewById<View>(
            R.id.selection_progress
        ) as TextView?
        pickFromCameraView = contentView.findViewById(R.id.pick_from_camera)
        pickFromCameraView?.setOnClickListener(this)

        pickFromFolderView = contentView.findViewById(R.id.pick_from_folder)
        pickFromFolderView?.setOnClickListener(this)

        nextButton?.setOnClickListener(this)
        selectionModeContainer?.setOnClickListener(this)

        mFoldersAdapter= FoldersAdapter(activity, null, false)
        mAlbumsSpinner=AlbumsSpinner(activity)
        mAlbumsSpinner.setOnItemSelectedListener(this)
        mAlbumsSpinner.setSelectedTextView(contentView.findViewById(R.id.pick_from_folder))
        mAlbumsSpinner.setAdapter(mFoldersAdapter)


        // The loader gets its activity and callback before loadAlbums starts.
        albumLoader.onCreate(activity, this)
        albumLoader.loadAlbums()

        setupRecyclerView()
    }

    interface MediaSelectionListener : Serializable {
        fun onMediaSelected(items: MutableList<Item>?)
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(args: Bundle): MediaSelectionFragment {
            val mediaSelectionFragment = MediaSelectionFragment()
            mediaSelectionFragment.arguments = args
            return mediaSelectionFragment
        }

        /**
         * Packs the selection under "extra_default_bundle", which SelectedPreviewActivity reads,
         * and starts it with request code 23 and the original option set to false.
         */
        private fun startSelectedPreview(activity: Activity,selectedItemCollection: SelectionSession) {
            val intent = Intent(activity, SelectedPreviewActivity::class.java)
            val bundle = selectedItemCollection.toBundle()
            intent.putExtra("extra_default_bundle", bundle)
            intent.putExtra("extra_result_original_enable", false)
            activity.startActivityForResult(intent, 23)
        }
    }

    /**
     * Moves the album cursor and the spinner to the remembered position, then turns that row into
     * an Album and loads it like a manual folder pick.
     */
    fun onCursorLoaded(cursor: Cursor, fragment: MediaSelectionFragment) {

        // Selects the album remembered by the album loader once the albums are loaded
        cursor.moveToPosition(fragment.albumLoader!!.getCurrentSelection())
        fragment.mAlbumsSpinner.setSelection(fragment.albumLoader!!.getCurrentSelection())
        val album: Album = Album.valueOf(cursor)
        if (album.isAll() && AppConfig.getInstance().capture) {
            album.addCaptureCount()
        }
        fragment.onAlbumSelected(album)
    }
}
