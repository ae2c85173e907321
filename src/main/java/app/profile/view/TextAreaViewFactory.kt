/*
 * Inflates a multi-line field and binds the field and the callbacks to the layout. Its input is
 * set up so that it cannot be typed into directly. Each finger lift on it passes the field to
 * onProfileClick instead, so any change of value goes through that callback. When callbacks is
 * null, taps have no effect.
 */
package app.profile.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import app.databinding.EditProfileTextAreaBinding
import app.profile.model.FormField as Field
import app.userprofile.di.OrgChartCallbacks as EditProfileActionListener

class TextAreaViewFactory {

    /**
     * The lint warning is suppressed because the touch listener never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun createView(
        viewField: Field,
        sectionName: String?,
        context: Context,
        isEditing: Boolean,
        callbacks: EditProfileActionListener?
    ): View {
        val binding = EditProfileTextAreaBinding.inflate(LayoutInflater.from(context))
        binding.profileItem = viewField
        binding.textAreaModel = callbacks

        // Not editable in place — a tap is forwarded to the listener
        binding.inputEdit.setFocusableInTouchMode(false)
        binding.inputEdit.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                callbacks?.onProfileClick(viewField)
            }
            // Returning false leaves the event unconsumed, so the EditText still gets the touch
            // for its own handling.
            false
        }

        return binding.root
    }
}
