/*
 * Text view that passes each non-null text through ActionStrings.decode, with this class's simple
 * name as the second argument, before showing it.
 */
package com.weldatra.advodroid.customviews.autodecode

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.web.util.ActionStrings

class AutoDecodeTextView: AppCompatTextView {
    constructor(context: Context): super(context)

    /**
     * A null text leaves the current text untouched. Text from XML comes through here too, because
     * TextView's constructor calls setText.
     */
    override fun setText(charSequence: CharSequence?, type: TextView.BufferType) {
        if (charSequence != null) {
            val newChar = ActionStrings.decode(charSequence.toString(), AutoDecodeTextView::class.java.simpleName)
            super.setText(newChar, type)
        }
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)
}
