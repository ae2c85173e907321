/*
 * Gson-mapped, Serializable record for a poll button asset: its key, type, URL, size and update
 * time, read from the matching JSON names.
 */
package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PollButtonAsset : Serializable {
    @SerializedName("asset_key")
    var assetKey: String = ""
    @SerializedName("type")
    var type: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("size")
    var size: Int? = null
    @SerializedName("updated_at")
    var updatedAt: String? = null
}
