/*
 * One choice of a form field: its stored value and shown text.
 */
package app.profile.model

import com.google.gson.annotations.SerializedName

class FieldOption {
    @SerializedName("value") var value: String? = null

    @SerializedName("displayText") var displayText: String? = null
}
