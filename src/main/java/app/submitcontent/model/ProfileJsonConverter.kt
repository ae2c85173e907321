/*
 * Converts a SubmitContentModel to and from a JSON string by handing both directions to JsonUtils.
 */
package app.submitcontent.model

import app.web.util.JsonUtils

class ProfileJsonConverter {

    fun toJson(model: SubmitContentModel?): String {
        return JsonUtils.objToString(model)
    }

    fun fromJson(json: String?): SubmitContentModel? {
        return JsonUtils.fromJson(json, SubmitContentModel::class.java)
    }

}
