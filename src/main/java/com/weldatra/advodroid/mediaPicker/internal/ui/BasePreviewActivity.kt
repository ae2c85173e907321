/*
 * Shows items in a pager, one per page, and lets the user change the picked set from there. The
 * selection is a SelectionSession restored from saved state or, on first start, from the intent's
 * extra_default_bundle, and it is saved again in onSaveInstanceState. Page changes refresh the
 * mark and the size label, and the mark toggles the current item. Apply and Back both put the
 * whole selection into a RESULT_OK result and differ only in EXTRA_RESULT_APPLY. Subclasses fill
 * the pager through getAdapter().addAll.
 */
package com.weldatra.advodroid.mediaPicker.internal.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.consent.media.picker.ImageSelector
import app.consent.media.picker.internal.config.AppConfig
import app.consent.media.picker.internal.model.SelectionSession
import com.weldatra.advodroid.mediaPicker.R
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.mediaPicker.internal.ui.widget.CheckView
import com.weldatra.advodroid.mediaPicker.internal.ui.widget.PreviewViewPager

/**
 * Full-screen pager over picked media. The mark takes an item out of (or back into) the selection;
 * Apply returns the selection (ImageSelector.EXTRA_RESULT_BUNDLE, EXTRA_RESULT_APPLY true), Back
 * returns it without applying.
 */
abstract class BasePreviewActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {

    /**
     * Built with this activity when the activity object is constructed; onCreate must restore it
     * before any item is checked.
     */
    private val selection = SelectionSession(this)
    private lateinit var pager: PreviewViewPager
    private lateinit var adapter: PreviewPagerAdapter
    private var checkView: CheckView? = null
    private var sizeView: TextView? = null
    /**
     * Starts at -1, which no page has, so the first onPageSelected call always refreshes.
     */
    private var previousPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_preview)
        // Saved state wins over the intent, so marks changed before a rotation survive it.
        selection.onCreate(savedInstanceState ?: intent.getBundleExtra("extra_default_bundle"))

        // The layout must contain the pager; a missing id fails here instead of later.
        pager = findViewById(R.id.pager)!!
        adapter = PreviewPagerAdapter()
        pager.adapter = adapter
        pager.addOnPageChangeListener(this)
        checkView = findViewById(R.id.check_view)
        sizeView = findViewById(R.id.size)

        findViewById<View>(R.id.button_back)?.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.button_apply)?.setOnClickListener {
            sendBackResult(true)
            finish()
        }
        checkView?.setOnClickListener { toggleCurrent() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The selection bundle is merged into the outgoing state, so onCreate can read it back
        // from savedInstanceState.
        outState.putAll(selection.toBundle())
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // The result is set before the activity finishes, so the caller gets the selection with
        // apply false.
        sendBackResult(false)
        super.onBackPressed()
    }

    fun getAdapter(): PreviewPagerAdapter = adapter

    fun getSpec(): AppConfig = AppConfig.getInstance()

    fun getCheckView(): CheckView? = checkView

    /**
     * Lets a subclass mark a page as already shown, so onPageSelected skips refreshing it.
     */
    fun setPreviousPosition(position: Int) {
        previousPosition = position
    }

    /**
     * Shows the file size of the item (videos and GIFs only, pictures show none).
     */
    fun updateSize(item: Item) {
        val view = sizeView ?: return
        // Only videos and GIFs show a size; formatShortFileSize turns the byte count into a short
        // localized label such as 1.2 MB.
        if (item.isVideo || item.isGif()) {
            view.visibility = View.VISIBLE
            view.text = Formatter.formatShortFileSize(this, item.size)
        } else {
            view.visibility = View.GONE
        }
    }

    private fun toggleCurrent() {
        // Nothing happens when the pager has no item at its current position.
        val item = adapter.itemAt(pager.currentItem) ?: return
        if (selection.isSelected(item)) {
            selection.remove(item)
        } else if (selection.isAcceptable(item)) {
            selection.add(item)
        } else {
            Toast.makeText(this, getString(R.string.error_over_count, selection.maxSelectableCount()), Toast.LENGTH_SHORT).show()
        }
        // The mark is redrawn in all three cases, so it matches the session afterwards.
        updateCheck(item)
    }

    private fun updateCheck(item: Item) {
        // Countable selections show the item's order number; others show a plain check.
        if (getSpec().countable) {
            checkView?.setCheckedNum(selection.checkedNumOf(item))
        } else {
            checkView?.setChecked(selection.isSelected(item))
        }
    }

    private fun sendBackResult(apply: Boolean) {
        val result = Intent()
        result.putExtra(ImageSelector.EXTRA_RESULT_BUNDLE, selection.toBundle())
        result.putExtra(ImageSelector.EXTRA_RESULT_APPLY, apply)
        // The result is RESULT_OK even for Back; callers read EXTRA_RESULT_APPLY to tell the two
        // apart.
        setResult(Activity.RESULT_OK, result)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Repeated calls for the same page are ignored.
        if (position != previousPosition) {
            adapter.itemAt(position)?.let {
                updateCheck(it)
                updateSize(it)
            }
            previousPosition = position
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * One page per item, each showing the picture fitted to the screen.
     */
    inner class PreviewPagerAdapter : PagerAdapter() {
        /**
         * Empty until a subclass adds items through addAll.
         */
        private val items = ArrayList<Item>()

        fun addAll(newItems: List<Item>) {
            items.addAll(newItems)
        }

        /**
         * Returns null for a position outside the list instead of throwing.
         */
        fun itemAt(position: Int): Item? = items.getOrNull(position)

        override fun getCount(): Int = items.size

        /**
         * instantiateItem returns the page view itself as its key, so an identity comparison is
         * enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            val metrics = resources.displayMetrics
            // Loads the image at the full screen width and height; FIT_CENTER then fits it into
            // the page.
            getSpec().imageEngine.loadImage(container.context, metrics.widthPixels, metrics.heightPixels, imageView, items[position].uri)
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The key is the ImageView added in instantiateItem, so it can be removed directly.
            container.removeView(obj as View)
        }
    }
}
