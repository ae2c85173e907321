/*
 * Models one group of profile form fields parsed from JSON by Gson: its label, section name, type,
 * icon, fields, link and action. Each group owns an observable expanded flag that views can watch
 * and that setExpanded changes. Equality depends only on the decoded label and on the field
 * values, compared through AppUtils.areListsEqual with FieldValueComparator.
 */
package app.profile.model

import androidx.databinding.ObservableBoolean
import app.profile.view.ProfileSection
import app.programs.AppUtils
import app.web.util.ActionStrings.decode
import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.iaction.Action

class FieldGroup(
        label: String?,
        name: String?,
        type: String?,
        iconUrl: String?,
        fields: List<FormField>?,
        link: String?,
        action: Action?
) {
    @SerializedName("label") var label: String? = label

    @SerializedName("name") var name: String? = name

    @SerializedName("type") var type: String? = type

    @SerializedName("iconUrl") var iconUrl: String? = iconUrl

    @SerializedName("fields") var fields: List<FormField>? = fields

    @SerializedName("link") var link: String? = link

    @SerializedName("action") var action: Action? = action

    /**
     * This can be null when the object is built without running initializers, as Gson does for
     * classes without a no-arg constructor. The getter therefore recreates a false flag on demand,
     * and the private setter keeps outside code from swapping the instance.
     */
    var expanded: ObservableBoolean? = ObservableBoolean() // default value will be false.
        get() {
            // Create ObservableBoolean instance if necessary.
            if (field == null)
                field = ObservableBoolean(false)
            return field
        }
        private set

    val decodedLabel: String?
        get() {
            return label?.let {
                decode(it, FieldGroup::class.simpleName)
            }
        }

    val isLink: Boolean
        get() = ProfileSection.LINK.value == type

    public fun setExpanded(expanded: Boolean) {
        this.expanded?.set(expanded)
    }

    /**
     *  Groups are equal when their decoded labels match and their fields have the same values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required. Name, type, link, action and expanded state take no
        // part in equality.
        if (other == null || FieldGroup::class.java != other.javaClass) return false

        val that = other as FieldGroup?
        val areFieldsEquivalent = AppUtils.areListsEqual(fields, that?.fields, FieldValueComparator)

        return decodedLabel == that?.decodedLabel && areFieldsEquivalent
    }

    /**
     *  Comparison implementation: Specify which params of the FormFields are necessary to compare.
     */
    private object FieldValueComparator : Function2<FormField, FormField, Boolean> {
        /**
         * Two fields match when their raw values match; labels, names and types are ignored.
         */
        override fun invoke(p1: FormField, p2: FormField): Boolean {
            return AppUtils.areStringsEqual(p1.value, p2.value)
        }
    }
}
