/*
 * Makes an edit text report no autofill type on Android O and later, so the autofill framework
 * skips it, while older versions keep the default answer.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * TextInputEditText that the system autofill service leaves alone.
 */
class TextInputEditTextNoAutofill : TextInputEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getAutofillType(): Int {
        // AUTOFILL_TYPE_NONE exists only from API 26, which is why the answer depends on the SDK
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return View.AUTOFILL_TYPE_NONE
        }
        return super.getAutofillType()
    }
}
