/*
 * Contract that renders one channel selection model onto a CheckedTextView.
 */
package app.submit.channel

import android.widget.CheckedTextView

interface ChannelItemBinder {
    fun bind(view: CheckedTextView, model: ChannelSelectionModel)
}
