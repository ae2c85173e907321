/*
 * Button that passes each non-null text through ActionStrings.decode, with this class's simple
 * name as the second argument, before showing it.
 */
package com.weldatra.advodroid.customviews.autodecode

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.web.util.ActionStrings

class AutoDecodeButton : AppCompatButton {
    constructor(context: Context) : super(context)

    /**
     * A null text never reaches super, so the current text stays. Text set from XML also goes
     * through here, because TextView's constructor calls setText.
     */
    override fun setText(charSequence: CharSequence?, type: TextView.BufferType) {
        if (charSequence != null) {
            val noUniqueCode = ActionStrings.decode(charSequence.toString(),
                    AutoDecodeButton::class.java.simpleName)
            super.setText(noUniqueCode, type)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
