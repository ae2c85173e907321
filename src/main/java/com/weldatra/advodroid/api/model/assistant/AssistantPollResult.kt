/*
 * Observable databinding model for one poll option's result: its percentage as text, the option
 * text, whether it was selected, and its image.
 */
package com.weldatra.advodroid.api.model.assistant

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.PollButtonImage

class AssistantPollResult : androidx.databinding.BaseObservable() {

    @SerializedName("percent_result")
    var percentResult: String? = null

    @SerializedName("option_text")
    var questionText: String? = null

    @SerializedName("selected")
    var selected: Boolean = false

    @SerializedName("option_image")
    var pollIcon: PollButtonImage? = null

}
