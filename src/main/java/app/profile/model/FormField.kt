/*
 * Describes one profile form field as parsed by Gson: label, value, placeholder, help text,
 * options and display texts, plus type and flags. Readers use the decoded getters, each of which
 * passes the raw string through decode. resolveDisplayText picks the text to show, and
 * isTextInputType decides whether a placeholder may stand in for it.
 */
package app.profile.model

import androidx.databinding.BaseObservable
import app.profile.view.FieldType
import app.web.util.ActionStrings.decode
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FormField : BaseObservable(), Serializable {
    @SerializedName("name")
    var name: String? = null

    /**
     * This is private and is read through getLabel, which returns it decoded.
     */
    @SerializedName("label")
    private var label: String? = null

    @SerializedName("iconUrl")
    var iconUrl: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("placeholder")
    var placeholder: String? = null

    @SerializedName("disabled")
    var disabled: Boolean? = null

    @SerializedName("options")
    var options: List<FieldOption>? = null

    @SerializedName("helpText")
    var helpText: String? = null

    @SerializedName("displayText")
    var displayText: String? = null

    @SerializedName("displayValue")
    var displayValue: String? = null

    @SerializedName("required")
    var isRequired = false

    fun getLabel(): String? {
        return label?.let {
            decode(it, FieldGroup::class.simpleName)
        }
    }

    /**
     * Returns the decoded display text, else the value, else the placeholder of a non-text-input
     * field; an empty string when none of them is set.
     */
    fun resolveDisplayText(): String? {
        // Example: with a blank displayText and value "Berlin", the result is the decoded
        // "Berlin". A field whose type is outside the text-input list and has only a placeholder
        // shows that placeholder, while a TEXT field with only a placeholder gives "".
        return if (!displayText.isNullOrBlank()) {
            decode(displayText, FormField::class.simpleName)
        } else if (!value.isNullOrBlank()) {
            decode(value, FormField::class.simpleName)
        } else if (!placeholder.isNullOrBlank() && !isTextInputType) {
            decode(placeholder, FormField::class.simpleName)
        } else {
            ""
        }
    }

    val decodedValue: String?
        get() {
            // Unlike the other decoded getters, this passes a null value straight to decode
            // instead of short-circuiting.
            return decode(value, FormField::class.simpleName)
        }

    val isTextInputType : Boolean
        get() {
            // Membership is an exact string match on type, so a null or unknown type does not
            // count as text input.
            return listOf(
                FieldType.TEXT.value,
                FieldType.TEXT_AREA.value,
                FieldType.EMAIL.value,
                FieldType.TELEPHONE.value,
                FieldType.PRONOUNS.value
            )
                .contains(type)
        }

    val decodedHelpText : String?
        get() {
            return helpText?.let {
                decode(it, FormField::class.simpleName)
            }
        }

    val decodedLabel: String?
        get() {
            return decode(getLabel(), FormField::class.simpleName)
        }

    val decodedPlaceholder: String?
        get() {
            return placeholder?.let {
                decode(it, FormField::class.simpleName)
            }
        }
}
