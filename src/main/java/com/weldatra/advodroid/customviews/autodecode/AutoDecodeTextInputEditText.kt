/*
 * Material text input field whose XML hint is passed through ActionStrings.decode, with this
 * class's simple name as the second argument. The attribute-based constructors call
 * applyAttributes after super has finished.
 */
package com.weldatra.advodroid.customviews.autodecode

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.weldatra.advodroid.R
import app.web.util.ActionStrings

class AutoDecodeTextInputEditText : TextInputEditText {

    /**
     * A null context throws here because of the !! assertion.
     */
    constructor(context: Context?) : super(context!!)

    /**
     * Does nothing when attrs is null. Otherwise it reads only the hint, so typed or programmatic
     * text is never decoded.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.AutoDecodeTextInputEditText)
            // Index 0 is the first attribute declared in the AutoDecodeTextInputEditText
            // styleable. It yields null when that attribute is absent, and the current hint is
            // then left alone.
            val hintText = ta.getString(0)
            if (hintText != null) {
                val noUniqueCode = ActionStrings.decode(hintText, AutoDecodeTextInputEditText::class.java.simpleName)
                hint = noUniqueCode
            }
            // The TypedArray is returned to its pool on both the set and unset hint paths.
            ta.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(context, attrs)
    }
}
