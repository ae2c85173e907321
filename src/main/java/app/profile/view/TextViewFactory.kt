/*
 * Builds views for text-like fields (text, telephone, email, date and select) in one of three
 * shapes. The main-info section gets a plain styled TextView, isEditing gets an editable input,
 * and anything else gets a read-only bound field. getViewForType first works out settings per
 * type: input type, text watcher, input filter, link mask and touch handler. It then applies only
 * the settings that the chosen shape uses. Date and select fields cannot be typed into; their
 * touch handlers pass taps to the callbacks. A date choice comes back through a callback that
 * hands the returned bounds to onAvatarClick. Other editable fields write each text change
 * straight into the field's value.
 */
package app.profile.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.databinding.EditProfileTextInputFieldBinding
import app.databinding.TextInputFieldBinding
import app.feed.events.ViewBounds
import app.glide.GlideImageLoader
import app.programs.AppUtils
import app.ui.colors.ToastHelper
import app.ui.span.SimpleTextWatcher
import app.profile.ActionListener as UserProfileClickHandler
import app.profile.model.FormField as Field
import app.userprofile.di.OrgChartCallbacks as EditProfileActionListener
import com.weldatra.hhe.android.googleplay.R
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class TextViewFactory {

    /**
     * Field names that get the display-name character filter; they are checked against
     * viewField.name for TEXT fields only.
     */
    fun getFilterKeys(): List<String> = listOf("display_name")

    /**
     * Returns a new filter on each call, delegating every edit to filterDisplayName.
     */
    fun createNameFilter(): InputFilter {
        return InputFilter { source, start, end, dest, dstart, dend ->
            filterDisplayName(source, start, end, dest, dstart, dend)
        }
    }

    companion object {

        /**
         * Rejects the whole inserted chunk if any one character is not a letter, digit, underscore
         * or dot. Typing "a b" or pasting it inserts nothing, while "a_b" passes. Under the
         * InputFilter contract, null keeps the source unchanged and an empty string drops it.
         */
        private fun filterDisplayName(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                val char = source[i]
                if (!Character.isLetterOrDigit(char) &&
                    char.toString() != "_" &&
                    char.toString() != "."
                ) {
                    // The toast appears once per rejected insertion, because the loop returns at
                    // the first bad character.
                    ToastHelper.showShortToast(R.string.error_filter_display_name)
                    return ""
                }
            }
            return null
        }

        private fun onSelectTouch(
            callbacks: EditProfileActionListener?,
            viewField: Field,
            view: View,
            motionEvent: MotionEvent
        ): Boolean {
            // Only the finger lift triggers the callback, so one tap reports once.
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                callbacks?.onSubordinateClick(viewField)
            }
            // Returning false lets the EditText go on handling the touch itself.
            return false
        }

        /**
         * Returns true for every event, marking the touch as handled.
         */
        private fun consumeTouch(view: View, event: MotionEvent): Boolean = true

        private fun applyDate(callbacks: EditProfileActionListener, viewField: Field, viewBounds: ViewBounds) {
            callbacks.onAvatarClick(viewBounds, viewField)
        }

        private fun onDateTouch(
            viewField: Field,
            callbacks: EditProfileActionListener?,
            view: View,
            motionEvent: MotionEvent
        ): Boolean {
            // A field named "birthdate" gets request code 1001, and every other date field gets
            // 1000.
            val REQUEST_CODE = if (viewField.name == ProfileFieldKey.BIRTHDATE.value) 1001 else 1000
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                if (callbacks != null) {
                    // onDateSelected receives a callback; when it calls back with bounds,
                    // applyDate passes those bounds and the field to onAvatarClick. With null
                    // callbacks the tap does nothing.
                    callbacks.onDateSelected(viewField, REQUEST_CODE) { viewBounds ->
                        applyDate(callbacks, viewField, viewBounds)
                    }
                }
            }
            return false
        }
    }

    /**
     * The lint warning is suppressed because none of the touch listeners set here calls
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun getViewForType(
        viewField: Field,
        sectionName: String?,
        context: Context,
        isEditing: Boolean,
        callbacks: EditProfileActionListener?,
        actionListener: UserProfileClickHandler?
    ): View {
        // Settings per type, filled in by the when below. The nullable ones are skipped later when
        // null. inputType is always applied, so date and select inputs get 0, which is
        // InputType.TYPE_NULL.
        var decorator: View.OnTouchListener? = null
        var watcher: TextWatcher? = null
        var filters: Array<InputFilter>? = null
        var autoLinkMask: Int? = null
        var inputType = 0

        when {
            viewField.type == FieldType.TELEPHONE.value -> {
                // Formats the number as it is typed, following the number style of the locale in
                // effect when the watcher is created.
                watcher = PhoneNumberFormattingTextWatcher()
                inputType = InputType.TYPE_CLASS_PHONE
            }

            viewField.type == FieldType.EMAIL.value -> {
                // Only the read-only shape applies this mask, on its textField.
                autoLinkMask = Linkify.EMAIL_ADDRESSES
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }

            viewField.type == FieldType.TEXT.value -> {
                // For example, a field named display_name gets the character filter, and other
                // text fields get none.
                if (getFilterKeys().contains(viewField.name)) {
                    filters = arrayOf(createNameFilter())
                }
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
            }

            viewField.type == FieldType.DATE.value -> {
                // Outside main info, this overwrites the field model's displayText: it uses
                // displayValue when that is not blank, and otherwise the text from
                // AppUtils.fieldFormatter.
                if (sectionName != ProfileSection.MAIN_INFO.value) {
                    viewField.displayText = if (viewField.displayValue.isNullOrBlank()) {
                        AppUtils.fieldFormatter(viewField)
                    } else viewField.displayValue
                }
                // Having a touch handler later makes the input non-focusable and skips the watcher
                // that writes the value.
                decorator = View.OnTouchListener { view, motionEvent ->
                    onDateTouch(viewField, callbacks, view, motionEvent)
                }
            }

            viewField.type == FieldType.SELECT.value -> {
                decorator = View.OnTouchListener { view, motionEvent ->
                    onSelectTouch(callbacks, viewField, view, motionEvent)
                }
            }
        }

        val finalDecorator = decorator
        val finalWatcher = watcher
        val finalFilters = filters
        val finalInputType = inputType
        val finalLink = autoLinkMask

        // The main-info shape ignores isEditing and every setting worked out above; it shows only
        // text and an optional icon.
        return if (sectionName == ProfileSection.MAIN_INFO.value) {
            val textView = TextView(
                context, null, 0, R.style.ProfileMainDetails
            )
            viewField.iconUrl?.let { url ->
                // Loads the icon off the UI thread and sets it on the text view when ready
                Thread {
                    // This runs on a new thread per field; submit().get() blocks that thread until
                    // Glide returns the 50x50 bitmap or fails.
                    var image: Drawable? = null
                    try {
                        val bitmap = GlideImageLoader
                            .buildStringBitmapRequest(context, url)
                            .apply(RequestOptions().override(50, 50))
                            .submit()
                            .get()
                        image = BitmapDrawable(context.resources, bitmap)
                    } catch (ex: Exception) {
                        // A failed load is logged at debug level, and the text view is left
                        // without an icon.
                        Timber.d(ex)
                    }
                    val loaded = image
                    if (loaded != null) {
                        // post moves the drawable update onto the view's UI thread, because views
                        // must not be changed from a background thread.
                        textView.post {
                            textView.setCompoundDrawablesWithIntrinsicBounds(loaded, null, null, null)
                        }
                    }
                }.start()
            }
            // Falls back to decodedValue when displayText is null, empty or only whitespace.
            textView.text = if (viewField.displayText.isNullOrBlank()) {
                viewField.decodedValue
            } else viewField.displayText
            textView
        } else {
            if (isEditing) {
                val binding = EditProfileTextInputFieldBinding.inflate(LayoutInflater.from(context))
                binding.editText.inputType = finalInputType

                // Only fields without a touch handler write typed text back, so date and select
                // values change only through their callbacks.
                if (finalDecorator == null) {
                    binding.editText.addTextChangedListener(object : SimpleTextWatcher() {
                        override fun afterTextChanged(s: Editable?) {
                            viewField.value = s.toString()
                            super.afterTextChanged(s)
                        }
                    })
                }

                // Among the types handled here, only telephone fields have a watcher.
                finalWatcher?.let { binding.editText.addTextChangedListener(it) }

                if (finalDecorator != null) {
                    binding.editText.setOnTouchListener(finalDecorator)
                    binding.endIcon.visibility = View.VISIBLE
                    // Tapping cannot give the input keyboard focus, so the touch handler's
                    // callback is the only way to change the value; the end icon is shown only for
                    // these touch-driven fields.
                    binding.editText.setFocusableInTouchMode(false)
                }

                // setFilters replaces whatever filters the input already had.
                finalFilters?.let { binding.editText.setFilters(it) }

                binding.inputField = viewField
                binding.formViewModel = callbacks
                binding.root
            } else {
                val binding = TextInputFieldBinding.inflate(LayoutInflater.from(context))
                binding.viewModel = viewField
                // Every touch on the read-only root is reported as consumed through consumeTouch.
                binding.root.setOnTouchListener { v, event -> consumeTouch(v, event) }
                finalLink?.let { binding.textField.autoLinkMask = it }
                binding.root
            }
        }
    }
}
