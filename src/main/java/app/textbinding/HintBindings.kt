/*
 * Sets a TextInputEditText hint from ActionStrings.decode of the value and the view's class simple
 * name, skipping nulls.
 */
package app.textbinding

import app.web.util.ActionStrings
import com.google.android.material.textfield.TextInputEditText

object HintBindings {

    @JvmStatic
    fun bindHint(editText: TextInputEditText?, value: String?) {
        if (value != null && editText != null) {
            editText.hint = ActionStrings.decode(value, TextInputEditText::class.java.simpleName)
        }
    }
}
