package app.submit.channel

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weldatra.hhe.android.googleplay.R

/**
 * Separates the sections of a list: every row for which isSection is true, except the first row,
 * gets a gap with a thin divider line above it.
 */
class SectionDecoration(
    recyclerView: RecyclerView,
    private val isSection: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private val density = recyclerView.resources.displayMetrics.density
    private val gap = (SECTION_GAP_DP * density).toInt()
    private val paint = Paint().apply {
        color = ContextCompat.getColor(recyclerView.context, R.color.black_10_fade)
        strokeWidth = density
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 && isSection(position)) {
            outRect.top = gap
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > 0 && isSection(position)) {
                val y = child.top - gap / 2f
                c.drawLine(parent.paddingLeft.toFloat(), y, (parent.width - parent.paddingRight).toFloat(), y, paint)
            }
        }
    }

    companion object {
        private const val SECTION_GAP_DP = 12
    }
}
