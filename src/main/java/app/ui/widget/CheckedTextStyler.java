/*
 * Sets a CheckedTextView's checked state only when it differs, so an unchanged value makes no
 * setChecked call.
 */
package app.ui.widget;

import android.widget.CheckedTextView;

public class CheckedTextStyler {
    public static void setCheckedIfChanged(CheckedTextView tv, boolean isChecked) {
        if (tv.isChecked() != isChecked) {
            tv.setChecked(isChecked);
        }
    }
}
