package app.ui.span

import android.widget.EditText

/**
 * Moves the cursor to the end of this EditText field.
 */
fun EditText.moveCursorToEnd() {
        // The selection index equals the text length, which is the position just past the last
        // character, and 0 on empty text.
        setSelection(text.length)
}
